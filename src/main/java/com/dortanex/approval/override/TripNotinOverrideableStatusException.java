package com.dortanex.approval.override;

/**
 * An exception that indicates that we can't override the state of the trip
 */
public class TripNotinOverrideableStatusException extends Exception {

    private Long tripId;

    public TripNotinOverrideableStatusException() {
    }

    public TripNotinOverrideableStatusException(String message, Long tripId) {
        super(message);
        this.tripId = tripId;
    }

    @Override
    public String toString() {
        return "TripNotinOverrideableStatusException{" + "tripId=" + tripId + ", message=" + super.getMessage() + '}';
    }
}
