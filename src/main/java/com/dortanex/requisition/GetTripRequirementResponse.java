/*
 * Holds one trip-requirements entity as the result of a single-trip lookup. The no-argument
 * constructor leaves it null, which TripRequirementsImpl returns when no requirements are found.
 */
package com.dortanex.requisition;

public class GetTripRequirementResponse {

	private entity.tripRequirements.TripRequirements tripRequirement;

	public GetTripRequirementResponse(){
		
	}
	
	public GetTripRequirementResponse(entity.tripRequirements.TripRequirements tripRequirements) {
		this.tripRequirement = tripRequirements;
	}

	public entity.tripRequirements.TripRequirements getTripRequirement() {
		return tripRequirement;
	}

	public void setTripRequirement(entity.tripRequirements.TripRequirements tripRequirement) {
		this.tripRequirement = tripRequirement;
	}
	
	
}
