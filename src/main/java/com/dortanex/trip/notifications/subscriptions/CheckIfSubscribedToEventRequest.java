/*
 * Carries a merchant ID and an event type URI into checkIfSubscribedToEvent.
 */
package com.dortanex.trip.notifications.subscriptions;

public class CheckIfSubscribedToEventRequest {

    /**
     * Boxed, so it may be null. The service uses it both as the Merchants lookup key and as query
     * parameter 1.
     */
    private Long merchantId;

    private String eventTypeURI;


    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long client) {
        this.merchantId = client;
    }

    public String getEventTypeURI() {
        return eventTypeURI;
    }

    public void setEventTypeURI(String eventTypeURI) {
        this.eventTypeURI = eventTypeURI;
    }
}
