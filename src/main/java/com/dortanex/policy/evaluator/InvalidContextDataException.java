/*
 * Checked exception that records which evaluator rejected which property of which
 * EvaluatorContext, with the details also written into the message.
 */
package com.dortanex.policy.evaluator;

import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;

public class InvalidContextDataException extends Exception {

	private AssertionEvaluator evaluator;
	private String propertyName;
	private EvaluatorContext context;

	public InvalidContextDataException(AssertionEvaluator evaluator,
			String propertyName, EvaluatorContext context) {
		// Calls getClass on the evaluator, so passing a null evaluator throws NullPointerException
		// before the exception exists.
		super("The evaluator: " + evaluator.getClass().getName()
				+ " found invalid or missing property: " + propertyName
				+ " in EvaluatorContext data map.");

		this.evaluator = evaluator;
		this.propertyName = propertyName;
		this.context = context;
	}
	
	public InvalidContextDataException(AssertionEvaluator evaluator,
			String propertyName, EvaluatorContext context, Class expected, Class actual) {
		// Both classes must be non-null. For property rate holding a String where a BigDecimal was
		// expected, the message ends "Actual: java.lang.String Expected: java.math.BigDecimal".
		// The classes are kept only in this message, not in fields.
		super("The evaluator: " + evaluator.getClass().getName()
				+ " found invalid type class: " + propertyName
				+ " in EvaluatorContext data map: "
				+ "Actual: " + actual.getName() + " Expected: " + expected.getName());

		this.evaluator = evaluator;
		this.propertyName = propertyName;
		this.context = context;
	}

	public AssertionEvaluator getEvaluator() {
		return evaluator;
	}

	public void setEvaluator(AssertionEvaluator evaluator) {
		this.evaluator = evaluator;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public EvaluatorContext getContext() {
		return context;
	}

	public void setContext(EvaluatorContext context) {
		this.context = context;
	}
}
