/*
 * A stateless local EJB that stores, lists and removes a company's itinerary destination
 * subscriptions through the JPA EntityManager. Each of the three operations starts by calling the
 * retrieval method, which turns a null or unknown company id into CompanyDoesntExist and then runs
 * a named query for that company's subscriptions. Create persists one new entity linked to the
 * company and then runs the retrieval again to build its answer. Delete removes every entity the
 * retrieval returned. When a company has no subscriptions, retrieval and delete answer null rather
 * than an empty response, so callers must check for null.
 */
package com.dortanex.trip.itinerary.sync.subscription_destinations.impl;

import com.dortanex.trip.itinerary.sync.entities.ItineraryDestinationSubscriptionsEntity;
import com.dortanex.trip.itinerary.sync.subscription_destinations.CompanyDoesntExist;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptions;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptionsRequest;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptionsResponse;

import entity.Merchants;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(ItineraryDestinationSubscriptions.class)
public class ItineraryDestinationSubscriptionsImpl implements ItineraryDestinationSubscriptions
{
    /**
     * Container-injected persistence context; the persist in create and the removes in delete both
     * go through it.
     */
    @PersistenceContext
    private EntityManager entityManager;

    @Override
    public ItineraryDestinationSubscriptionsResponse createCompanyItineraryDestinationSubscriptions(ItineraryDestinationSubscriptionsRequest itineraryDestinationSubscriptionsRequest) throws CompanyDoesntExist
    {
        // The retrieval refuses an unknown company before anything is stored.
        retrieveCompanyItineraryDestinationSubscriptions(itineraryDestinationSubscriptionsRequest);
        ItineraryDestinationSubscriptionsEntity subscription = new ItineraryDestinationSubscriptionsEntity();
        // The earlier retrieval has already shown that this id resolves to a company, so this find
        // looks up an existing row.
        subscription.setCompany(entityManager.find(Merchants.class, itineraryDestinationSubscriptionsRequest.getCompanyId()));
        subscription.setItineraryDestination(itineraryDestinationSubscriptionsRequest.getItineraryDestination());
        entityManager.persist(subscription);
        // Answering with a fresh query rather than the new entity alone gives the caller the
        // company's whole subscription list.
        return retrieveCompanyItineraryDestinationSubscriptions(itineraryDestinationSubscriptionsRequest);
    }

    @Override
    public ItineraryDestinationSubscriptionsResponse retrieveCompanyItineraryDestinationSubscriptions(ItineraryDestinationSubscriptionsRequest itineraryDestinationSubscriptionsRequest) throws CompanyDoesntExist
    {

        // The null check must come before find, because JPA's find throws IllegalArgumentException
        // for a null primary key; the message then reads "Company with id: null".
        if(itineraryDestinationSubscriptionsRequest.getCompanyId() == null)
        {
            throw new CompanyDoesntExist("Company with id: "+itineraryDestinationSubscriptionsRequest.getCompanyId()+" doesn't exists to find any itinerary destinations");
        }

        Merchants company = entityManager.find(Merchants.class, itineraryDestinationSubscriptionsRequest.getCompanyId());
        if(company == null)
        {
            throw new CompanyDoesntExist("Company with id: "+itineraryDestinationSubscriptionsRequest.getCompanyId()+" doesn't exists to find any itinerary destinations");
        }

        // The named query takes the company id as positional parameter 1.
        Query findItineraryDestinations = entityManager.createNamedQuery("ItineraryDestinationSubscriptions.findSubscriptionsByCompany");
        findItineraryDestinations.setParameter(1, itineraryDestinationSubscriptionsRequest.getCompanyId());
        List<ItineraryDestinationSubscriptionsEntity> itineraryDestinations = findItineraryDestinations.getResultList();

        // An empty result is reported as null, not as an empty response.
        if(!itineraryDestinations.isEmpty())
        {
            return new ItineraryDestinationSubscriptionsResponse(itineraryDestinations);
        }
        return null;
    }

    @Override
    public ItineraryDestinationSubscriptionsResponse deleteCompanyItineraryDestinationSubscriptions(ItineraryDestinationSubscriptionsRequest itineraryDestinationSubscriptionsRequest) throws CompanyDoesntExist
    {
        // Removes every subscription of the company and answers the removed ones (null for none).
        ItineraryDestinationSubscriptionsResponse subscriptions = retrieveCompanyItineraryDestinationSubscriptions(itineraryDestinationSubscriptionsRequest);
        // Guards the null that retrieval returns for a company with no subscriptions.
        if(subscriptions != null)
        {
            for(ItineraryDestinationSubscriptionsEntity subscription : subscriptions.getSubscriptionsEntities())
            {
                entityManager.remove(subscription);
            }
        }
        // The returned response still holds the entity objects that were just removed.
        return subscriptions;
    }
}
