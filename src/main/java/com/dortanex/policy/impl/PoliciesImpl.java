/*
 * Serves read-only policy lookups as a stateless web-service bean. Each operation runs a named
 * query through the injected EntityManager and converts each persistent Policy it returns to the
 * transport type with PolicyTypeCaster. The two single-policy lookups expect exactly one match and
 * raise a fault when none is found. The multi-entity lookup collects every matching policy for a
 * list of entity URIs. Apart from the entity manager and the logger, nothing is shared between
 * calls.
 */
package com.dortanex.policy.impl;

import com.dortanex.policy.entity.Policy;
import com.dortanex.policy.util.PolicyTypeCaster;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;
import com.dortanex.transit._2011a.policy.service.GetPoliciesThatGovernRequest;
import com.dortanex.transit._2011a.policy.service.GetPoliciesThatGovernResponse;
import com.dortanex.transit._2011a.policy.service.GetPolicyRequest;
import com.dortanex.transit._2011a.policy.service.GetPolicyResponse;
import com.dortanex.transit._2011a.policy.service.GetPolicyThatGovernsRequest;
import com.dortanex.transit._2011a.policy.service.GetPolicyThatGovernsResponse;
import com.dortanex.transit._2011a.policy.service.soap.EntityNotGovernedByPolicy;
import com.dortanex.transit._2011a.policy.service.soap.NoSuchEntity;
import com.dortanex.transit._2011a.policy.service.soap.NoSuchPolicy;
import com.dortanex.transit._2011a.policy.service.soap.Policies;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
@Local ({ Policies.class })
@WebService(
	endpointInterface = "com.dortanex.transit._2011a.policy.service.soap.Policies"
)
public class PoliciesImpl implements Policies {
	// Set by the container through setEntityManager; every operation queries through it, so it
	// must be injected before any call.
	EntityManager entityManager;
	Logger logger = Logger.getLogger (PoliciesImpl.class);
	
	@Override
	public GetPolicyResponse getPolicy(
			GetPolicyRequest getPolicyRequest) throws NoSuchPolicy {
		logger.debug( this.getClass().getName() + ".getPolicy()" );
		Query query = this.entityManager.createNamedQuery ("Policy.findByURI");
		query.setParameter(1, getPolicyRequest.getPolicyUri());
		Policy policy = null;

		try{
			// getSingleResult throws NoResultException when nothing matches; swallowing it leaves
			// policy null, so the check below turns it into a NoSuchPolicy fault. A second match
			// raises NonUniqueResultException, which is not caught here.
			policy = (Policy) query.getSingleResult();
		} catch (javax.persistence.NoResultException e) { }
		
		if(policy == null){
			throw new NoSuchPolicy (
				"No such policy " + 
				getPolicyRequest.getPolicyUri(),
				new com.dortanex.transit._2011a.policy.service.NoSuchPolicy ()
			);
		}
		
		GetPolicyResponse response = new GetPolicyResponse ();
		// If conversion throws UnsupportedAssertionType, only a warning is logged and the response
		// goes back without a policy.
		try {response.setPolicy (PolicyTypeCaster.toTransitPolicy(policy));
		} catch (UnsupportedAssertionType e1) {
			logger.warn("An UnsupportedAssertionType exception was caught in the getPolicy() method. This should really be happen as validation would've occurred before the Policy was persisted.");
		}
		return response;
	}
	
	@Override
	public GetPolicyThatGovernsResponse getPolicyThatGoverns(
			GetPolicyThatGovernsRequest getPolicyThatGovernsRequest
	) throws EntityNotGovernedByPolicy, NoSuchEntity {
		logger.debug( this.getClass().getName() + ".getPolicyThatGoverns()" );
		Query query = this.entityManager.createNamedQuery ("Policy.findByGovernedEntityUri");
		query.setParameter(1, getPolicyThatGovernsRequest.getEntityUri());
		Policy policy = null;
		
		try {
			policy = (Policy) query.getSingleResult();
		} catch (javax.persistence.NoResultException e) {}
	
		// A URI that matches no policy falls through to the EntityNotGovernedByPolicy fault below.
		if(policy != null){
			GetPolicyThatGovernsResponse response = new GetPolicyThatGovernsResponse ();
			try {
				response.setPolicy (PolicyTypeCaster.toTransitPolicy(policy));
			} catch (UnsupportedAssertionType e) {
				logger.warn ("An UnsupportedAssertionType exception was caught in the getPolicyThatGoverns() method. This should really be happen as validation would've occurred before the Policy was persisted.");
			}
			return response;
		}
		
		throw new EntityNotGovernedByPolicy (
			"Entity not goverened by policy " + 
			getPolicyThatGovernsRequest.getEntityUri(),
			new com.dortanex.transit._2011a.policy.service.EntityNotGovernedByPolicy()
		);
	}
	// Setter injection of the container-managed persistence context.
	@PersistenceContext
	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}
	/* (non-Javadoc)
	 * @see com.dortanex.transit._2011a.policy.service.soap.Policies#getPoliciesThatGovern(com.dortanex.transit._2011a.policy.service.GetPoliciesThatGovernRequest)
	 */
	@Override
	public GetPoliciesThatGovernResponse getPoliciesThatGovern(
		GetPoliciesThatGovernRequest getPoliciesThatGovernRequest
	) {
		// Results for all requested URIs accumulate in one list in request order, so a policy that
		// governs two of the requested URIs is added twice; an empty request yields an empty
		// response.
		GetPoliciesThatGovernResponse response = new GetPoliciesThatGovernResponse ();
		for(String entityUri : getPoliciesThatGovernRequest.getEntityUri()){
			// The try covers one URI at a time, so a conversion failure skips the rest of that
			// URI's policies, keeps those already added, and moves on to the next URI.
			try {
				Query query = this.entityManager.createNamedQuery ("Policy.findAllByGovernedEntityUri");
				query.setParameter(1, entityUri);
				List<Policy> policies = null;
				// Unlike the single-result lookups, no match here gives an empty list rather than
				// an exception.
				policies = query.getResultList();
				for(Policy policy : policies){
					response.getPolicy().add( PolicyTypeCaster.toTransitPolicy(policy));
					
				}
			} catch (UnsupportedAssertionType e) {
				logger.warn("Entity(" + entityUri + ") does not exist.");
			}
		}
		
		return response;
	}
}
