/*
 * Serializable holder of one trip id, set through the constructor or the setter. The no-argument
 * constructor leaves the id null.
 */
package com.dortanex.trip.costLimit.impl;

import java.io.Serializable;

public class GetTripCostLimitRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tripId;

	public GetTripCostLimitRequest() {
		super();
	}

	public GetTripCostLimitRequest(Long tripId) {
		super();
		this.tripId = tripId;
	}

	public Long getTripId() {
		return tripId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

}
