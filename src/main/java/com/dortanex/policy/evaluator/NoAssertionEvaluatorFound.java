package com.dortanex.policy.evaluator;

import com.dortanex.transit._2008a.Assertion;

/**
 * Signals that no evaluator exists for a kind of assertion.
 */
public class NoAssertionEvaluatorFound extends Exception {

	private static final long serialVersionUID = 1L;

	private final Assertion assertion;

	public NoAssertionEvaluatorFound(Assertion assertion, String message) {
		super("No assertion evaluator found for " + message);
		this.assertion = assertion;
	}

	public Assertion getAssertion() {
		return assertion;
	}
}
