/*
 * Carries the inputs to one constraint evaluation: the constraint, the subject it is checked
 * against and the evaluator context. Unlike the assertion request, it has only the implicit
 * no-argument constructor, so all three fields are filled through setters.
 */
package com.dortanex.policy.evaluator.constraint;

import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.transit._2008a.Constraint;

import java.io.Serializable;

public class IsConstraintSatisfiedRequest implements Serializable {
    private  Constraint constraint;
    private Object subject;
    private EvaluatorContext evaluatorContext;
    
	public Constraint getConstraint() {
		return constraint;
	}
	public void setConstraint(Constraint constraint) {
		this.constraint = constraint;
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
