/*
 * JAXB request carrying one ItineraryEvent. Field access is used, so the event field itself, not
 * the getter and setter pair, is marshalled as the single event element.
 */
package com.dortanex.integration.itinerary.filter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks which destinations the given itinerary event is relevant to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetRelevantDestinationsRequest", propOrder = {"event"})
public class GetRelevantDestinationsRequest {

    protected ItineraryEvent event;

    public ItineraryEvent getEvent() {
        return event;
    }

    public void setEvent(ItineraryEvent event) {
        this.event = event;
    }
}
