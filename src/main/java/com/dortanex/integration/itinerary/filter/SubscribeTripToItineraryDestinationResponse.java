/*
 * JAXB response that carries the id of the new subscription as a primitive long.
 */
package com.dortanex.integration.itinerary.filter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries the id of the subscription that was created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeTripToItineraryDestinationResponse", propOrder = {"subscriptionId"})
public class SubscribeTripToItineraryDestinationResponse {

    // There is no setter and field access is used, so an instance made by the no-arg constructor
    // reports 0 until unmarshalling or the other constructor sets it.
    protected long subscriptionId;

    public SubscribeTripToItineraryDestinationResponse() {
    }

    public SubscribeTripToItineraryDestinationResponse(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }
}
