/*
 * Administers stored policies as a stateless web-service bean: create, update, activate,
 * deactivate and remove. Incoming transport policies are first checked by
 * performPersistenceValidationOnPolicy, then converted by PolicyTypeCaster and written through the
 * injected EntityManager. Operations on an existing policy start with checkIfPolicyExists, which
 * turns an unknown URI into a NoSuchPolicy fault. Activation looks for another policy governing
 * each of the policy's entities, then either strips that entity from the other policy or
 * deactivates it, and reports each change in the response. Policy URIs come from
 * PolicyUriGenerator, built from numeric ids.
 */
package com.dortanex.policy.impl;

import com.dortanex.policy.entity.GovernedEntity;
import com.dortanex.policy.entity.Policy;
import com.dortanex.policy.entity.core.Constraint;
import com.dortanex.policy.util.PolicyTypeCaster;
import com.dortanex.policy.util.PolicyUriGenerator;
import com.dortanex.policy.validate.PolicyValidator;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2011a.policy.admin.ActivatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.ActivatePolicyResponse;
import com.dortanex.transit._2011a.policy.admin.CreatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.CreatePolicyResponse;
import com.dortanex.transit._2011a.policy.admin.DeActivatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.DeActivatePolicyResponse;
import com.dortanex.transit._2011a.policy.admin.NoLongerGovernedByPolicy;
import com.dortanex.transit._2011a.policy.admin.PolicyDeActivationNotification;
import com.dortanex.transit._2011a.policy.admin.RemovePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.RemovePolicyResponse;
import com.dortanex.transit._2011a.policy.admin.UpdatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.UpdatePolicyResponse;
import com.dortanex.transit._2011a.policy.admin.soap.ConflictingConstraints;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;
import com.dortanex.transit._2011a.policy.admin.soap.DuplicateConstraints;
import com.dortanex.transit._2011a.policy.admin.soap.NoSuchPolicy;
import com.dortanex.transit._2011a.policy.admin.soap.PolicyAdministration;
import com.dortanex.transit._2011a.policy.admin.soap.PolicyGovernsNoEntities;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless 
@Local ({PolicyAdministration.class})
@WebService(
	endpointInterface = "com.dortanex.transit._2011a.policy.admin.soap.PolicyAdministration"
)
public class PolicyAdministrationImpl implements PolicyAdministration {
	
	// Injected through setEntityManager; every operation reads and writes through it.
	EntityManager entityManager;
	private static final Logger logger = Logger.getLogger ( PolicyAdministrationImpl.class);
	
	@Override
	public CreatePolicyResponse createPolicy(
		CreatePolicyRequest createPolicyRequest
	) throws ConflictingConstraints, ConstraintsNotFullySpecified,
			DuplicateConstraints, PolicyGovernsNoEntities,
			UnsupportedAssertionType {
		logger.debug( this.getClass().getName() + ".createPolicy()" );
		
		// Validation runs before conversion and before any query, so the declared validation
		// faults leave the store untouched.
		performPersistenceValidationOnPolicy(createPolicyRequest.getPolicy());
		
		// toPersistentPolicy may throw UnsupportedAssertionType, which createPolicy declares and
		// passes straight to the caller.
		Policy policy = PolicyTypeCaster.toPersistentPolicy (createPolicyRequest.getPolicy());
		
		// The provisional URI number is the highest stored id plus one. An empty table yields null,
		// so it starts at 1; a maximum of 41 gives generatePolicyURI(42). It is replaced by the
		// assigned id once the insert has been flushed.
		Query query = this.entityManager.createNamedQuery ("Policy.findMaxId");
		Long result = (Long) query.getSingleResult();
		
		if(result == null) result = 0L;
		long maxLongNo = result.longValue() + 1; 
		String policyURI = null;
		// maxLongNo is at least 1 unless the stored maximum is Long.MAX_VALUE; adding one then
		// wraps to a negative number and no provisional URI is set.
		if(maxLongNo > 0) {
			policyURI = PolicyUriGenerator.generatePolicyURI (maxLongNo);
			policy.setPolicyURI (policyURI);
		} 
		
		if(policy==null) 
			throw new RuntimeException (
				"Policy could not be casted to peristent entity for unkown reason : " + 
				createPolicyRequest.getPolicy().toString()
			);
			
		try {
			// Flushing forces the insert so the generated id can be read back on the next line.
			this.entityManager.persist(policy);
			this.entityManager.flush();
			// The assigned id is unique even when requests run concurrently, so the URI uses it.
			if(policy.getId() != null && policy.getId().longValue() > 0) {
				policyURI = PolicyUriGenerator.generatePolicyURI (policy.getId().longValue());
				policy.setPolicyURI (policyURI);
				// A second flush writes the id-based URI within the same transaction.
				this.entityManager.flush();
			}
		} catch(Exception ex) {
			// Any persistence failure is logged and rethrown unchecked, so it reaches the
			// container as a system exception rather than a declared fault.
			logger.error(ex.getMessage(), ex);
			throw new RuntimeException (ex);
		}
		
		CreatePolicyResponse retval = null;
		
		// The response carries a URI only when an id was assigned; otherwise it is returned empty.
		if( policy.getId() != null ) {
			retval = new CreatePolicyResponse();
			retval.setPolicyUri (policyURI);
		} else {
			retval = new CreatePolicyResponse();
		}
		
		return retval;
	}
	
	/**
	 * Validates the policy against the PolicyGovernsNoEntities, DuplicateConstraints
	 * and ConstraintsNotFullySpecified rules and rethrows the matching fault.
	 * Any other validation fault is only logged.
	 * @param policy
	 * @throws ConflictingConstraints
	 * @throws DuplicateConstraints
	 * @throws ConstraintsNotFullySpecified
	 * @throws PolicyGovernsNoEntities
	 */
	private void performPersistenceValidationOnPolicy(
		com.dortanex.transit._2011a.policy.Policy policy
	) throws ConflictingConstraints, DuplicateConstraints, ConstraintsNotFullySpecified, PolicyGovernsNoEntities {
		ValidationRequest validationRequest = new ValidationRequest();
		validationRequest.setObjectToValidate (policy);
		validationRequest.getValidationTypes().add (ValidationType.PolicyGovernsNoEntities);
		validationRequest.getValidationTypes().add (ValidationType.DuplicateConstraints);
		validationRequest.getValidationTypes().add (ValidationType.ConstraintsNotFullySpecified);
		
		try {
			PolicyValidator.validate (validationRequest);
		} catch (ValidationException ex) {
			if(ex.getInnerException() instanceof DuplicateConstraints)
				throw (DuplicateConstraints) ex.getInnerException();
			else if(ex.getInnerException() instanceof PolicyGovernsNoEntities)
				throw (PolicyGovernsNoEntities) ex.getInnerException();
			else if(ex.getInnerException() instanceof ConstraintsNotFullySpecified)
				throw (ConstraintsNotFullySpecified) ex.getInnerException();
			else
				logger.warn("An unknown validation exception was caught while validating policy creation : " + ex.getInnerException().getMessage());
		}
	}

	@Override
	public UpdatePolicyResponse updatePolicy(
		UpdatePolicyRequest updatePolicyRequest
	) throws ConflictingConstraints, NoSuchPolicy, DuplicateConstraints,
			ConstraintsNotFullySpecified, PolicyGovernsNoEntities {
		// Existence is checked before validation, so an unknown URI yields NoSuchPolicy even when
		// the new content is also invalid.
		Policy mergeDest = checkIfPolicyExists(updatePolicyRequest.getPolicy().getUri());
		performPersistenceValidationOnPolicy (updatePolicyRequest.getPolicy ());
		Policy mergeSrc = null;
		
		try {
			mergeSrc = PolicyTypeCaster.toPersistentPolicy(updatePolicyRequest.getPolicy ());
		} catch (UnsupportedAssertionType e) {
			// updatePolicy does not declare UnsupportedAssertionType, so it is wrapped in an
			// unchecked exception.
			throw new RuntimeException (e.getMessage(), e);
		}
		// Changes are copied onto the managed stored entity instead of merging the converted one,
		// so the stored id and URI are kept.
		mergeEntities(mergeDest, mergeSrc);
		this.entityManager.merge (mergeDest);
		this.entityManager.flush();
		return new UpdatePolicyResponse ();
	}

	// Copies state from mergeSrc onto mergeDest in place. Governed entities are reconciled by URI:
	// dest {a,b} and src {b,c} become {b,c}, with b keeping its existing dest instance.
	private void mergeEntities(Policy mergeDest, Policy mergeSrc) {
		mergeDest.setActive (mergeSrc.isActive ());
		mergeDest.setActivationDate (mergeSrc.getActivationDate());
		mergeDest.setDescription (mergeSrc.getDescription());	
		for(GovernedEntity srcEntity : mergeSrc.getGoverns()) {
			boolean found = false;
			for(GovernedEntity destEntity : mergeDest.getGoverns()) {
				if(destEntity.getUri().equals(srcEntity.getUri())) { found = true; break;}
			}
			if(!found) mergeDest.getGoverns().add(srcEntity);
		}
		// Removal goes through the iterator; removing from the list inside a for-each loop would
		// throw ConcurrentModificationException.
		for(Iterator<GovernedEntity> iter = mergeDest.getGoverns().iterator();iter.hasNext();){
			GovernedEntity destEntity = iter.next();
			boolean found = false;
			for(GovernedEntity srcEntity : mergeSrc.getGoverns()) {
				if(srcEntity.getUri().equals(destEntity.getUri())) { found = true; break;}
			}
			if(!found) iter.remove();
		}
		mergeDest.setName (mergeSrc.getName ());
		// Each old constraint is scheduled for deletion before the list is replaced wholesale by
		// the source constraints.
		for(Constraint c : mergeDest.getConstraints())
			entityManager.remove(c);
		mergeDest.getConstraints().clear();
		mergeDest.getConstraints().addAll(mergeSrc.getConstraints());
	}

	// Shared lookup for update, activate, deactivate and remove; the thrown fault also carries the
	// requested URI.
	private Policy checkIfPolicyExists(String uri) throws NoSuchPolicy {
		Policy policy = null;
		try {
			Query queue = this.entityManager.createNamedQuery ("Policy.findByURI");
			queue.setParameter (1, uri);
			policy = (Policy) queue.getSingleResult ();
		} catch (javax.persistence.NoResultException ex) { policy = null; }
		
		if(policy == null) {
			com.dortanex.transit._2011a.policy.admin.NoSuchPolicy fault = new com.dortanex.transit._2011a.policy.admin.NoSuchPolicy ();
			fault.setPolicyUri (uri);
			throw new NoSuchPolicy("Policy with requested URI(" + uri + ") could not be found.", fault);
		}
		return policy;
	}

	@Override
	public ActivatePolicyResponse activatePolicy(
		ActivatePolicyRequest activatePolicyRequest
	) throws NoSuchPolicy {
		ActivatePolicyResponse response = new ActivatePolicyResponse();
		Policy policy = checkIfPolicyExists (activatePolicyRequest.getPolicyUri());
		List<GovernedEntity> entitiesGovernedByPolicyThatIsToBeActivated = policy.getGoverns ();
		
		// For each governed entity, another policy found governing it is handled by its size.
		// Example: if B governs {e1,e2} and the activated policy governs e1, then e1 is removed
		// from B and a NoLongerGovernedByPolicy notice is added. If B governs only {e1}, B is
		// deactivated and a PolicyDeActivationNotification is added.
		for(GovernedEntity entityGovernedByPolicyThatIsToBeActivated : entitiesGovernedByPolicyThatIsToBeActivated){	
			Policy anotherPolicyThatGovernsTheSameEnity = findPolicyThatGovernsEntity (entityGovernedByPolicyThatIsToBeActivated.getUri());
			if(anotherPolicyThatGovernsTheSameEnity != null) {
				if(anotherPolicyThatGovernsTheSameEnity.getGoverns().size() > 1) {
					removeGovernedEntityFromPolicy(anotherPolicyThatGovernsTheSameEnity, entityGovernedByPolicyThatIsToBeActivated.getUri());
					NoLongerGovernedByPolicy notification = new NoLongerGovernedByPolicy ();
					notification.setEntity (entityGovernedByPolicyThatIsToBeActivated.getUri());
					notification.setPolicyUri(anotherPolicyThatGovernsTheSameEnity.getPolicyURI());
					response.getConsequence ().add (notification);
				} else {
					deActivate (anotherPolicyThatGovernsTheSameEnity);
					
					PolicyDeActivationNotification notification = new PolicyDeActivationNotification ();
					notification.setPolicyUri (anotherPolicyThatGovernsTheSameEnity.getPolicyURI ());
					response.getConsequence ().add (notification);
				}
			}
		}
		// The policy is marked active with the current time only after the other policies have
		// been adjusted.
		policy.setActive(true);
		policy.setActivationDate (new Date());
		this.entityManager.merge (policy);
		return response;
	}
	// Returns null when nothing matches; a second match raises NonUniqueResultException, which is
	// not caught here.
	private Policy findPolicyThatGovernsEntity(String entityUri) {
		try{
			Query query = this.entityManager.createNamedQuery ("Policy.findByGovernedEntityUri");
			query.setParameter (1, entityUri);
			return (Policy) query.getSingleResult ();
		} catch(javax.persistence.NoResultException ex){}
		
		return null;
	}
	private void removeGovernedEntityFromPolicy(Policy policy, String governedEntityUri) {
		GovernedEntity entityToBeRemoved = null;
		// The loop runs to the end, so if several entries share the URI, the last one is removed.
		for(GovernedEntity governedEntity : policy.getGoverns()){
			if(governedEntity.getUri().equals (governedEntityUri))
				entityToBeRemoved = governedEntity;
		}
		if(entityToBeRemoved!=null) {
			policy.getGoverns().remove (entityToBeRemoved);
			this.entityManager.merge (policy);
		}
	}

	// Only the active flag changes; the activation date and governed entities stay as they are.
	private void deActivate(Policy policy) {
		policy.setActive(false);
		this.entityManager.merge (policy);
	}

	@Override
	public DeActivatePolicyResponse deActivatePolicy(
		DeActivatePolicyRequest deActivatePolicyRequest
	) throws NoSuchPolicy {
		Policy policy = checkIfPolicyExists (deActivatePolicyRequest.getPolicyUri());
		// Same effect as deActivate, but found by URI, and no other policy is touched.
		policy.setActive(false);
		this.entityManager.merge (policy);
		return new DeActivatePolicyResponse ();
	}

	@Override
	public RemovePolicyResponse removePolicy(
		RemovePolicyRequest removePolicyRequest
	) throws NoSuchPolicy {
		Policy removeMe = checkIfPolicyExists (removePolicyRequest.getPolicyUri());
		// The entity is removed directly and an empty response returned; nothing is sent to other
		// policies.
		entityManager.remove(removeMe);
		return new RemovePolicyResponse ();
	}
	
	// Setter injection of the container-managed persistence context.
	@PersistenceContext
	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}
}
