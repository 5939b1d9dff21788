/*
 * Answers two questions about a merchant's optional workflow-step subscriptions: which
 * subscriptions it holds, and whether it holds one for a given step. Both methods first load the
 * merchant by primary key through the injected EntityManager and raise UnknownOrganisation if it
 * is absent, so no subscription query runs for an unknown merchant. Each then runs a named JPA
 * query with positional parameters and copies the outcome into a freshly built response object.
 */
package com.dortanex.trip.workflow.subscription.impl;

import com.dortanex.trip.workflow.subscription.CheckIfSubscribedToWorkflowStepRequest;
import com.dortanex.trip.workflow.subscription.CheckIfSubscribedToWorkflowStepResponse;
import com.dortanex.trip.workflow.subscription.GetWorkflowStepSubscriptionsRequest;
import com.dortanex.trip.workflow.subscription.GetWorkflowStepSubscriptionsResponse;
import com.dortanex.trip.workflow.subscription.OptionalWorkflowStepSubscription;
import com.dortanex.trip.workflow.subscription.OptionalWorkflowStepSubscriptionServices;
import com.dortanex.trip.workflow.subscription.UnknownOrganisation;

import entity.Merchants;

import java.util.List;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

public class OptionalWorkflowStepSubscriptionServicesImpl implements OptionalWorkflowStepSubscriptionServices
{
    @PersistenceContext
    private EntityManager entityManager;

    @Override
    public GetWorkflowStepSubscriptionsResponse getWorkflowStepSubscription(GetWorkflowStepSubscriptionsRequest getTripEventSubscriptionsRequest) throws UnknownOrganisation
    {
        // EntityManager.find returns null when no row has this key, which the check below turns
        // into UnknownOrganisation.
        Merchants merchants = entityManager.find(Merchants.class, getTripEventSubscriptionsRequest.getMerchantId());

        if (merchants == null)
        {
            throw new UnknownOrganisation();
        }

        Query findSubscriptions = entityManager.createNamedQuery("OptionalWorkflowStepSubscription.findByMerchantId");
        findSubscriptions.setParameter(1, Long.valueOf(getTripEventSubscriptionsRequest.getMerchantId()));
        // A merchant with no subscriptions gets an empty list here, so the response carries no
        // subscriptions rather than an error.
        List<OptionalWorkflowStepSubscription> subscriptionList = findSubscriptions.getResultList();
        GetWorkflowStepSubscriptionsResponse response = new GetWorkflowStepSubscriptionsResponse();
        // The query results are appended to the list the response object exposes, so the response
        // starts empty and holds exactly these rows.
        response.getSubscriptions().addAll(subscriptionList);
        return response;
    }

    private static final Logger logger = Logger.getLogger(OptionalWorkflowStepSubscriptionServicesImpl.class.getName());

    @Override
    public CheckIfSubscribedToWorkflowStepResponse checkIfSubscribedToWorkflowStep(CheckIfSubscribedToWorkflowStepRequest checkIfSubscribedToEventRequest) throws UnknownOrganisation
    {
        Merchants merchants = entityManager.find(Merchants.class, checkIfSubscribedToEventRequest.getMerchantId());

        if (merchants == null)
        {
            throw new UnknownOrganisation();
        }

        // The response is built before the query so that both the found and the not-found branch
        // can set its flag.
        CheckIfSubscribedToWorkflowStepResponse checkIfSubscribedToEventResponse = new CheckIfSubscribedToWorkflowStepResponse();

        try
        {
            Query findSubscription = entityManager.createNamedQuery("OptionalWorkflowStepSubscription.findByMerchantIdAnEventType");
            findSubscription.setParameter(1, checkIfSubscribedToEventRequest.getMerchantId());
            findSubscription.setParameter(2, checkIfSubscribedToEventRequest.getOptionalWorkflowStep());
            // The returned entity is discarded and only its existence matters; getSingleResult
            // throws NoResultException when nothing matches, and more than one match raises
            // NonUniqueResultException, which is not caught here.
            findSubscription.getSingleResult();
            checkIfSubscribedToEventResponse.setSubscribed(true);
        }
        catch (NoResultException noResultException)
        {
            // No matching subscription row is reported as not subscribed rather than as an error.
            checkIfSubscribedToEventResponse.setSubscribed(false);
        }
        return checkIfSubscribedToEventResponse;
    }
}
