package com.dortanex.policy.violations;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a policy violating requester.
 * 
 */
public class PolicyViolatingRequester {

	/**
	 * Gets a list of violated constraints made by this requester
	 * @return
	 */
	public List<ViolatedConstraint> getViolatedConstraints() {
		// This returns the held list itself, so changes made through it affect this requester.
		return violatedConstraints;
	}

	/**
	 * Sets a list of violated constraints made by this requester
	 * 
	 * @param violatedConstraints
	 */
	public void setViolatedConstraints(List<ViolatedConstraint> violatedConstraints) {
		this.violatedConstraints = violatedConstraints;
	}

	/**
	 * Gets the requester's name
	 * 
	 * @return string
	 */
	public String getRequesterName() {
		return requesterName;
	}

	/**
	 * Sets the requester's name
	 * 
	 * @param requesterName
	 */
	public void setRequesterName(String requesterName) {
		this.requesterName = requesterName;
	}

	/**
	 * Gets this requester's member Id assigned by the 
	 * body that recognizes them.
	 * 
	 * @return BigInteger
	 */
	public BigInteger getMemberId() {
		return memberId;
	}
	
	/**
	 * Sets this requester's member Id assigned by the 
	 * body that recognizes them.
	 * 
	 * @param memberId
	 */
	public void setMemberId(BigInteger memberId) {
		this.memberId = memberId;
	}

	/**
	 * Gets the total number of violations of this requester.
	 * 
	 * @return
	 */
	public Integer getTotalViolations() {
		return totalViolations;
	}

	/**
	 * Sets the total number of violations of this requester.
	 * 
	 * @param totalViolations
	 */
	public void setTotalViolations(Integer totalViolations) {
		this.totalViolations = totalViolations;
	}


	/**
	 * Starts empty, so the getter returns null only if null is passed to the setter.
	 */
	private List<ViolatedConstraint> violatedConstraints = new ArrayList<ViolatedConstraint>();
	private String requesterName;
	private BigInteger memberId;
	/**
	 * Stays null until set. The sorting comparator reads this value.
	 */
	private Integer totalViolations;
}
