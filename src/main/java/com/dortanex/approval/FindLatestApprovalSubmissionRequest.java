/*
 * Identifies, by trip id, the trip whose latest approval submission is wanted. The boxed id is
 * null until it is set.
 */
package com.dortanex.approval;

import java.io.Serializable;

public class FindLatestApprovalSubmissionRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tripId;

	public FindLatestApprovalSubmissionRequest() {
		super();
	}

	public FindLatestApprovalSubmissionRequest(Long tripId) {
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
