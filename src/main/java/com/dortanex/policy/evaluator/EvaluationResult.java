/*
 * Three-valued evaluation outcome, where NotApplicable sits beside True and False.
 */
package com.dortanex.policy.evaluator;

public enum EvaluationResult {

	True, False, NotApplicable

}
