/*
 * Empty result type returned after a trip cost limit is applied.
 */
package com.dortanex.trip.costLimit;

public class ApplyTripCostLimitResponse {

}
