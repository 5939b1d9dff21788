/*
 * Records a supplier invoice: its amount, the supplier's invoice number, the payment mechanism and
 * the creation, update and payment times. The invoice owns its LineItem rows through a one-way
 * one-to-many link keyed by an invoiceid column in the line item table. Saving, merging or
 * removing an invoice therefore carries through to its items. The timestamps are Calendar values
 * kept with full date and time.
 */
package entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class Invoice implements Serializable {

    private static final long serialVersionUID = 1L;

    private Calendar paymentDate;
    private PaymentMechanism paymentMechanism;
    private Calendar created;
    private Long invoiceId;
    /**
     * BigDecimal keeps exact decimal amounts. Nothing here checks the amount against the sum of
     * the line item amounts.
     */
    private BigDecimal invoiceAmount;
    private String supplierInvoiceNumber;
    private Calendar lastUpdated;
    /**
     * The list starts empty rather than null, so a new invoice can take items straight away.
     */
    private List<LineItem> lineItems = new ArrayList<LineItem>();

    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Calendar paymentDate) {
        this.paymentDate = paymentDate;
    }

    @ManyToOne
    public PaymentMechanism getPaymentMechanism() {
        return paymentMechanism;
    }

    public void setPaymentMechanism(PaymentMechanism paymentMechanism) {
        this.paymentMechanism = paymentMechanism;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getCreated() {
        return created;
    }

    public void setCreated(Calendar created) {
        this.created = created;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public BigDecimal getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(BigDecimal invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getSupplierInvoiceNumber() {
        return supplierInvoiceNumber;
    }

    public void setSupplierInvoiceNumber(String supplierInvoiceNumber) {
        this.supplierInvoiceNumber = supplierInvoiceNumber;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Calendar lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * CascadeType.ALL persists and deletes the items along with the invoice. orphanRemoval deletes
     * any item dropped from this list at flush. The join column is written from this side because
     * LineItem has no field pointing back.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "invoiceid")
    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }
}
