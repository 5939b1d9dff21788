/*
 * Carries a trip id and a member id, both nullable Longs, in a Serializable request. The
 * two-argument constructor takes the trip first and the member second.
 */
package com.dortanex.trip.access;

import java.io.Serializable;

/**
 * Asks whether a member may access a trip.
 */
public class HasTripAccessRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tripId;
	private Long memberId;

	public HasTripAccessRequest() {
		super();
	}

	public HasTripAccessRequest(Long tripId, Long memberId) {
		super();
		this.tripId = tripId;
		this.memberId = memberId;
	}

	public Long getTripId() {
		return tripId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
