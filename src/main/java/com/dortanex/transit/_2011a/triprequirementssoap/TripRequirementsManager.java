/*
 * Plain Java interface, with no web-service annotations, covering four operations on trip
 * requirements. Each operation takes one request wrapper and returns one response wrapper. The
 * declared exceptions are the @WebFault classes of this package, whose detail types carry no
 * fields.
 */
package com.dortanex.transit._2011a.triprequirementssoap;

import com.dortanex.transit._2011a.triprequirements.RemoveTripRequirementsRequest;
import com.dortanex.transit._2011a.triprequirements.RemoveTripRequirementsResponse;
import com.dortanex.transit._2011a.triprequirements.RetrieveTripRequirementsRequest;
import com.dortanex.transit._2011a.triprequirements.RetrieveTripRequirementsResponse;
import com.dortanex.transit._2011a.triprequirements.StoreTripRequirementsRequest;
import com.dortanex.transit._2011a.triprequirements.StoreTripRequirementsResponse;
import com.dortanex.transit._2011a.triprequirements.UpdateTripRequirementsRequest;
import com.dortanex.transit._2011a.triprequirements.UpdateTripRequirementsResponse;

/**
 * Stores, retrieves, updates and removes the requirements (corporate travel request) of a trip.
 * The local EJB view of the trip requirements endpoint.
 */
public interface TripRequirementsManager {

    /**
     * DuplicateTripRequirements is the only declared fault. The response returns a list of uri
     * strings.
     */
    public StoreTripRequirementsResponse storeTripRequirements(StoreTripRequirementsRequest storeTripRequirementsRequest)
        throws DuplicateTripRequirements;

    /**
     * Takes a list of URIs, but the response holds a single CorporateTravelRequest. TripNotFound
     * is the only declared fault.
     */
    public RetrieveTripRequirementsResponse retrieveTripRequirements(RetrieveTripRequirementsRequest retrieveTripRequirementsRequest)
        throws TripNotFound;

    /**
     * Declares TripRequirementsInUse as well as TripNotFound, like remove and unlike store or
     * retrieve.
     */
    public UpdateTripRequirementsResponse updateTripRequirements(UpdateTripRequirementsRequest updateTripRequirementsRequest)
        throws TripNotFound, TripRequirementsInUse;

    /**
     * Takes a list of URIs, and the response also returns a list of uri strings.
     */
    public RemoveTripRequirementsResponse removeTripRequirements(RemoveTripRequirementsRequest removeTripRequirementsRequest)
        throws TripNotFound, TripRequirementsInUse;
}
