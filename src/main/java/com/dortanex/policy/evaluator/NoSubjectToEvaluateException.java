/*
 * Checked exception for an evaluation request that has no subject to judge.
 */
package com.dortanex.policy.evaluator;

public class NoSubjectToEvaluateException extends Exception {

	public NoSubjectToEvaluateException() {

	}

	public NoSubjectToEvaluateException(String message) {
		super(message);
	}

}
