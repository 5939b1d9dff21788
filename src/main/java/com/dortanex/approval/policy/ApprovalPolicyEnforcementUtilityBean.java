/*
 * Validates an approval request and its current trip against the policy that governs the trip's
 * company, and returns each failed constraint. The public method runs the check only when both the
 * trip and the request are present. Otherwise it returns an empty response. The private helper
 * looks up the company policy through the injected Policies service, puts the trip and the request
 * into an evaluator context and passes everything to the PolicyEvaluator. A company with no
 * governing policy, or one the policy service does not know, yields no violations. Context
 * problems surface as InsufficientInformationToEvaluate.
 */
package com.dortanex.approval.policy;

import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.IsPolicySatisfiedRequest;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.PolicyEvaluator;
import com.dortanex.policy.evaluator.constraint.ConstraintEvaluator;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;
import com.dortanex.transit._2011a.policy.Policy;
import com.dortanex.transit._2011a.policy.service.GetPolicyThatGovernsRequest;
import com.dortanex.transit._2011a.policy.service.soap.EntityNotGovernedByPolicy;
import com.dortanex.transit._2011a.policy.service.soap.NoSuchEntity;
import com.dortanex.transit._2011a.policy.service.soap.Policies;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Checks an ApprovalRequest against corporate policies.
 *
 */

@Stateless
@Local(ApprovalPolicyEnforcementUtility.class)
public class ApprovalPolicyEnforcementUtilityBean implements ApprovalPolicyEnforcementUtility {

	/**
	 * Container-injected service that finds the policy governing a given entity URI.
	 */
	@EJB
	Policies policies;
	
	@EJB
	PolicyEvaluator policyEvaluator;

	@EJB
	ConstraintEvaluator constraintEvaluator;

	@Override
	public ValidateApprovalResponse validateApprovalRequest(
			ValidateApprovalRequest validateApprovalRequest) throws InsufficientInformationToEvaluate {

		ValidateApprovalResponse responseToCaller = new ValidateApprovalResponse();
		
		// Both parts are required; if either is null, the response goes back with an empty
		// violation list and nothing is thrown.
		if ( (validateApprovalRequest.getCurrentTrip() != null) && (validateApprovalRequest.getApprovalRequest() != null)) {
			
			// does the approval request violate any corporate policies?
			responseToCaller.getApprovalRequestConstraintViolations().addAll(validateAgainstCorporatePolicy(validateApprovalRequest));
		}
		
		return responseToCaller;
	}
	
	private List<IsConstraintSatisfiedResult> validateAgainstCorporatePolicy(ValidateApprovalRequest validateApprovalRequest) throws InsufficientInformationToEvaluate {
		// A trip without a company URI cannot be matched to a policy, so this case throws rather
		// than reporting no violations.
		if ((validateApprovalRequest.getCurrentTrip() != null) && (validateApprovalRequest.getCurrentTrip().getCompanyURI() != null)) {
			GetPolicyThatGovernsRequest getPolicyThatGovernsRequest = new GetPolicyThatGovernsRequest();
			getPolicyThatGovernsRequest.setEntityUri(validateApprovalRequest.getCurrentTrip().getCompanyURI());
			// Empty list returned by the two fault branches below, where no policy applies to the
			// company.
			List<IsConstraintSatisfiedResult> violations = new ArrayList<IsConstraintSatisfiedResult>();
			try {
				Policy corporatePolicy = policies.getPolicyThatGoverns(getPolicyThatGovernsRequest).getPolicy();
				
				// create evaluator context and add information that can be used for evaluating constraints
				EvaluatorContext evaluatorContext = new EvaluatorContext();
				// Trip and request are stored under fixed keys, so any consumer of the context
				// must look them up by exactly these names.
				evaluatorContext.getData().put("currentTrip", validateApprovalRequest.getCurrentTrip());
				evaluatorContext.getData().put("approvalRequest", validateApprovalRequest.getApprovalRequest());
				
				// create request to evaluate/determine whether corporate policy is satisfied by the proposed approvalrequest
				IsPolicySatisfiedRequest isPolicySatisfiedRequest = new IsPolicySatisfiedRequest(validateApprovalRequest.getApprovalRequest(),
						corporatePolicy,
						evaluatorContext);
				
				// evaluate
				try {
					// Returns the evaluator's failed-constraint list directly, not the local
					// violations list.
					return policyEvaluator.isPolicySatisfied(isPolicySatisfiedRequest).getConstraintsThatFailed();
				} catch (InvalidContextDataException e) {
					// Converted to the checked exception the interface declares, carrying the
					// offending property name so callers can see which context entry was missing
					// or invalid.
					throw new InsufficientInformationToEvaluate("Missing or invalid information in context: " + e.getPropertyName(), e);
				} catch (NoAssertionEvaluatorFound e) {
					// Thrown unchecked, so the EJB container treats it as a system exception
					// rather than an application exception.
					throw new RuntimeException("Corporate policy makes assertions that are not supported by the evaluator", e);
				} catch (NoSubjectToEvaluateException e) {
					throw new RuntimeException("No subject provided to validate against corporate policy", e);
				}
			
			} catch (EntityNotGovernedByPolicy e) {
				// no policy governs this company, so no violations can exist
				return violations;
				
			} catch (NoSuchEntity e) {
				// no record of the company existing
				logger.warn("Policies indicate that entity does, in fact, not exist: " + (e.getFaultInfo() != null ? e.getFaultInfo().getEntityUri() : "(unknown)"));
				// An unknown company is logged as a warning and, like an ungoverned one, produces
				// no violations; the fault info may be null, hence the fallback text.
				return violations;
			} 
			

		} else {
			throw new InsufficientInformationToEvaluate("Current trip must indicate a company (uri)");
		}
	}
	
	/**
	 * Static log4j logger, used only by the NoSuchEntity branch.
	 */
	private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(ApprovalPolicyEnforcementUtilityBean.class.getName());
}
