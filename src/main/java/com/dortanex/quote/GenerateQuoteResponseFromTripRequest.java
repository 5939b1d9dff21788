package com.dortanex.quote;

import java.io.Serializable;

/**
 * Asks for one quote response made of the items booked on a trip.
 */
public class GenerateQuoteResponseFromTripRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tripId;

	public GenerateQuoteResponseFromTripRequest() {
		super();
	}

	public GenerateQuoteResponseFromTripRequest(Long tripId) {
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
