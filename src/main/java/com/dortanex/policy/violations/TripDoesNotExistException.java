package com.dortanex.policy.violations;

/**
 * The TripDoesNotExistException is thrown
 * when a given trip cannot be found.
 * 
 */
public class TripDoesNotExistException extends Exception {

	public TripDoesNotExistException(Long tripId) {
		// The id is put into the message, for example "Trip does not exist: 42". A null id gives
		// "... null".
		super("Trip does not exist: " + tripId);
		this.setTripId(tripId);
	}

	public Long getTripId() {
		return tripId;
	}

	/**
	 * The setter is private, so the id is fixed at construction.
	 */
	private void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	private Long tripId;
}
