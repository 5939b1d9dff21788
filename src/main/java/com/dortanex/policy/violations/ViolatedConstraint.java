package com.dortanex.policy.violations;

/**
 * A ViolatedConstraint holds the description of
 * a violated constraint and the total number
 * of times it was violated.
 * 
 */
public class ViolatedConstraint {

	/**
	 * Both fields stay null until set, including the count the sorting comparator reads.
	 */
	public ViolatedConstraint() { }

	public ViolatedConstraint(String description, Integer numberOfTimesViolated) {
		this.description = description;
		this.numberOfTimesViolated = numberOfTimesViolated;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getNumberOfTimesViolated() {
		return numberOfTimesViolated;
	}

	public void setNumberOfTimesViolated(Integer numberOfTimesViolated) {
		this.numberOfTimesViolated = numberOfTimesViolated;
	}

	private String description;
	private Integer numberOfTimesViolated;
}
