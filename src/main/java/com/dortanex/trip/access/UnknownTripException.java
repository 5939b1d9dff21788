/*
 * Checked exception holding the id of a trip that could not be found.
 */
package com.dortanex.trip.access;

public class UnknownTripException extends Exception {
	private Long tripId;
	
	public UnknownTripException(){}

	public UnknownTripException(Long tripId) {
		this.tripId = tripId;
	}
}
