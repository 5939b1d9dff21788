/*
 * Serialisable request naming the trip whose requirements are wanted.
 */
package com.dortanex.requisition;

import java.io.Serializable;

/**
 * Asks for the requirements of a trip.
 */
public class GetTripRequirementRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * May be null. Nothing here checks it.
	 */
	private Long tripId;

	public GetTripRequirementRequest() {
		super();
	}

	public GetTripRequirementRequest(Long tripId) {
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
