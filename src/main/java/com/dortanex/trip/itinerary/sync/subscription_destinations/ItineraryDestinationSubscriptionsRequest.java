/*
 * Carries a company id and, optionally, an itinerary destination string in a Serializable request.
 * The one-argument constructor sets only the company, so the destination stays null until its
 * setter is called.
 */
package com.dortanex.trip.itinerary.sync.subscription_destinations;

import java.io.Serializable;

public class ItineraryDestinationSubscriptionsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long companyId;

	// The destination that a create subscribes the company to
	private String itineraryDestination;

	public ItineraryDestinationSubscriptionsRequest() {
		super();
	}

	public ItineraryDestinationSubscriptionsRequest(Long companyId) {
		super();
		this.companyId = companyId;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getItineraryDestination() {
		return itineraryDestination;
	}

	public void setItineraryDestination(String itineraryDestination) {
		this.itineraryDestination = itineraryDestination;
	}

}
