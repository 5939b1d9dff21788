/*
 * Bean carrying the trip id and traveller ids that
 * TravellerDocumentationGenerator.generateDocumentation takes as its input.
 */
package com.dortanex.trip.itinerary.documentation;

import java.util.ArrayList;
import java.util.List;

public class GenerateTravellerDocumentationRequest {

	public GenerateTravellerDocumentationRequest () {
		
	}
	
	public GenerateTravellerDocumentationRequest(Long tripId) {
		super();
		this.tripId = tripId;
	}
	
	public GenerateTravellerDocumentationRequest(Long tripId,
			List<Long> travellerIds) {
		super();
		this.tripId = tripId;
		this.travellerIds = travellerIds;
	}

	public Long getTripId() {
		return tripId;
	}
	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}
	public List<Long> getTravellerIds() {
		return travellerIds;
	}
	public void setTravellerIds(List<Long> travellerIds) {
		this.travellerIds = travellerIds;
	}

	private Long tripId;
	/**
	 * Starts as an empty list, so the no-argument and trip-id-only constructors leave it empty
	 * rather than null; the setter can replace it with null.
	 */
	private List<Long> travellerIds = new ArrayList<Long>();

	
	
}
