/*
 * Local EJB contract for computing ticketed flight savings totals from a request.
 */
package com.dortanex.flights.reporting.savings;

import javax.ejb.Local;

@Local
public interface FlightSavings {
	public FlightSavingsResponse getFlightSavings(FlightSavingsRequest request);
}
