/*
 * Empty result type returned after a trip cost limit is removed.
 */
package com.dortanex.trip.costLimit.impl;

public class RemoveTripCostLimitResponse {

}
