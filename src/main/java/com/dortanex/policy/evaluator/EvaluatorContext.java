/*
 * Carries the inputs of one evaluation: a map of named values, the assertion evaluator to apply,
 * and the assertion that triggered the evaluation. The map always exists and belongs to the
 * context, and the constructors copy supplied entries into it instead of keeping the caller's map.
 */
package com.dortanex.policy.evaluator;

import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.transit._2008a.Assertion;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EvaluatorContext implements Serializable {
	
	private AssertionEvaluator assertionEvaluator;

	private Map<String, Object> data = new HashMap<String, Object>();

	private Assertion evaluationTrigger;

	public EvaluatorContext() {

	}

	public EvaluatorContext(Map<String, Object> values) {
		// A null or empty map leaves the data map empty instead of failing.
		if (values != null && !values.isEmpty())
			getData().putAll(values);
	}

	public EvaluatorContext(Map<String, Object> data, AssertionEvaluator assertionEvaluator) {
		this(data);
		setAssertionEvaluator(assertionEvaluator);
	}
	
	public AssertionEvaluator getAssertionEvaluator() {
		return this.assertionEvaluator;
	}
	
	public void setAssertionEvaluator(AssertionEvaluator assertionEvaluator) {
		this.assertionEvaluator = assertionEvaluator;
	}

	public Map<String, Object> getData() {
		return data;
	}

	/**
	 * Returns null both when the key is absent and when it is mapped to null, so callers cannot
	 * tell those two cases apart here.
	 */
	public Object getData(String property) {
		return getData().get(property);
	}

	public Assertion getEvaluationTrigger() {
		return evaluationTrigger;
	}

	public void setEvaluationTrigger(Assertion assertion) {
		this.evaluationTrigger = assertion;
	}
}
