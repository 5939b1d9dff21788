/*
 * Persists a supplier's invoice: the amount owed, the deadline to settle it, its settlement
 * status, the trip it belongs to and the supplier's own invoice number. It links to the
 * BookingEngine recorded as its source. Many-to-many lists hold the engines and payment mechanisms
 * used for settlement. Only a lookup by uri is declared here, and SupplierBookingConfirmation
 * reaches invoices through its own join. Annotations sit on the getters, so access is by property.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity(name = "SupplierInvoice")

@NamedQueries(
        {

                // OBJECT(o) is the older JPQL form and returns the same entity as select o.
                @NamedQuery(name = "SupplierInvoice.findByUri", query = "select object(o) from SupplierInvoice o where o.uri=?1")
                
        })

public class SupplierInvoice
{

    private String uri;
    private java.math.BigDecimal amount;
    private java.util.Date settleBy;

    private SettlementStatus settlementStatus;
    private Long trip_id;
    private String supplierInvoiceNumber;
    private BookingEngine source;
    
    private java.util.List<BookingEngine> settleVia = new java.util.ArrayList<BookingEngine>();
    private java.util.List<PaymentMechanism> settlementMechanism = new java.util.ArrayList<PaymentMechanism>();

    // The uri is an assigned key with no generator, so callers set it before persisting.
    @Id

    public String getUri()
    {
        return uri;
    }

    public void setUri(String uri)
    {
        this.uri = uri;
    }

    public java.math.BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(java.math.BigDecimal amount)
    {
        this.amount = amount;
    }

    // Stored with both date and time, not the date alone.
    @javax.persistence.Temporal(javax.persistence.TemporalType.TIMESTAMP)
    public java.util.Date getSettleBy()
    {
        return settleBy;
    }

    public void setSettleBy(java.util.Date settleBy)
    {
        this.settleBy = settleBy;
    }

    // Stored as the enum constant's name. Renaming a SettlementStatus constant breaks existing
    // rows, while reordering the constants does not.
    @javax.persistence.Enumerated(javax.persistence.EnumType.STRING)
    public SettlementStatus getSettlementStatus()
    {
        return settlementStatus;
    }

    public void setSettlementStatus(SettlementStatus ss)
    {
        settlementStatus = ss;
    }

    // A plain numeric id with no relationship mapping. SupplierBookingConfirmation.findByTripId
    // filters on this property by its underscore name.
    public Long getTrip_id()
    {
        return trip_id;
    }

    public void setTrip_id(Long tripId)
    {
        this.trip_id = tripId;
    }

    public String getSupplierInvoiceNumber()
    {
        return supplierInvoiceNumber;
    }

    public void setSupplierInvoiceNumber(String num)
    {
        supplierInvoiceNumber = num;
    }

    // There is no cascade, so the listed engines must already be persisted. Removing the invoice
    // drops only the join rows.
    @javax.persistence.ManyToMany()
    public java.util.List<BookingEngine> getSettleVia()
    {
        return settleVia;
    }

    public void setSettleVia(java.util.List<BookingEngine> settleVia)
    {
        this.settleVia = settleVia;
    }

    @javax.persistence.ManyToMany()
    public java.util.List<PaymentMechanism> getSettlementMechanism()
    {
        return settlementMechanism;
    }

    public void setSettlementMechanism(java.util.List<PaymentMechanism> settlementMechanism)
    {
        this.settlementMechanism = settlementMechanism;
    }

    // Cascade ALL makes the source engine follow the invoice through persist, merge and remove.
    @javax.persistence.OneToOne(cascade=javax.persistence.CascadeType.ALL, targetEntity = entity.BookingEngine.class)
    public BookingEngine getSource()
    {
        return source;
    }

    public void setSource(BookingEngine s)
    {
        source = s;
    }

    @Override
    public String toString()
    {
        return "Supplier Invoice: " + this.getUri() + " (tripID=" + this.getTrip_id() + ")";
    }
}
