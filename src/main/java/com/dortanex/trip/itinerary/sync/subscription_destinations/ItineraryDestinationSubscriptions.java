/*
 * Local EJB contract for creating, retrieving and deleting a company's destination subscriptions.
 * Each of the three operations takes the same request type and returns a response wrapping
 * subscription entities. Each also declares CompanyDoesntExist.
 */
package com.dortanex.trip.itinerary.sync.subscription_destinations;

import javax.ejb.Local;

@Local
public interface ItineraryDestinationSubscriptions {
    ItineraryDestinationSubscriptionsResponse createCompanyItineraryDestinationSubscriptions(ItineraryDestinationSubscriptionsRequest subscriptionRequest) throws CompanyDoesntExist;

    ItineraryDestinationSubscriptionsResponse retrieveCompanyItineraryDestinationSubscriptions(ItineraryDestinationSubscriptionsRequest subscriptionRequest) throws CompanyDoesntExist;

    ItineraryDestinationSubscriptionsResponse deleteCompanyItineraryDestinationSubscriptions(ItineraryDestinationSubscriptionsRequest subscriptionRequest) throws CompanyDoesntExist;
}
