/*
 * Carries a trip id and a BigDecimal amount in a Serializable request. The amount is stored with
 * whatever scale the caller gives it, and both fields stay null after the empty constructor.
 */
package com.dortanex.trip.costLimit;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Sets the cost limit of a trip.
 */
public class ApplyTripCostLimitRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tripId;
	private BigDecimal amount;

	public ApplyTripCostLimitRequest() {
		super();
	}

	public ApplyTripCostLimitRequest(Long tripId, BigDecimal amount) {
		super();
		this.tripId = tripId;
		this.amount = amount;
	}

	public Long getTripId() {
		return tripId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

}
