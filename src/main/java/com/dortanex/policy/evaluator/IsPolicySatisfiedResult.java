/*
 * Outcome of a policy evaluation: an overall EvaluationResult plus the per-constraint results that
 * did not pass.
 */
package com.dortanex.policy.evaluator;

import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IsPolicySatisfiedResult implements Serializable {

	/**
	 * Defaults to False, so a result whose satisfied value is never set reports the policy as
	 * unsatisfied.
	 */
	private EvaluationResult satisfied = EvaluationResult.False;
	/**
	 * Starts as an empty, mutable list, and callers may add failures directly to the list that the
	 * getter returns.
	 */
	private List<IsConstraintSatisfiedResult> constraintsThatFailed = new ArrayList<IsConstraintSatisfiedResult>();

	public EvaluationResult getSatisfied() {
		return satisfied;
	}

	public void setSatisfied(EvaluationResult satisfied) {
		this.satisfied = satisfied;
	}

	public List<IsConstraintSatisfiedResult> getConstraintsThatFailed() {
		return constraintsThatFailed;
	}

	public void setConstraintsThatFailed(List<IsConstraintSatisfiedResult> constraintsThatFailed) {
		this.constraintsThatFailed = constraintsThatFailed;
	}
}
