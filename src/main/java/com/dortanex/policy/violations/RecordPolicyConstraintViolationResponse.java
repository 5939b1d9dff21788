/*
 * Wraps the ConstraintViolation that recording produced; the no-argument constructor leaves it
 * null until setConstraintViolation is called.
 */
package com.dortanex.policy.violations;

import com.dortanex.constraintViolation.ConstraintViolation;

/**
 * Represents the response to recording a policy
 * constraint violation.
 * 
 */
public class RecordPolicyConstraintViolationResponse {

	public RecordPolicyConstraintViolationResponse(ConstraintViolation constraintViolation) {
		this.setConstraintViolation(constraintViolation);
	}
	
	public RecordPolicyConstraintViolationResponse() { }

	public ConstraintViolation getConstraintViolation() {
		return constraintViolation;
	}

	public void setConstraintViolation(ConstraintViolation constraintViolation) {
		this.constraintViolation = constraintViolation;
	}

	private ConstraintViolation constraintViolation = null;
}
