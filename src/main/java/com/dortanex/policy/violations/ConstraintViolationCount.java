/*
 * Holds one tally row that links a constraint id and description to a count and to a person,
 * identified by name and a BigInteger member id. It has no explicit constructor, so every field
 * stays null until its setter is called.
 */
package com.dortanex.policy.violations;

import java.math.BigInteger;

public class ConstraintViolationCount {

	public Long getConstraintId() {
		return constraintId;
	}
	public void setConstraintId(Long constraintId) {
		this.constraintId = constraintId;
	}
	public Integer getCount() {
		return count;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public BigInteger getMemberId() {
		return memberId;
	}
	public void setMemberId(BigInteger memberId) {
		this.memberId = memberId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setCount(Integer count) {
		this.count = count;
	}

	private Long constraintId;
	private String description;
	private Integer count;
	private String  personName;
	private BigInteger memberId;

}
