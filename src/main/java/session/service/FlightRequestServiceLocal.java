package session.service;

import entity.flight.FlightRequest;

import javax.ejb.Local;

/**
 * Service to create a flight request
 *
 */
@Local
public interface FlightRequestServiceLocal {

    /**
     * Returns the ID the request holds once persisted.
     */
    Long persistFlightRequest(FlightRequest flightRequest);

}
