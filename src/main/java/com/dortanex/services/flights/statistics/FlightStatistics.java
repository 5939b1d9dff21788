/*
 * Local EJB business interface for the two flight statistics queries; each method takes a request
 * bean, returns a response bean and declares its own checked exception.
 */
package com.dortanex.services.flights.statistics;

import javax.ejb.Local;

@Local
public interface FlightStatistics {

    FindFlightsWithMultipleTravellersResponse findFlightsWithMultipleTravellers(FindFlightsWithMultipleTravellersRequest findFlightsWithMultipleTravellersRequest)
        throws UnknownCompanyException;

    FindTravellersOnAFlightResponse findTravellersOnAFlight(FindTravellersOnAFlightRequest findTravellersOnAFlightRequest) throws UnknownTripException;

}
