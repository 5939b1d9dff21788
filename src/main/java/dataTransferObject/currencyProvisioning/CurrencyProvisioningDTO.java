/*
 * Carries one currency provisioning request: the currency and amount wanted with delivery date,
 * time and address, and the currency, amount and payment mechanism it was bought with. Dates are
 * strings, times are split into int hours and minutes, amounts are BigDecimal and the exchange
 * rate is a string. getUri builds a reference from the id once one has been assigned. No field is
 * validated or derived from another.
 */
package dataTransferObject.currencyProvisioning;

import java.math.BigDecimal;

public class CurrencyProvisioningDTO {
    /**
     * A Long wrapper, so it stays null until an id is assigned; getUri relies on that null to
     * report that no URI exists yet.
     */
    private Long currencyProvisioningId;
    private String requestedCurrency;
    /**
     * BigDecimal keeps the given scale, so 100 and 100.00 differ under equals but match under
     * compareTo.
     */
    private BigDecimal requestedAmount;
    /**
     * Held as text in whatever format the caller used; nothing parses it here, so an unparseable
     * date is stored as is.
     */
    private String deliveryDate;
    /**
     * Primitive int defaulting to 0, so an unset time reads back as hour 0 and cannot be told
     * apart from midnight; the setters accept any int, such as 25 or -1.
     */
    private int deliveryTimeHours;
    private int deliveryTimeMinutes;
    private String paymentMechanism;
    private String serviceProvider;
    private String boughtWithCurrency;
    /**
     * Not tied to requestedAmount through exchangeRate; nothing here multiplies or checks the two
     * amounts.
     */
    private BigDecimal boughtWithAmount;
    private String purchaseDate;
    /**
     * Same as the delivery time: unset reads as 0 and no range is enforced.
     */
    private int purchaseTimeHours;
    private int purchaseTimeMinutes;
    private String boughtWithPaymentMechanism;
    /**
     * Kept as a String, so callers must parse it; new BigDecimal on a non-numeric value throws
     * NumberFormatException.
     */
    private String exchangeRate;
    /**
     * The address parts are separate free-form strings; null and empty are both accepted, and
     * nothing checks that they form a whole address.
     */
    private String streetAddress;
    private String suburb;
    private String city;
    private String province;
    private String postalCode;
    private String country;

    public Long getCurrencyProvisioningId() {
        return currencyProvisioningId;
    }

    public void setCurrencyProvisioningId(Long currencyProvisioningId) {
        this.currencyProvisioningId = currencyProvisioningId;
    }

    public String getRequestedCurrency() {
        return requestedCurrency;
    }

    public void setRequestedCurrency(String requestedCurrency) {
        this.requestedCurrency = requestedCurrency;
    }

    public BigDecimal getRequestedAmount() {
        return requestedAmount;
    }

    public void setRequestedAmount(BigDecimal requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public String getPaymentMechanism() {
        return paymentMechanism;
    }

    public void setPaymentMechanism(String paymentMechanism) {
        this.paymentMechanism = paymentMechanism;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public String getBoughtWithCurrency() {
        return boughtWithCurrency;
    }

    public void setBoughtWithCurrency(String boughtWithCurrency) {
        this.boughtWithCurrency = boughtWithCurrency;
    }

    public BigDecimal getBoughtWithAmount() {
        return boughtWithAmount;
    }

    public void setBoughtWithAmount(BigDecimal boughtWithAmount) {
        this.boughtWithAmount = boughtWithAmount;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public int getDeliveryTimeHours() {
        return deliveryTimeHours;
    }

    public void setDeliveryTimeHours(int deliveryTimeHours) {
        this.deliveryTimeHours = deliveryTimeHours;
    }

    public int getDeliveryTimeMinutes() {
        return deliveryTimeMinutes;
    }

    public void setDeliveryTimeMinutes(int deliveryTimeMinutes) {
        this.deliveryTimeMinutes = deliveryTimeMinutes;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public int getPurchaseTimeHours() {
        return purchaseTimeHours;
    }

    public void setPurchaseTimeHours(int purchaseTimeHours) {
        this.purchaseTimeHours = purchaseTimeHours;
    }

    public int getPurchaseTimeMinutes() {
        return purchaseTimeMinutes;
    }

    public void setPurchaseTimeMinutes(int purchaseTimeMinutes) {
        this.purchaseTimeMinutes = purchaseTimeMinutes;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getBoughtWithPaymentMechanism() {
        return boughtWithPaymentMechanism;
    }

    public void setBoughtWithPaymentMechanism(String boughtWithPaymentMechanism) {
        this.boughtWithPaymentMechanism = boughtWithPaymentMechanism;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Any non-null id, including 0 or a negative one, yields a URI; id 7 gives the currency base
     * path ending in "/7", since the Long is appended in decimal.
     */
    public String getUri() {
        //this method returns the URI for the currency provisioning
        if (this.currencyProvisioningId != null) {
            return "http://www.tripbooking.example/trip/currency/" + this.currencyProvisioningId;
        } else {
            return null;
        }
    }
}
