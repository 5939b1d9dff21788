package com.dortanex.integration.itinerary.filter;

import com.dortanex.transit._2015a.object.identification.RealmObjectIdentifier;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The part of an itinerary event that the filter reads: the trip it concerns.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItineraryEvent", propOrder = {"internalTripId"})
public class ItineraryEvent {

    protected RealmObjectIdentifier internalTripId;

    public RealmObjectIdentifier getInternalTripId() {
        return internalTripId;
    }

    public void setInternalTripId(RealmObjectIdentifier internalTripId) {
        this.internalTripId = internalTripId;
    }
}
