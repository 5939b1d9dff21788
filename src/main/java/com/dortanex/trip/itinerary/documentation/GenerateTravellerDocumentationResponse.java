/*
 * Bean wrapping the TravellerDocumentation that
 * TravellerDocumentationGenerator.generateDocumentation returns; the no-argument constructor
 * leaves it null until the setter is called.
 */
package com.dortanex.trip.itinerary.documentation;

import com.dortanex.transit._2014a.traveller.documentation.TravellerDocumentation;

public class GenerateTravellerDocumentationResponse {

	
	public GenerateTravellerDocumentationResponse() {
	}

	public GenerateTravellerDocumentationResponse(
			TravellerDocumentation travellerDocumentation) {
		super();
		this.travellerDocumentation = travellerDocumentation;
	}
	
	public TravellerDocumentation getTravellerDocumentation() {
		return travellerDocumentation;
	}
	public void setTravellerDocumentation(
			TravellerDocumentation travellerDocumentation) {
		this.travellerDocumentation = travellerDocumentation;
	}

	/**
	 * Stored as given, because neither the constructor nor the setter copies or checks it.
	 */
	private TravellerDocumentation travellerDocumentation;

	
}
