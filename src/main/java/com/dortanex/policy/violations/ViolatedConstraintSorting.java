package com.dortanex.policy.violations;

import java.util.Comparator;

/**
 * Sort violated constraints in descending order
 * by number of times violated.
 * 
 */
public class ViolatedConstraintSorting implements Comparator<ViolatedConstraint> {


	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(T, T)
	 */
	public int compare(ViolatedConstraint o1, ViolatedConstraint o2) {
	
		if (o1 == null || o2 == null || o1.getNumberOfTimesViolated() == null || o2.getNumberOfTimesViolated() == null)
			return Integer.MAX_VALUE;
	
		// Operands are swapped so the most-violated constraint comes first. Counts 5 and 2 give
		// 2.compareTo(5), a negative value, which puts 5 first.
		return o2.getNumberOfTimesViolated().compareTo(o1.getNumberOfTimesViolated());
	}

}
