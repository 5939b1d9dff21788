/*
 * A serializable bean of new values for an existing non-travel item on a trip. It mirrors
 * CreateOtherItemRequest but adds the item's id and drops the capturing member. Fields are set one
 * by one through setters and none is checked here, so any field left untouched stays null.
 */
package com.dortanex.services.other;

import entity.PaymentMechanismOwner;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Changes an item other than a travel service on a trip.
 */
public class UpdateOtherItemRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Names the item to change. The trip id beside it is a separate field, and nothing here checks
	 * that the item belongs to that trip.
	 */
	private Long otherItemId;
	private Long tripId;
	private String name;
	private String description;
	private Date paidOn;
	private PaymentMechanismOwner paymentMechanismOwner;
	/**
	 * Base amount, vat and total are independent values; no arithmetic in this class links them.
	 */
	private BigDecimal baseAmount;
	private BigDecimal vat;
	private BigDecimal totalAmount;
	private String paymentMechanismUri;

	public Long getOtherItemId() {
		return otherItemId;
	}

	public void setOtherItemId(Long otherItemId) {
		this.otherItemId = otherItemId;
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

	public Date getPaidOn() {
		return paidOn;
	}

	public void setPaidOn(Date paidOn) {
		this.paidOn = paidOn;
	}

	public PaymentMechanismOwner getPaymentMechanismOwner() {
		return paymentMechanismOwner;
	}

	public void setPaymentMechanismOwner(PaymentMechanismOwner paymentMechanismOwner) {
		this.paymentMechanismOwner = paymentMechanismOwner;
	}

	public BigDecimal getBaseAmount() {
		return baseAmount;
	}

	public void setBaseAmount(BigDecimal baseAmount) {
		this.baseAmount = baseAmount;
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

	public String getPaymentMechanismUri() {
		return paymentMechanismUri;
	}

	public void setPaymentMechanismUri(String paymentMechanismUri) {
		this.paymentMechanismUri = paymentMechanismUri;
	}

}
