/*
 * Wraps the result entries of the multi-traveller flight search in one list, which the
 * implementation builds from its query rows.
 */
package com.dortanex.services.flights.statistics;

import java.util.ArrayList;
import java.util.List;

public class FindFlightsWithMultipleTravellersResponse {

	public FindFlightsWithMultipleTravellersResponse() {
    }

    public FindFlightsWithMultipleTravellersResponse(List<FlightWithMultipleTravellers> flightWithMultipleTravellersList) {
        super();
        // Copies the given entries into this object's own list; a null argument makes addAll throw
        // NullPointerException.
        this.flightWithMultipleTravellers.addAll(flightWithMultipleTravellersList);
    }

    public List<FlightWithMultipleTravellers> getFlightWithMultipleTravellers() {
        return flightWithMultipleTravellers;
    }

    private List<FlightWithMultipleTravellers> flightWithMultipleTravellers = new ArrayList<FlightWithMultipleTravellers>();

}
