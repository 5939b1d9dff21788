/*
 * Checked exception for a missing trip; it keeps the requested id both in its message and as a
 * field callers can read.
 */
package com.dortanex.trip.observations;

public class TripDoesNotExistException extends Exception {

    public TripDoesNotExistException(Long tripId) {
        super("Trip does not exist: " + tripId);

        setTripId(tripId);
    }

    public Long getTripId() {
        return tripId;
    }

    private void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    private Long tripId;
}
