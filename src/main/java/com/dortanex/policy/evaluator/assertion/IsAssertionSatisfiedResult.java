/*
 * Holds the outcome of an assertion evaluation as an EvaluationResult plus the assertions that
 * failed. Evaluators set the outcome through either setter and append failing assertions to the
 * list the getter returns, which is the live list.
 */
package com.dortanex.policy.evaluator.assertion;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.transit._2008a.Assertion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IsAssertionSatisfiedResult  implements Serializable
{
    private EvaluationResult satisfied;
    private List<Assertion> assertionsThatFailed = new ArrayList<Assertion>();

    public IsAssertionSatisfiedResult()
    {
    	// An untouched result means NotApplicable, so evaluators that find nothing to check can
    	// return a fresh instance.
    	this.satisfied = EvaluationResult.NotApplicable;
    }
    public IsAssertionSatisfiedResult(EvaluationResult satisfied,
			Collection<? extends Assertion> assertionsThatFailed) {
		super();
		this.satisfied = satisfied;
		// A null collection leaves the list empty; otherwise the elements are added into this
		// result's own list.
		if (assertionsThatFailed != null)
			this.assertionsThatFailed.addAll(assertionsThatFailed);
	}
    
    
	public IsAssertionSatisfiedResult(EvaluationResult satisfied) {
		super();
		this.satisfied = satisfied;
	}	
	
	public EvaluationResult getSatisfied() {
		return satisfied;
	}

	public void setSatisfied(EvaluationResult satisfied) {
		this.satisfied = satisfied;
	}
	public void setSatisfied(boolean result) {
		if (result) { this.satisfied = EvaluationResult.True;}
		else {satisfied = EvaluationResult.False;}
	}

	public List<Assertion> getAssertionsThatFailed() {
		return assertionsThatFailed;
	}

	public void setAssertionsThatFailed(List<Assertion> assertionsThatFailed) {
		this.assertionsThatFailed = assertionsThatFailed;
	}
}
