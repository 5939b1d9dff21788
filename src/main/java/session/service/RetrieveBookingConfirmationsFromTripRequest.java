/*
 * Serializable request carrying the trip whose booking confirmations are wanted. The no-argument
 * constructor leaves the trip null until setCurrentTrip is called.
 */
package session.service;

import dataTransferObject.trip.TripDTO;

import java.io.Serializable;

/**
 * Request object class for when a trip containing booking confirmations are
 * requested.
 */
public class RetrieveBookingConfirmationsFromTripRequest implements Serializable {

    /**
     * For this request to serialize, TripDTO must be serializable as well.
     */
    private TripDTO currentTrip;

    public RetrieveBookingConfirmationsFromTripRequest() {
    }

    public RetrieveBookingConfirmationsFromTripRequest(TripDTO currentTrip) {
        this.currentTrip = currentTrip;
    }

    public TripDTO getCurrentTrip() {
        return currentTrip;
    }

    public void setCurrentTrip(TripDTO currentTrip) {
        this.currentTrip = currentTrip;
    }
}
