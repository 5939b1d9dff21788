/*
 * Carries the inputs to one assertion evaluation: the assertion to test, the object it is tested
 * against, and the evaluator context that supplies the dispatching evaluator and the context data.
 * Instances are mutable, and composite evaluators reuse one instance, swapping only the assertion.
 */
package com.dortanex.policy.evaluator.assertion;

import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.transit._2008a.Assertion;

import java.io.Serializable;

public class IsAssertionSatisfiedRequest implements Serializable{
	
	public IsAssertionSatisfiedRequest() {}

	public IsAssertionSatisfiedRequest(Assertion assertion, Object subject,EvaluatorContext evaluatorContext) {
		setAssertion(assertion);
		setSubject(subject);
		setEvaluatorContext(evaluatorContext);
	}
    private Assertion assertion;
    private Object subject;
    private EvaluatorContext evaluatorContext;
	public Assertion getAssertion() {
		return assertion;
	}
	public void setAssertion(Assertion assertion) {
		this.assertion = assertion;
	}
	public Object getSubject() {
		return subject;
	}
	public void setSubject(Object subject) {
		this.subject = subject;
	}
	public EvaluatorContext getEvaluatorContext() {
		return evaluatorContext;
	}
	public void setEvaluatorContext(EvaluatorContext evaluatorContext) {
		this.evaluatorContext = evaluatorContext;
	}
}
