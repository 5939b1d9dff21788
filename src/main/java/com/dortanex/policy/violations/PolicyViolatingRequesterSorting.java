package com.dortanex.policy.violations;

import java.util.Comparator;

/**
 * Sort policy violations in descending order
 * by total violations.
 * 
 */
public class PolicyViolatingRequesterSorting implements Comparator<PolicyViolatingRequester> {
	
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(T, T)
	 */
	public int compare(PolicyViolatingRequester o1, PolicyViolatingRequester o2) {

		boolean n1 = o1 == null || o1.getTotalViolations() == null;
		boolean n2 = o2 == null || o2.getTotalViolations() == null;
		if (n1 || n2)
			return n1 == n2 ? 0 : (n1 ? 1 : -1);

		// Operands are swapped so larger totals come first. Totals 7 and 3 give 3.compareTo(7), a
		// negative value, which puts 7 first.
		return o2.getTotalViolations().compareTo(o1.getTotalViolations());
	}

}
