/*
 * Checked exception that can carry a trip id, which is set through the one-argument constructor.
 */
package com.dortanex.services.flights.statistics;

public class UnknownTripException extends Exception {

    public UnknownTripException() {

    }

    public UnknownTripException(Long tripId) {
        this.tripId = tripId;
    }

    private Long tripId;

}
