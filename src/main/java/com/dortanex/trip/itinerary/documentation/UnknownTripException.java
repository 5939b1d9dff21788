/*
 * Checked exception that can carry a trip id, which the no-argument constructor leaves null.
 */
package com.dortanex.trip.itinerary.documentation;

public class UnknownTripException extends Exception {

	public UnknownTripException() {
	}

	public UnknownTripException(Long tripId) {
		super();
		this.tripId = tripId;
	}

	
	private Long tripId;
}
