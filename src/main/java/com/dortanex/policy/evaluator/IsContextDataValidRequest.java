/*
 * Pairs an assertion evaluator with the context whose data it should check, as input to
 * IsContextDataValid.
 */
package com.dortanex.policy.evaluator;

import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;

import java.io.Serializable;

public class IsContextDataValidRequest implements Serializable {

	private AssertionEvaluator evaluator;

	private EvaluatorContext context;

	public AssertionEvaluator getEvaluator() {
		return evaluator;
	}

	public void setEvaluator(AssertionEvaluator evaluator) {
		this.evaluator = evaluator;
	}

	public EvaluatorContext getContext() {
		return context;
	}

	public void setContext(EvaluatorContext context) {
		this.context = context;
	}

}
