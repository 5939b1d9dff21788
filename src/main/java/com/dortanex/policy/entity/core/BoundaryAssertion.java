package com.dortanex.policy.entity.core;

import com.dortanex.transit._2008a.BoundaryMatchOperator;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

/**
* An abstract entity that indicates that the underlying assertion
* will have an ordinal characteristic. In other words, a number of string
* value to which a comparative match will be made, as opposed to an equality one.
*/
@MappedSuperclass
public abstract class BoundaryAssertion extends Assertion {

	/**
	 * The comparative matching operator specific to this assertion.
	 */
    private BoundaryMatchOperator match;


    /**
     * STRING stores the constant's name, so renaming a BoundaryMatchOperator constant breaks rows
     * already stored, while reordering constants does not.
     */
    @Enumerated(EnumType.STRING)
	public BoundaryMatchOperator getMatch() {
		return match;
	}

	public void setMatch(BoundaryMatchOperator match) {
		this.match = match;
	}

}
