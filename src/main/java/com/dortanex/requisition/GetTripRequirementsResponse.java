/*
 * A mutable bean that carries a trip-requirements entity together with its corporate travel
 * request. Either field stays null when the matching constructor argument is not given or a setter
 * is never called.
 */
package com.dortanex.requisition;

import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

public class GetTripRequirementsResponse {
	
	private entity.tripRequirements.TripRequirements tripRequirements;
	
	private CorporateTravelRequest corporateTravelRequest;
	
	public GetTripRequirementsResponse(){
		
	}

	public GetTripRequirementsResponse(entity.tripRequirements.TripRequirements tripRequirements){
		this.tripRequirements = tripRequirements;
	}
	
	/**
	 * TripRequirementsImpl fills both fields from the same entity, passing that entity's own
	 * corporate travel request as the second argument.
	 */
	public GetTripRequirementsResponse(entity.tripRequirements.TripRequirements tripRequirements, CorporateTravelRequest corporateTravelRequest){
		this.tripRequirements = tripRequirements;
		this.corporateTravelRequest = corporateTravelRequest;
	}

	public entity.tripRequirements.TripRequirements getTripRequirements() {
		return tripRequirements;
	}

	public void setTripRequirements(entity.tripRequirements.TripRequirements tripRequirements) {
		this.tripRequirements = tripRequirements;
	}

	public CorporateTravelRequest getCorporateTravelRequest() {
		return corporateTravelRequest;
	}

	public void setCorporateTravelRequest(
			CorporateTravelRequest corporateTravelRequest) {
		this.corporateTravelRequest = corporateTravelRequest;
	}
	
	

}
