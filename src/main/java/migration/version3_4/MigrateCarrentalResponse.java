/*
 * Holds the outcome returned by the migration web service: the result state, the URI of the
 * generated or already existing booking confirmation, and the URI of the new invoice. Field access
 * means JAXB serializes the private fields directly, in the fixed propOrder sequence, rather than
 * through the getters. The result starts as NotApplicable and the service replaces it during its
 * check, while the URIs stay null unless set.
 */
package migration.version3_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MigrateCarrentalResponse",
         namespace = "http://vendor.example/MigrateCarrentalResponse/namespace",
         propOrder = {
                "bookingConfirmationURI",
                "migrationResult",
                "supplierInvoiceURI",
                "undoMigrationSQLScript"
         })
@XmlRootElement(name = "migrateCarrentalResponse", namespace = "http://vendor.example/MigrateCarrentalResponse/rootnameSpace")
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrateCarrentalResponse implements Serializable {

    private String bookingConfirmationURI = null;
    private String supplierInvoiceURI = null;

    private String undoMigrationSQLScript = null;

    // NotApplicable marks a response that the migration check has not yet evaluated.
    private MigrationResult migrationResult = MigrationResult.NotApplicable;

    public String getBookingConfirmationURI() {
        return bookingConfirmationURI;
    }

    public void setBookingConfirmationURI(String bookingConfirmationURI) {
        this.bookingConfirmationURI = bookingConfirmationURI;
    }

    public MigrationResult getMigrationResult() {
        return migrationResult;
    }

    public void setMigrationResult(MigrationResult migrationResult) {
        this.migrationResult = migrationResult;
    }

    public String getSupplierInvoiceURI() {
        return supplierInvoiceURI;
    }

    public void setSupplierInvoiceURI(String supplierInvoiceURI) {
        this.supplierInvoiceURI = supplierInvoiceURI;
    }

    public String getUndoMigrationSQLScript() {
        return undoMigrationSQLScript;
    }

    public void setUndoMigrationSQLScript(String undoMigrationSQLScript) {
        this.undoMigrationSQLScript = undoMigrationSQLScript;
    }
}
