/*
 * Stateless web-service bean that adds and removes the trip–destination subscription rows that
 * StoredItineraryEventFilter reads. Subscribing first looks for a matching row and throws
 * DuplicateSubscriptionException if one exists. Otherwise it persists a new entity whose two
 * timestamps come from the same instant, and returns the generated id. Unsubscribing deletes every
 * row the same lookup returns and sends back an empty response. Both methods run in
 * container-managed transactions by EJB default, so the removals commit together.
 */
package com.dortanex.trip.itinerary.event.filter.impl;

import com.dortanex.integration.itinerary.filter.DuplicateSubscriptionException;
import com.dortanex.integration.itinerary.filter.ItineraryEventFilterAdmin;
import com.dortanex.integration.itinerary.filter.SubscribeTripToItineraryDestinationRequest;
import com.dortanex.integration.itinerary.filter.SubscribeTripToItineraryDestinationResponse;
import com.dortanex.integration.itinerary.filter.UnSubscribeTripToItineraryDestinationRequest;
import com.dortanex.integration.itinerary.filter.UnSubscribeTripToItineraryDestinationResponse;
import com.dortanex.trip.itinerary.event.filter.TripItineraryDestinationSubscription;

import java.util.Calendar;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

/**
 * Default implementation for managing itinerary filter subscriptions.
 *
 */
@WebService(endpointInterface = "com.dortanex.integration.itinerary.filter.ItineraryEventFilterAdmin")
@Stateless
@Local(ItineraryEventFilterAdmin.class)
public class ItineraryEventFilterAdminImpl implements ItineraryEventFilterAdmin {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public SubscribeTripToItineraryDestinationResponse subscribeTripToItineraryDestination(
            SubscribeTripToItineraryDestinationRequest request)
            throws DuplicateSubscriptionException {
        // The lookup is case-insensitive and uses LIKE. If "Sync/A" is stored, a request for
        // "sync/a" finds it and is refused as a duplicate.
        TypedQuery<TripItineraryDestinationSubscription> namedQuery = entityManager.createNamedQuery(
                "TripItineraryDestinationSubscription.findByTripIdAndDestination",
                TripItineraryDestinationSubscription.class);
        namedQuery.setParameter("trip_id", request.getTrip_id());
        namedQuery.setParameter("destination", request.getItineraryDestination());
        List<TripItineraryDestinationSubscription> existingSubscriptions = namedQuery.getResultList();
        // Any match counts, even one that differs only in letter case from the requested
        // destination.
        if (existingSubscriptions.size() > 0)
            throw new DuplicateSubscriptionException("A duplicate subscription already exists for trip-id: " +
                    request.getTrip_id() + " and destination: " + request.getItineraryDestination());
        TripItineraryDestinationSubscription tripItineraryDestinationSubscription = new TripItineraryDestinationSubscription();
        tripItineraryDestinationSubscription.setTrip_id(request.getTrip_id());
        tripItineraryDestinationSubscription.setItineraryDestination(request.getItineraryDestination());
        // The single instant is read twice, so created and lastUpdated start out equal.
        Calendar calendar = Calendar.getInstance();
        tripItineraryDestinationSubscription.setCreated(calendar.getTime());
        tripItineraryDestinationSubscription.setLastUpdated(calendar.getTime());
        // After persist the entity is managed. The id returned below is the value the identity
        // strategy assigned for this row.
        entityManager.persist(tripItineraryDestinationSubscription);
        return new SubscribeTripToItineraryDestinationResponse(tripItineraryDestinationSubscription.getId());
    }

    public UnSubscribeTripToItineraryDestinationResponse unSubscribeTripToItineraryDestination(
            UnSubscribeTripToItineraryDestinationRequest request) {
        // This uses the same case-insensitive LIKE lookup as subscribing, so unsubscribing
        // "sync/a" also removes a row stored as "Sync/A".
        TypedQuery<TripItineraryDestinationSubscription> namedQuery = entityManager.createNamedQuery(
                "TripItineraryDestinationSubscription.findByTripIdAndDestination",
                TripItineraryDestinationSubscription.class);
        namedQuery.setParameter("trip_id", request.getTrip_id());
        namedQuery.setParameter("destination", request.getItineraryDestination());
        List<TripItineraryDestinationSubscription> existingSubscriptions = namedQuery.getResultList();
        // If nothing matches, the loop does nothing and the caller still gets a normal empty
        // response.
        for (TripItineraryDestinationSubscription existingSubscription : existingSubscriptions) {
            entityManager.remove(existingSubscription);
        }
        return new UnSubscribeTripToItineraryDestinationResponse();
    }
}
