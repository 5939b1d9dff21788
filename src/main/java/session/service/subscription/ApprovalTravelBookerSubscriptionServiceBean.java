/*
 * Manages approval travel booker subscriptions for a merchant, keyed by the merchant's URL used as
 * the corporate URI. Each operation that takes a merchant id first loads the merchant by primary
 * key and throws CompanyDoesNotExistException when it is absent. Adding first checks for a
 * subscription with the same URI and e-mail, so this path reuses a match instead of inserting
 * another; removal looks the subscription up by id and ignores a missing one.
 */
package session.service.subscription;

import com.dortanex.approval.subscription.ApprovalTravelBookerSubscription;

import entity.Merchants;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import session.service.CompanyDoesNotExistException;

@Stateless
@Local(ApprovalTravelBookerSubscriptionServiceLocal.class)
public class ApprovalTravelBookerSubscriptionServiceBean implements ApprovalTravelBookerSubscriptionServiceLocal
{
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<ApprovalTravelBookerSubscription> findAllApprovalSubscriptionsForMerchant(Long merchantId) throws CompanyDoesNotExistException
    {
        Merchants merchant = entityManager.find(Merchants.class, merchantId);

        if (merchant == null) 
        {
            throw new CompanyDoesNotExistException("Company ID: " + merchantId  + " does not exist.");
        }

        logger.log(Level.FINE, "Found merchant with ID: " + merchantId
                + " preparing to return approval notification emails.");

        // Subscriptions are matched by the merchant's URL, not its id, so merchants sharing a URL
        // see the same subscriptions.
        return entityManager.createNamedQuery("ApprovalTravelBookerSubscription.findByCorporateUri",
                ApprovalTravelBookerSubscription.class)
                .setParameter("corporateUri", merchant.getUrl()).getResultList();

    }

    @Override
    public ApprovalTravelBookerSubscription addApprovalTravelBookerSubscription(
            ApprovalTravelBookerSubscriptionCreateRequest req) throws CompanyDoesNotExistException 
    {
        ApprovalTravelBookerSubscription approvalTravelBookerSubscription = new ApprovalTravelBookerSubscription();
        Merchants merchant = entityManager.find(Merchants.class, req.getMerchantId());
        if (merchant == null) {
            throw new CompanyDoesNotExistException("Company ID: " + req.getMerchantId() + " does not exist.");
        }

        // The lookup for a match runs before anything is written; the new object built above is
        // discarded when a match is found.
        ApprovalTravelBookerSubscription existing = getByEMailAndCompany(merchant.getUrl(), req.getEmail());
        if(existing == null)
        {
            logger.fine("Creating new subscription for company ID: " + req.getMerchantId() + ".");
            approvalTravelBookerSubscription.setCorporateUri(merchant.getUrl());
            approvalTravelBookerSubscription.setEmailAddress(req.getEmail());
            approvalTravelBookerSubscription.setEmailName(req.getName());
            entityManager.persist(approvalTravelBookerSubscription);
            return approvalTravelBookerSubscription;
        }

        logger.fine("Updating existing subscription (" + existing.getId() + ") with same address instead of creating new.");

        // With a match and no name, nothing changes and null is returned, so callers must handle a
        // null result; otherwise only the name is updated.
        if (req.getName() != null) {
            existing.setEmailName(req.getName());
            entityManager.merge(existing);
            return existing;
        } 
	else
	{
            return null;
        }
    }

    private ApprovalTravelBookerSubscription getByEMailAndCompany(String corpUri, String email)
    {
            List<ApprovalTravelBookerSubscription> subs = entityManager.createNamedQuery(
                "ApprovalTravelBookerSubscription.findByCorporateUriAndMail",
                ApprovalTravelBookerSubscription.class)
                .setParameter("corporateUri", corpUri)
                .setParameter("emailAddress", email)
                .getResultList();

            // If several rows match, the first in query order is returned; an empty list gives
            // null.
            return subs.isEmpty() ? null : subs.iterator().next();
        
    }

    @Override
    public void removeApprovalTravelBookerSubscription(Long approvalTravelBookerSubscriptionId) {
        try {
            ApprovalTravelBookerSubscription approvalTravelBookerSubscription = entityManager.createNamedQuery(
                    "ApprovalTravelBookerSubscription.findById", ApprovalTravelBookerSubscription.class)
                    .setParameter(1, approvalTravelBookerSubscriptionId).getSingleResult();

            // The entity returned by the query is managed, so remove can act on it directly.
            entityManager.remove(approvalTravelBookerSubscription);
        } catch (NoResultException e) {
            // A missing id is not an error: it is logged at FINE and the method returns normally.
            logger.log(Level.FINE, "Approval Travel Booker Subscription not found. " + approvalTravelBookerSubscriptionId);
        }
    }
    /**
     * One logger shared by all bean instances; every message here goes out at FINE level.
     */
    private static final Logger logger = Logger.getLogger(ApprovalTravelBookerSubscriptionServiceLocal.class.getName());
}
