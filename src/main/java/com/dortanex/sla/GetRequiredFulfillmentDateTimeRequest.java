/*
 * Serializable request carrying the trip whose fulfillment deadline is asked for; a null trip, as
 * the no-argument constructor leaves it, is reported as insufficient information.
 */
package com.dortanex.sla;

import entity.Trip;

import java.io.Serializable;

public class GetRequiredFulfillmentDateTimeRequest implements Serializable {

    private Trip trip;

    public GetRequiredFulfillmentDateTimeRequest(Trip trip) {
        this.trip = trip;
    }

    public GetRequiredFulfillmentDateTimeRequest() {
    }

    public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }
}
