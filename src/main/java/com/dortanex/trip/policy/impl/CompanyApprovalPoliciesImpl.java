/*
 * Stores, looks up and deletes the single approval policy attached to a company, using JPA through
 * a container-injected EntityManager. Creating a policy resolves the company's merchant row first,
 * then reuses the id of any policy already stored for that merchant, so merge overwrites it
 * instead of inserting a second row. Lookup and removal share the named query by merchant id.
 * Removal goes through findCompanyApprovalPolicy, so it fails the same way when nothing is stored.
 */
package com.dortanex.trip.policy.impl;

import com.dortanex.trip.policy.CompanyApprovalPolicies;
import com.dortanex.trip.policy.CreateCompanyApprovalPolicyRequest;
import com.dortanex.trip.policy.CreateCompanyApprovalPolicyResponse;
import com.dortanex.trip.policy.GetCompanyApprovalPolicyRequest;
import com.dortanex.trip.policy.GetCompanyApprovalPolicyResponse;
import com.dortanex.trip.policy.NoCompanyApprovalPolicyException;
import com.dortanex.trip.policy.RemoveCompanyApprovalPolicyRequest;
import com.dortanex.trip.policy.RemoveCompanyApprovalPolicyResponse;
import com.dortanex.trip.policy.UnknownCompanyException;

import entity.Merchants;

import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Stateless session bean exposed through the local CompanyApprovalPolicies view; calls run in
 * container-managed transactions by default, so the lookup and the remove in
 * removeCompanyApprovalPolicy share one persistence context.
 */
@Stateless
@Local(com.dortanex.trip.policy.CompanyApprovalPolicies.class)
public class CompanyApprovalPoliciesImpl implements CompanyApprovalPolicies {
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public CreateCompanyApprovalPolicyResponse createCompanyApprovalPolicy(
            CreateCompanyApprovalPolicyRequest createCompanyApprovalPolicyRequest)
            throws UnknownCompanyException {

        CompanyApprovalPolicy companyApprovalPolicy = createCompanyApprovalPolicyRequest.getCompanyApprovalPolicy();
        // A policy without a company or merchant id cannot be tied to a merchant, so it is
        // rejected before any database access.
        if (companyApprovalPolicy.getCompany() == null || companyApprovalPolicy.getCompany().getMerchant_id() == null) {
            throw new UnknownCompanyException();
        }
        Merchants company = entityManager.find(Merchants.class,
                companyApprovalPolicy.getCompany().getMerchant_id());
        // The id must also match a stored merchant; find returns null otherwise, which is reported
        // as the same exception.
        if (company == null) {
            throw new UnknownCompanyException();
        }
        // The managed merchant replaces the caller's partial object, so the merged policy
        // references the stored row.
        companyApprovalPolicy.setCompany(company);
        //Only one company approval policy per company, so find any existing and if present update it.
        final List<CompanyApprovalPolicy> existing = entityManager.createNamedQuery("CompanyApprovalPolicy.findByMerchantId", CompanyApprovalPolicy.class)
                        .setParameter("merchant_id", company.getMerchant_id())
                        .getResultList();
        if (!existing.isEmpty()) {
            logger.fine("Updating existing CompanyApprovalPolicy: " + companyApprovalPolicy.getId());
            // Copying the stored id makes the merge below update that row instead of adding a
            // second policy for the merchant.
            companyApprovalPolicy.setId(existing.iterator().next().getId());
        }

        // The managed copy that merge returns is not kept, and the response carries no data.
        entityManager.merge(companyApprovalPolicy);
        return new CreateCompanyApprovalPolicyResponse();
    }

    @Override
    public GetCompanyApprovalPolicyResponse findCompanyApprovalPolicy(
            GetCompanyApprovalPolicyRequest getCompanyApprovalPolicyRequest)
            throws NoCompanyApprovalPolicyException {


        final List<CompanyApprovalPolicy> existing = entityManager.createNamedQuery("CompanyApprovalPolicy.findByMerchantId", CompanyApprovalPolicy.class)
                        .setParameter("merchant_id", getCompanyApprovalPolicyRequest.getCompanyId())
                        .getResultList();
        // No row for the company id, including an id that matches no merchant, ends in
        // NoCompanyApprovalPolicyException.
        if (existing.isEmpty()) {
            throw new NoCompanyApprovalPolicyException();
        }
        // More than one row is only logged; the first row in query order is the one returned.
        if (existing.size() > 1) {
            logger.fine("Found multiple CompanyApprovalPolicy for company id: " + getCompanyApprovalPolicyRequest.getCompanyId());
        }

        return new GetCompanyApprovalPolicyResponse(existing.get(0));
    }

    @Override
    public RemoveCompanyApprovalPolicyResponse removeCompanyApprovalPolicy(
            RemoveCompanyApprovalPolicyRequest removeCompanyApprovalPolicyRequest)
            throws NoCompanyApprovalPolicyException {
        // The policy that findCompanyApprovalPolicy finds for the company.
        entityManager.remove(findCompanyApprovalPolicy(new GetCompanyApprovalPolicyRequest(
                removeCompanyApprovalPolicyRequest.getCompanyId())).getCompanyApprovalPolicy());
        return new RemoveCompanyApprovalPolicyResponse();
    }
    
    /**
     * Lets the EntityManager be supplied directly when the bean is built without container
     * injection.
     */
    public void setEntityManager(EntityManager entityManager) {
    	this.entityManager = entityManager;
    }
    
    private final static Logger logger = Logger.getLogger(com.dortanex.trip.policy.CompanyApprovalPolicies.class.getName());
}
