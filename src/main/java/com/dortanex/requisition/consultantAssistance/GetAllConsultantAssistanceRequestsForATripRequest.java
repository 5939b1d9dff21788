/*
 * Serialisable request naming the trip whose consultant assistance requests should all be
 * returned.
 */
package com.dortanex.requisition.consultantAssistance;

import java.io.Serializable;

public class GetAllConsultantAssistanceRequestsForATripRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the constructor or the setter. Null is not rejected here.
	 */
	private Long tripId;

	public GetAllConsultantAssistanceRequestsForATripRequest() {
		super();
	}

	public GetAllConsultantAssistanceRequestsForATripRequest(Long tripId) {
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
