/*
 * Web service contract for adding and removing a trip's subscription to an itinerary destination.
 */
package com.dortanex.integration.itinerary.filter;

import javax.jws.WebService;

/**
 * Manages the subscriptions of trips to itinerary destinations.
 */
@WebService(targetNamespace = "http://dortanex.com/integration/itinerary/filter")
public interface ItineraryEventFilterAdmin {

    /**
     * Callers must handle the checked DuplicateSubscriptionException that this operation declares.
     */
    SubscribeTripToItineraryDestinationResponse subscribeTripToItineraryDestination(
            SubscribeTripToItineraryDestinationRequest request) throws DuplicateSubscriptionException;

    UnSubscribeTripToItineraryDestinationResponse unSubscribeTripToItineraryDestination(
            UnSubscribeTripToItineraryDestinationRequest request);
}
