/*
 * Result of looking up a trip's cost limit; the no-argument constructor leaves the limit null,
 * which the service uses to mean the trip has none.
 */
package com.dortanex.trip.costLimit.impl;

import com.dortanex.trip.costLimit.TripCostLimit;

public class GetTripCostLimitResponse {

	private TripCostLimit tripCostLimit;

	public GetTripCostLimitResponse(){
	}
	
	public GetTripCostLimitResponse(TripCostLimit tripCostLimit) {
		super();
		this.tripCostLimit = tripCostLimit;
	}

	public TripCostLimit getTripCostLimit() {
		return tripCostLimit;
	}

	public void setTripCostLimit(TripCostLimit tripCostLimit) {
		this.tripCostLimit = tripCostLimit;
	}
	
	
}
