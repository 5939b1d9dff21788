/*
 * Holds the outcome of a policy validation as a mutable list of failed constraints.
 */
package com.dortanex.approval.policy;

import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;

import java.util.ArrayList;
import java.util.List;

public class ValidateApprovalResponse {

	public List<IsConstraintSatisfiedResult> getApprovalRequestConstraintViolations() {
		return approvalRequestConstraintViolations;
	}

	/**
	 * Created eagerly, so the getter never returns null and callers can add to it directly.
	 */
	private List<IsConstraintSatisfiedResult> approvalRequestConstraintViolations = new ArrayList<IsConstraintSatisfiedResult>();
}
