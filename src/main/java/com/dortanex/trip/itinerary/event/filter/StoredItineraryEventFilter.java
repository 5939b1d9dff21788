/*
 * Tells callers which destinations should receive an itinerary event, by reading the stored trip
 * subscriptions that ItineraryEventFilterAdminImpl writes. The container injects the entity
 * manager, or setEntityManager supplies it. getRelevantDestinations turns the event's internal
 * trip id into a number and runs the findByTripId named query. It then gathers each row's
 * destination string into a set and returns that set in the response.
 */
package com.dortanex.trip.itinerary.event.filter;

import com.dortanex.integration.itinerary.filter.GetRelevantDestinationsRequest;
import com.dortanex.integration.itinerary.filter.GetRelevantDestinationsResponse;
import com.dortanex.integration.itinerary.filter.ItineraryEventFilter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

/**
 * Default implementation for the Itinerary Event filter which retrieves filters from the database.
 *
 */
@WebService(
        endpointInterface = "com.dortanex.integration.itinerary.filter.ItineraryEventFilter")
@Stateless
@Local(ItineraryEventFilter.class)
public class StoredItineraryEventFilter implements ItineraryEventFilter {
    @PersistenceContext
    EntityManager entityManager;

    public GetRelevantDestinationsResponse getRelevantDestinations(GetRelevantDestinationsRequest request) {
        TypedQuery<TripItineraryDestinationSubscription> query = entityManager.createNamedQuery(
                "TripItineraryDestinationSubscription.findByTripId",
                TripItineraryDestinationSubscription.class);
        // The id string must parse as a long, or a NumberFormatException leaves the method before
        // the query runs. The parameter name must match ":trip_id" in the named query.
        query.setParameter("trip_id", Long.parseLong(request.getEvent().getInternalTripId().getId()));
        // A set folds rows with equal destinations into one entry and keeps no order. A trip with
        // no rows gives an empty set, not an error.
        Set<String> destinationURIs = new HashSet<String>();
        List<TripItineraryDestinationSubscription> resultList = query.getResultList();
        for (TripItineraryDestinationSubscription tripItineraryDestinationSubscription : resultList) {
            destinationURIs.add(tripItineraryDestinationSubscription.getItineraryDestination());
        }
        return new GetRelevantDestinationsResponse(destinationURIs);
    }

    /**
     * Lets code outside the container set the entity manager that the query depends on.
     */
    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }
    private final static Logger logger = Logger.getLogger(StoredItineraryEventFilter.class.getName());
}
