package com.dortanex.policy.violations;

import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

import javax.ejb.Local;

/**
 * A PolicyViolation represents an unauthorized 
 * party's failure to comply with a company policy.
 * This interface provides a means to record such violations.
 * 
 */
@Local
public interface PolicyViolation {
	
	/**
	 * Records a policy constraint violation.
	 * 
	 * @param request
	 * @return
	 */
	public RecordPolicyConstraintViolationResponse recordPolicyConstraintViolation(RecordPolicyConstraintViolationRequest request)
			throws CompanyDoesNotExistException, InsufficientInformationToEvaluate, PersonDoesNotExistException, UnsupportedAssertionType;
}
