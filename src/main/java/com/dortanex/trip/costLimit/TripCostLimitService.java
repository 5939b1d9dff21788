/*
 * Contract for reading, removing and setting the spending limit kept for one trip, each keyed by
 * the trip id carried in its request. Every operation declares NoSuchTripException for a trip id
 * that matches no trip.
 */
package com.dortanex.trip.costLimit;

import com.dortanex.trip.costLimit.impl.GetTripCostLimitRequest;
import com.dortanex.trip.costLimit.impl.GetTripCostLimitResponse;
import com.dortanex.trip.costLimit.impl.RemoveTripCostLimitRequest;
import com.dortanex.trip.costLimit.impl.RemoveTripCostLimitResponse;

public interface TripCostLimitService {

	public GetTripCostLimitResponse getTripCostLimit(GetTripCostLimitRequest getTripCostLimitRequest) throws NoSuchTripException;
	public RemoveTripCostLimitResponse removeTripCostLimit(RemoveTripCostLimitRequest removeTripCostLimitRequest) throws NoSuchTripException;
	public ApplyTripCostLimitResponse  applyTripCostLimit(ApplyTripCostLimitRequest applyTripCostLimitRequest) throws NoSuchTripException;	
}
