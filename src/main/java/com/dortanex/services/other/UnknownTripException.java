package com.dortanex.services.other;

/**
 * Signals that the trip of an other item does not exist.
 */
public class UnknownTripException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Long tripId;

	public UnknownTripException(Long tripId) {
		super("Unknown trip: " + tripId);
		this.tripId = tripId;
	}

	public Long getTripId() {
		return tripId;
	}
}
