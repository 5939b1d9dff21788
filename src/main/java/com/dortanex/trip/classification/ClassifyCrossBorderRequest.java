/*
 * Carries the itinerary whose services the classifier inspects when deciding whether a trip
 * crosses a border.
 */
package com.dortanex.trip.classification;

import com.dortanex.transit._2008a.Itinerary;

import javax.validation.constraints.NotNull;

public class ClassifyCrossBorderRequest {
	private Itinerary itinerary;

	public ClassifyCrossBorderRequest() {
		super();
	}
	
	public ClassifyCrossBorderRequest(Itinerary itinerary) {
		super();
		this.itinerary = itinerary;
	}

	/**
	 * Bean Validation rejects a missing itinerary when validation runs; the classifier itself
	 * reads the itinerary without a null check.
	 */
	@NotNull
	public Itinerary getItinerary() {
		return itinerary;
	}
	
	public void setItinerary(Itinerary itinerary) {
		this.itinerary = itinerary;
	}
	
	
}
