package com.dortanex.approval.override;

/**
 * An exception that indicates that we didn't recognise the Trip
 */
public class UnknownTripException extends Exception {

    private Long tripId;

    public UnknownTripException() {
    }

    public UnknownTripException(String message, Long tripId) {
        super(message);
        this.tripId = tripId;
    }

    @Override
    public String toString() {
        return "UnknownTripException{" + "tripId=" + tripId + ", message=" + super.getMessage() + '}';
    }
}
