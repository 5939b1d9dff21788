/*
 * Checked exception that keeps the trip id and also appends it to the message.
 */
package com.dortanex.requisition;

/**
 * Signals that a trip has no requirements.
 */
public class NoTripRequirementsException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Long tripId;

	public NoTripRequirementsException(String message, Long tripId) {
		// For example, a message "None found" with trip 42 gives "None found (trip 42)". A null id
		// prints as "null".
		super(message + " (trip " + tripId + ")");
		this.tripId = tripId;
	}

	public Long getTripId() {
		return tripId;
	}
}
