/*
 * JAXB request naming a trip by its trip_id and the itinerary destination it should be subscribed
 * to.
 */
package com.dortanex.integration.itinerary.filter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeTripToItineraryDestinationRequest", propOrder = {"trip_id", "itineraryDestination"})
public class SubscribeTripToItineraryDestinationRequest {

    // Because trip_id is a primitive long, an absent element unmarshals as 0 rather than null; the
    // destination string, by contrast, may be null.
    protected long trip_id;
    protected String itineraryDestination;

    public long getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(long trip_id) {
        this.trip_id = trip_id;
    }

    public String getItineraryDestination() {
        return itineraryDestination;
    }

    public void setItineraryDestination(String itineraryDestination) {
        this.itineraryDestination = itineraryDestination;
    }
}
