/*
 * Checked exception for a flight fare id that has no match; its message includes that id.
 */
package com.dortanex.booking;

public class UnknownFlightFareException extends Exception {

    private Long flightFareId;

    public UnknownFlightFareException() {

    }

    public UnknownFlightFareException(final Long flightFareId) {
        super("The flight fare with id " + flightFareId + " could not be found.");
    }
}
