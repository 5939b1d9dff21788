/*
 * Wraps the fare list of a response; the default constructor starts with an empty list.
 */
package session.service.flight;

import entity.flight.FlightFare;
import java.util.ArrayList;
import java.util.List;

/**
 * The flight fares found on a trip.
 */
public class FindFlightFaresOnTripResponse {

    private List<FlightFare> flightFares = new ArrayList<FlightFare>();

    public FindFlightFaresOnTripResponse() {
    }

    /**
     * Keeps the given list reference itself, so a null argument leaves the fares null.
     */
    public FindFlightFaresOnTripResponse(List<FlightFare> flightFares) {
        this.flightFares = flightFares;
    }

    public List<FlightFare> getFlightFares() {
        return flightFares;
    }

    public void setFlightFares(List<FlightFare> flightFares) {
        this.flightFares = flightFares;
    }
}
