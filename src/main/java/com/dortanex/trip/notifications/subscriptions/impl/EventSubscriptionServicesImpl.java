/*
 * Implements the subscription service over JPA. Both operations first load the merchant by ID and
 * throw UnknownOrganisation if none exists. They then run one of EventNotificationSubscription's
 * named queries with the merchant ID as parameter 1. One operation returns every matching
 * subscription, and the other reports only whether one exists for the given event URI.
 */
package com.dortanex.trip.notifications.subscriptions.impl;

import com.dortanex.trip.notifications.subscriptions.CheckIfSubscribedToEventRequest;
import com.dortanex.trip.notifications.subscriptions.CheckIfSubscribedToEventResponse;
import com.dortanex.trip.notifications.subscriptions.EventNotificationSubscription;
import com.dortanex.trip.notifications.subscriptions.EventSubscriptionServices;
import com.dortanex.trip.notifications.subscriptions.GetTripEventSubscriptionsRequest;
import com.dortanex.trip.notifications.subscriptions.GetTripEventSubscriptionsResponse;
import com.dortanex.trip.notifications.subscriptions.UnknownOrganisation;
import com.dortanex.trip.notifications.subscriptions.UnknownTripEventType;

import entity.Merchants;

import java.util.List;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

public class EventSubscriptionServicesImpl implements EventSubscriptionServices {

    /**
     * The container injects the EntityManager. Without injection, every call fails on a null
     * manager.
     */
    @PersistenceContext
    private EntityManager entityManager;

    @Override
    public GetTripEventSubscriptionsResponse getEventSubscriptions(GetTripEventSubscriptionsRequest getTripEventSubscriptionsRequest) throws UnknownOrganisation {

        // A primary-key lookup that returns null, rather than throwing, when no row matches.
        Merchants merchants = entityManager.find(Merchants.class, getTripEventSubscriptionsRequest.getMerchantId());

        if (merchants == null) {
            throw new UnknownOrganisation();
        }

        // Lookup the subscriptions for the given client
        Query query = entityManager.createNamedQuery("EventNotificationSubscription.findByMerchantId");

        // Binds positional parameter 1, the merchant_id in the query's where clause.
        query.setParameter(1, Long.valueOf(getTripEventSubscriptionsRequest.getMerchantId()));

        // The untyped Query yields a raw List that is assigned unchecked.
        List<EventNotificationSubscription> resultList = query.getResultList();

        GetTripEventSubscriptionsResponse response = new GetTripEventSubscriptionsResponse();

        // Copies the rows into the response's own list rather than storing the query's list.
        response.getSubscriptions().addAll(resultList);

        return response;
    }

    @Override
    public CheckIfSubscribedToEventResponse checkIfSubscribedToEvent(CheckIfSubscribedToEventRequest checkIfSubscribedToEventRequest) throws UnknownOrganisation, UnknownTripEventType {

        // Locate the merchant requesting the subscription status.  We can also verify the existence of the requestor.
        Merchants merchants = entityManager.find(Merchants.class, checkIfSubscribedToEventRequest.getMerchantId());

        if (merchants == null) {
            throw new UnknownOrganisation();
        }

        // Created before the query so that both the found and not-found branches can set the flag
        // on it.
        CheckIfSubscribedToEventResponse checkIfSubscribedToEventResponse = new CheckIfSubscribedToEventResponse();

        // getSingleResult throws NoResultException when the merchant has no subscription to the event type.
        try {
            Query query = entityManager.createNamedQuery("EventNotificationSubscription.findByMerchantIdAnEventType");

            // Parameter 1 is the merchant ID and parameter 2 is the event type URI, which must
            // equal the stored eventUri exactly.
            query.setParameter(1, checkIfSubscribedToEventRequest.getMerchantId());
            query.setParameter(2, checkIfSubscribedToEventRequest.getEventTypeURI());

            // Only the presence of a row matters here. If two subscriptions match, getSingleResult
            // throws NonUniqueResultException, which this catch does not handle, so it propagates.
            EventNotificationSubscription result = (EventNotificationSubscription) query.getSingleResult();
            checkIfSubscribedToEventResponse.setSubscribed(true);
        } catch (NoResultException e) {
            checkIfSubscribedToEventResponse.setSubscribed(false);
        }

        return checkIfSubscribedToEventResponse;
    }

    private static final Logger logger = Logger.getLogger(EventSubscriptionServicesImpl.class.getName());
}
