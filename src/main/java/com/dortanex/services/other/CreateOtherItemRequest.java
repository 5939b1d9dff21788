/*
 * A serializable bean of the values needed to add a non-travel item to a trip, filled through
 * setters before it is sent. Nothing here validates them. Any field may be left null, and the
 * three amounts are stored independently, with no check that base plus vat equals total.
 */
package com.dortanex.services.other;

import entity.PaymentMechanismOwner;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Adds an item other than a travel service, such as a fee, to a trip.
 */
public class CreateOtherItemRequest implements Serializable {

	/**
	 * A fixed UID keeps serialized requests readable after compatible field changes. Change it
	 * when a change breaks that.
	 */
	private static final long serialVersionUID = 1L;

	private Long tripId;
	private String name;
	private String description;
	private Date paidOn;
	/**
	 * Two separate fields describe the payment mechanism: its owner as an entity object and its
	 * uri as text. Nothing here ties the two together.
	 */
	private PaymentMechanismOwner paymentMechanismOwner;
	private BigDecimal baseAmount;
	private BigDecimal vat;
	private BigDecimal totalAmount;
	/**
	 * Present only on creation: UpdateOtherItemRequest has no counterpart field.
	 */
	private Long capturingMemberId;
	private String paymentMechanismUri;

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

	public Long getCapturingMemberId() {
		return capturingMemberId;
	}

	public void setCapturingMemberId(Long capturingMemberId) {
		this.capturingMemberId = capturingMemberId;
	}

	public String getPaymentMechanismUri() {
		return paymentMechanismUri;
	}

	public void setPaymentMechanismUri(String paymentMechanismUri) {
		this.paymentMechanismUri = paymentMechanismUri;
	}

}
