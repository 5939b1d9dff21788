/*
 * Holds the list of subscription entities returned by ItineraryDestinationSubscriptions
 * operations. The constructor passes the list to the setter, and the class stores and returns it
 * without copying.
 */
package com.dortanex.trip.itinerary.sync.subscription_destinations;

import com.dortanex.trip.itinerary.sync.entities.ItineraryDestinationSubscriptionsEntity;

import java.util.List;

public class ItineraryDestinationSubscriptionsResponse {
    /**
     * Nothing checks this value, so a null list given to the constructor comes back as null from
     * the getter.
     */
    private List<ItineraryDestinationSubscriptionsEntity> subscriptionsEntities;

    public ItineraryDestinationSubscriptionsResponse(List<ItineraryDestinationSubscriptionsEntity> subscriptionsEntities) {
        setSubscriptionsEntities(subscriptionsEntities);
    }

    public List<ItineraryDestinationSubscriptionsEntity> getSubscriptionsEntities() {
        return subscriptionsEntities;
    }

    public void setSubscriptionsEntities(List<ItineraryDestinationSubscriptionsEntity> subscriptionsEntities) {
        this.subscriptionsEntities = subscriptionsEntities;
    }
}
