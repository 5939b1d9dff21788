package com.dortanex.policy.evaluator.impl;

/**
 * Signals that the context lacks what an assertion needs to be evaluated.
 */
public class InsufficientInformationToEvaluate extends Exception {

	private static final long serialVersionUID = 1L;

	public InsufficientInformationToEvaluate(String message) {
		super(message);
	}

	public InsufficientInformationToEvaluate(String message, Throwable cause) {
		super(message, cause);
	}
}
