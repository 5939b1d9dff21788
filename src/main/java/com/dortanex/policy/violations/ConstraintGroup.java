/*
 * Holds one row of a violated-constraints summary: a constraint id, its description and an Integer
 * tally, set through the three-argument constructor or through the setters.
 */
package com.dortanex.policy.violations;

/**
 * A grouped tally of constraint violations by number
 */
public class ConstraintGroup {

	public ConstraintGroup() {

	}

	public ConstraintGroup(Long constraintId, String constraintDescription, Integer count) {
		this.constraintId = constraintId;
		this.constraintDescription = constraintDescription;
		this.count = count;
	}

	public Long getConstraintId() {
		return constraintId;
	}
	public void setConstraintId(Long constraintId) {
		this.constraintId = constraintId;
	}
	public String getConstraintDescription() {
		return constraintDescription;
	}
	public void setConstraintDescription(String constraintDescription) {
		this.constraintDescription = constraintDescription;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * equals and hashCode are not overridden, so two groups with the same id stay distinct in a
	 * HashSet.
	 */
	private Long constraintId;
	private String constraintDescription;
	private Integer count;
}
