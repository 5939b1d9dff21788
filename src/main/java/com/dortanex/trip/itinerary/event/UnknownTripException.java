package com.dortanex.trip.itinerary.event;

/**
 * Exception thrown when a {@link com.dortanex.trip.itinerary.event.TripItineraryEventHelper} tries to raise a trip specific event for a trip
 * that does not exist
 *
 */
public class UnknownTripException extends Exception {

	/**
	 * Holds the trip id that was not found; no message is passed to the superclass.
	 */
	private Long tripId;

	public UnknownTripException() {
		super();
	}

	public UnknownTripException(Long tripId) {
		this.tripId = tripId;
	}

}
