package com.dortanex.trip.access;

import java.io.Serializable;

/**
 * Whether access to a trip is granted, and the roles it is granted by (such as Requester-Traveller-).
 */
public class HasTripAccessResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Boolean accessGranted;
	private String reason;

	public HasTripAccessResponse() {
		super();
	}

	public HasTripAccessResponse(Boolean accessGranted, String reason) {
		super();
		this.accessGranted = accessGranted;
		this.reason = reason;
	}

	public Boolean getAccessGranted() {
		return accessGranted;
	}

	public void setAccessGranted(Boolean accessGranted) {
		this.accessGranted = accessGranted;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
