package com.dortanex.policy.entity.core;

import com.dortanex.transit._2008a.EqualityMatchOperator;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

/**
* An abstract entity that indicates that the underlying assertion
* will have a comparable numeric or string 
* value against which a match in a particular way (equality, prefix) will be 
* made.  
*/
@MappedSuperclass
public abstract class EqualityAssertion extends Assertion {

	/**
	 * The comparative matching operator specific to this assertion.
	 */
    private EqualityMatchOperator match;

    /**
     * STRING stores the constant's name, so renaming an EqualityMatchOperator constant breaks rows
     * already stored; each subclass inherits this mapping.
     */
    @Enumerated(EnumType.STRING)
 	public EqualityMatchOperator getMatch() {
		return match;
	}

	public void setMatch(EqualityMatchOperator match) {
		this.match = match;
	}

	
	


}
