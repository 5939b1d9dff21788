/*
 * Declares the local EJB contract that checks an approval request against its governing corporate
 * policy and returns any violations.
 */
package com.dortanex.approval.policy;

import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;

import javax.ejb.Local;

@Local
public interface ApprovalPolicyEnforcementUtility {
	ValidateApprovalResponse validateApprovalRequest(ValidateApprovalRequest validateApprovalRequest) throws InsufficientInformationToEvaluate;
}
