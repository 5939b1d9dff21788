/*
 * Checked exception for a trip that cannot be found; the constructor that takes an id builds its
 * message from that id and also stores it.
 */
package com.dortanex.quote;

public class UnknownTripException extends Exception {
    public UnknownTripException() {
        super("unkown trip");
    }

    public UnknownTripException(Long tripId) {
        super("The trip id " + tripId + " does not exist.");

        this.tripId = tripId;
    }

    private Long tripId;
}
