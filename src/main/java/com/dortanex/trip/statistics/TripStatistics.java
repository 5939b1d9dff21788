/*
 * Local EJB interface for trip statistics: average orders, approval breakdown and event histogram.
 * Each method may throw this package's UnknownCompanyException, not the one in the policy package.
 */
package com.dortanex.trip.statistics;

import javax.ejb.Local;

@Local
public interface TripStatistics {

    public CalculateAverageNumberOfOrdersTestResponse calculateAverageNumberOfOrders(CalculateAverageNumberOfOrdersRequest calculateAverageNumberOfOrdersRequest)
            throws UnknownCompanyException;

    public CalculateApprovalBreakdownResponse calculateApprovalBreakdown(CalculateApprovalBreakdownRequest calculateApprovalBreakdownRequest)
            throws UnknownCompanyException;

    public GetTripEventsHistogramResponse getTripEventsHistogram(GetTripEventsHistogramRequest req)
            throws UnknownCompanyException;
}
