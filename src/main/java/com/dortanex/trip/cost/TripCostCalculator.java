/*
 * Local EJB business view for estimating a trip's cost from selected quotes.
 */
package com.dortanex.trip.cost;

import javax.ejb.Local;

@Local
public interface TripCostCalculator {
    EstimateTripCostFromSelectedQuotesResponse estimateTripCostFromSelectedQuotes(EstimateTripCostFromSelectedQuotesRequest request);
}
