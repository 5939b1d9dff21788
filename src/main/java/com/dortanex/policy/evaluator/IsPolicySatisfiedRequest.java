/*
 * Bundles everything one policy evaluation needs: the subject being judged, the policy to apply
 * and the context with its data and evaluator. The subject is typed Object, so any kind of value
 * can be judged.
 */
package com.dortanex.policy.evaluator;

import com.dortanex.transit._2011a.policy.Policy;

import java.io.Serializable;

/**
 * Operation request
 * 
 */
public class IsPolicySatisfiedRequest implements Serializable {

	private Policy policy;
	private Object subject;
	private EvaluatorContext evaluatorContext;

	public IsPolicySatisfiedRequest() {

	}

	/**
	 * Takes its arguments in the order subject, policy, context, which differs from the field
	 * order, and sets each one through its setter.
	 */
	public IsPolicySatisfiedRequest(Object subject, Policy policy, EvaluatorContext evaluatorContext) {
		setSubject(subject);
		setPolicy(policy);
		setEvaluatorContext(evaluatorContext);
	}

	public Policy getPolicy() {
		return policy;
	}

	public void setPolicy(Policy policy) {
		this.policy = policy;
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
