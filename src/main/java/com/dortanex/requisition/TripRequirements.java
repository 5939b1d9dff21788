package com.dortanex.requisition;

import entity.Trip;

import javax.ejb.Local;

/**
 * 
 * A repository for storing and retrieving Trip Requirements
 *
 */
@Local
public interface TripRequirements {

	/**
	 * Retrieves all known requirements for the specifed Trip.
	 * @param request
	 */
	public GetTripRequirementResponse getTripRequirement(GetTripRequirementRequest request);
	
	
	@Deprecated
	public TripRequirementsResponse retrieveTripRequirements(TripRequirementsRequest request) throws Exception;

    /**
     * Throws NoTripRequirementsException when the trip has no requirements mapping at all.
     */
    public GetTripRequirementsResponse getTripRequirementsForATrip(GetTripRequirementRequest request) throws UnkownTripException, NoTripRequirementsException;

    /**
     * Gets the Trip id that is associated to the Trip Requirements by its corporate travel request URI.
     * @param corporateTravelRequestUri
     */
    public String getTripIdForTripRequirements(String corporateTravelRequestUri) throws UnknownTripRequirementsException;

    /**
     * Like getTripIdForTripRequirements, but loads the trip itself. Any lookup failure surfaces as
     * UnknownTripRequirementsException.
     */
    public Trip getTripForTripRequirements(String corporateTravelRequestUri) throws UnknownTripRequirementsException;

}
