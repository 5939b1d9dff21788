package com.dortanex.trip.itinerary.sync.subscription_destinations;

import java.io.Serializable;

public class ItineraryDestinationSubscriptionsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long companyId;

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

}
