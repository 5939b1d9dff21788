package com.dortanex.policy.violations;

import java.util.HashSet;
import java.util.Set;

/**
 * SummariseViolatedConstraintsResponse represents
 * a summary of violated constraints made by
 * unauthorized parties.
 * 
 */
public class SummariseViolatedConstraintsResponse {

	public Set<ConstraintGroup> getPolicyViolations() {
		return policyViolations;
	}

	public void setPolicyViolations(Set<ConstraintGroup> policyViolations) {
		this.policyViolations = policyViolations;
	}

	/**
	 * ConstraintGroup does not override equals or hashCode, so this set tells members apart by
	 * identity. Two groups with the same constraint id are both kept.
	 */
	private Set<ConstraintGroup> policyViolations = new HashSet<ConstraintGroup>();
}
