/*
 * JPA entity recording one currency provision for a trip: the currency and amount requested with
 * delivery time, payment mechanism and provider, what it was bought with and when, and a delivery
 * address. The mapping annotations sit on the getters, so the provider reads and writes state
 * through these accessors rather than the fields directly. A named query fetches the records
 * belonging to one trip.
 */
package com.dortanex.currency;

import entity.Trip;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

@Entity(name="CurrencyProvisioning")
@NamedQueries({
	// Matches on trip_id through the trip association; ?1 is a positional parameter that takes the
	// trip id.
	@NamedQuery(name="CurrencyProvisioning.findCurrencyProvisioningByTripId", query="select object(o) from CurrencyProvisioning o where o.trip.trip_id = ?1"),
})
public class CurrencyProvisioning{

	private Long id;
	private String requestedCurrency;
	private BigDecimal requestedAmount;
	private Timestamp deliveryDateTime;
	private String paymentMechanism;
	private String serviceProvider;
	
	// From here the fields record the purchase side, beside the requested side above; both amounts
	// use BigDecimal so money values keep exact decimal places.
	private String boughtWithCurrency;
	private BigDecimal boughtWithAmount;
	private Timestamp purchaseDateTime;
	private String boughtWithPaymentMechanism;
	
	// The delivery address is held as plain columns on this entity rather than as a separate
	// object.
	private String streetAddress;
	private String suburb;
	private String city;
	private String province;
	private String postalCode;
	private String country;
	   
	private Trip trip;
	
	
    // Ids come from the currencyprovisioning_ids sequence; an allocation size of 1 means each
    // insert draws its own sequence value instead of using a block cached in memory.
    @Id    
    @SequenceGenerator(allocationSize=1,name="currencyprovisioning_sequence",sequenceName="currencyprovisioning_ids")
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="currencyprovisioning_sequence") 
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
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
	
	public Timestamp getDeliveryDateTime() {
		return deliveryDateTime;
	}
	public void setDeliveryDateTime(Timestamp deliveryDateTime) {
		this.deliveryDateTime = deliveryDateTime;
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
	public Timestamp getPurchaseDateTime() {
		return purchaseDateTime;
	}
	public void setPurchaseDateTime(Timestamp purchaseDateTime) {
		this.purchaseDateTime = purchaseDateTime;
	}
	public String getBoughtWithPaymentMechanism() {
		return boughtWithPaymentMechanism;
	}
	public void setBoughtWithPaymentMechanism(String boughtWithPaymentMechanism) {
		this.boughtWithPaymentMechanism = boughtWithPaymentMechanism;
	}
	
	
	// The trip_id column links this record to its trip. Only refresh cascades, so persisting or
	// merging this record does not write changes made to the Trip.
	@OneToOne(cascade=CascadeType.REFRESH)
	@JoinColumn(name="trip_id")
	public Trip getTrip() {
		return trip;
	}
	public void setTrip(Trip trip) {
		this.trip = trip;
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
	
	
}
