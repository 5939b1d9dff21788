/*
 * Checked exception that records the id of a trip and passes no message or cause to Exception.
 */
package com.dortanex.transit.transformation;

public class UnknownTripException extends Exception{
	private Long tripId;
	
	public UnknownTripException(Long tripId) {
		super();
		this.tripId = tripId;
	}
	
}
