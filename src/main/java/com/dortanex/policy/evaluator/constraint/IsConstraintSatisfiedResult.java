/*
 * Holds the outcome of a constraint evaluation, together with the evaluated constraint and the
 * assertion results that failed.
 */
package com.dortanex.policy.evaluator.constraint;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.Constraint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IsConstraintSatisfiedResult implements Serializable {
	    /**
	     * Defaults to False, not NotApplicable as the assertion result does, so a result whose
	     * outcome is never set reads as unsatisfied.
	     */
	    private EvaluationResult satisfied = EvaluationResult.False;
	    private Constraint constraint;
		/**
		 * Holds whole assertion results rather than assertions, so each entry keeps its own
		 * outcome and failed-assertion list; the getter returns this live list.
		 */
		private List<IsAssertionSatisfiedResult> assertionsThatFailed = new ArrayList<IsAssertionSatisfiedResult>();
		
	  


		public List<IsAssertionSatisfiedResult> getAssertionsThatFailed() {
			return assertionsThatFailed;
		}

		public void setAssertionsThatFailed(
				List<IsAssertionSatisfiedResult> assertionsThatFailed) {
			this.assertionsThatFailed = assertionsThatFailed;
		}

		public EvaluationResult getSatisfied() {
			return satisfied;
		}

		public void setSatisfied(EvaluationResult satisfied) {
			this.satisfied = satisfied;
		}

		public Constraint getConstraint() {
			return constraint;
		}

		public void setConstraint(Constraint constraint) {
			this.constraint = constraint;
		}
		
	
}
