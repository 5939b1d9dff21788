/*
 * Checked exception that can carry a trip id; getTripId returns null after the no-argument
 * constructor.
 */
package com.dortanex.requisition.consultantAssistance;

public class UnknownTrip extends Exception {
    private Long tripId;

    public UnknownTrip() {
    }

    public UnknownTrip(Long tripId) {
        super("Unknown trip: " + tripId);
        this.tripId = tripId;
    }

    public Long getTripId() {
        return tripId;
    }
}
