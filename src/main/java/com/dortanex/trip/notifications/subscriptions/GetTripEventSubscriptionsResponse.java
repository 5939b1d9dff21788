/*
 * Returns the subscriptions found for a merchant.
 */
package com.dortanex.trip.notifications.subscriptions;

import java.util.ArrayList;
import java.util.List;

public class GetTripEventSubscriptionsResponse {


    public List<EventNotificationSubscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<EventNotificationSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * Starts as an empty list so callers can addAll without a setter. setSubscriptions replaces
     * this list and accepts null.
     */
    private List<EventNotificationSubscription> subscriptions = new ArrayList<EventNotificationSubscription>();
}
