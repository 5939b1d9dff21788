/*
 * Contract each observation source implements: given a trip id and observer role, return that
 * source's observations for the trip, possibly none.
 */
package com.dortanex.trip.observations.impl;

import com.dortanex.trip.observations.GetTripObservationsRequest;
import com.dortanex.trip.observations.GetTripObservationsResponse;
import com.dortanex.trip.observations.TripDoesNotExistException;

public interface ObservationProducer
{
	 GetTripObservationsResponse makeTripObservations(GetTripObservationsRequest request)throws TripDoesNotExistException;
}
