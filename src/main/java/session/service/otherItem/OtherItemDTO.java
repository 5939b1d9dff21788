/*
 * Serializable transfer object for one miscellaneous trip item: ids, text, money and capture
 * details, reached through plain getters and setters with no checks or computed values.
 */
package session.service.otherItem;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An other (miscellaneous) item on a trip. Dates travel as formatted strings; paymentMechanismOwner is "owner_mechanism", e.g. "company_card".
 */
public class OtherItemDTO implements Serializable {

    /**
     * A fixed serial version, so serialized copies pass the version check as long as the fields
     * stay unchanged.
     */
    private static final long serialVersionUID = 1L;

    private Long itemId;
    private Long tripId;
    private String name;
    private String description;
    /**
     * Kept as a plain string, not a URI object, so nothing validates it.
     */
    private String uri;
    /**
     * Amount, vat and total are separate fields; nothing here computes totalAmount from the other
     * two, so whoever fills the object keeps them consistent.
     */
    private BigDecimal amount;
    private BigDecimal vat;
    private BigDecimal totalAmount;
    /**
     * Primitive, so it defaults to false and cannot be null, unlike the BigDecimal amounts.
     */
    private boolean vatable;
    /**
     * No parsing happens here, so these three strings must be read in the format the producer
     * wrote them.
     */
    private String paidOn;
    private String capturedOn;
    private String lastUpdated;
    /**
     * Numeric capturer id, with capturedByDisplay holding the text shown for it; the two are set
     * separately and nothing keeps them in step.
     */
    private Long capturedBy;
    private String capturedByDisplay;
    /**
     * Set independently of paymentMechanismOwner, whose value already embeds a mechanism after its
     * underscore, so changing one does not update the other.
     */
    private String paymentMechanism;
    private String paymentMechanismOwner;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getVat() {
        return vat;
    }

    public void setVat(BigDecimal vat) {
        this.vat = vat;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isVatable() {
        return vatable;
    }

    public void setVatable(boolean vatable) {
        this.vatable = vatable;
    }

    public String getPaidOn() {
        return paidOn;
    }

    public void setPaidOn(String paidOn) {
        this.paidOn = paidOn;
    }

    public String getCapturedOn() {
        return capturedOn;
    }

    public void setCapturedOn(String capturedOn) {
        this.capturedOn = capturedOn;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Long getCapturedBy() {
        return capturedBy;
    }

    public void setCapturedBy(Long capturedBy) {
        this.capturedBy = capturedBy;
    }

    public String getCapturedByDisplay() {
        return capturedByDisplay;
    }

    public void setCapturedByDisplay(String capturedByDisplay) {
        this.capturedByDisplay = capturedByDisplay;
    }

    public String getPaymentMechanism() {
        return paymentMechanism;
    }

    public void setPaymentMechanism(String paymentMechanism) {
        this.paymentMechanism = paymentMechanism;
    }

    public String getPaymentMechanismOwner() {
        return paymentMechanismOwner;
    }

    public void setPaymentMechanismOwner(String paymentMechanismOwner) {
        this.paymentMechanismOwner = paymentMechanismOwner;
    }
}
