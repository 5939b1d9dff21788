/*
 * Defines the two merchant subscription operations: listing all of a merchant's subscriptions and
 * checking one event type.
 */
package com.dortanex.trip.notifications.subscriptions;

public interface EventSubscriptionServices {

    public GetTripEventSubscriptionsResponse getEventSubscriptions(GetTripEventSubscriptionsRequest getTripEventSubscriptionsRequest) throws UnknownOrganisation;

    public CheckIfSubscribedToEventResponse checkIfSubscribedToEvent(CheckIfSubscribedToEventRequest checkIfSubscribedToEventRequest) throws UnknownOrganisation, UnknownTripEventType;

}
