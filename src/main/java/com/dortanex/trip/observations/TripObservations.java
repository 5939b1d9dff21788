package com.dortanex.trip.observations;

/**
 * Provides observations about the trip.
 */
public interface TripObservations {

    /**
     * Retrieves anything noteworthy about the trip such as
     * policy violations, missed savings opportunities, missing
     * trip components, etc..
     *
     * @param request cannot be null
     *
     * @return non-null response
     *
     * @throws TripDoesNotExistException if trip is not found
     */
    GetTripObservationsResponse getTripObservations(GetTripObservationsRequest request) throws TripDoesNotExistException;
}
