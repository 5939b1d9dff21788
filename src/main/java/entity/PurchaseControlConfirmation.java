/*
 * A purchase-control result that records a confirmation: its own URI, a purchase control
 * identifier, the raw XML as bytes and the URI of the related invoice. With JOINED inheritance,
 * its fields live in a separate table joined to the parent's table by primary key. Named queries
 * look a confirmation up by its URI or by its invoice URI.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@NamedQueries({
        @NamedQuery(name = "PurchaseControlConfirmation.findByUri", query = "select object(o) from PurchaseControlConfirmation o where o.uri=?1"),
        @NamedQuery(name = "PurchaseControlConfirmation.findByInvoiceUri", query = "select object(o) from PurchaseControlConfirmation o where o" +
                ".invoiceUri=?1")
})
public class PurchaseControlConfirmation extends PurchaseControlResult {
    // The fields are package-private with no annotations, so they are mapped through whatever
    // access type the inherited id mapping sets up.
    String uri;
    String purchaseControlIdentifier;
    // The XML is kept as raw bytes, so its character encoding is set by whoever writes it.
    byte[] xml;
    String invoiceUri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPurchaseControlIdentifier() {
        return purchaseControlIdentifier;
    }

    public void setPurchaseControlIdentifier(String purchaseControlIdentifier) {
        this.purchaseControlIdentifier = purchaseControlIdentifier;
    }

    public byte[] getXml() {
        return xml;
    }

    public void setXml(byte[] xml) {
        this.xml = xml;
    }

    public String getInvoiceUri() {
        return invoiceUri;
    }

    public void setInvoiceUri(String invoiceUri) {
        this.invoiceUri = invoiceUri;
    }
}
