package com.dortanex.trip.itinerary.event;

/**
 * Exception thrown when a {@link com.dortanex.trip.itinerary.event.TripItineraryEventHelper} tries to raise a booking specific event for a booking
 * that does not exist
 *
 */
public class UnknownBookingException extends Exception {

	/**
	 * Holds the booking URI that was not found; no message is passed to the superclass.
	 */
	private String bookingUri;

	public UnknownBookingException() {
		super();
	}

	public UnknownBookingException(String uri) {
		bookingUri = uri;
	}

}
