package com.dortanex.policy.entity.core;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
* An assertion that allows a constraint to be enforced on the number of travellers traveling on the 
* same service.
*/
@Entity
@DiscriminatorValue("travelleronsameservice_assertion")
public class NumberOfTravellersOnSameServiceAssertion extends BoundaryAssertion {
	
	/**
	 * The number of travellers to compare with, specific to this assertion.
	 */
	private Integer numberOfTravellers;

	/**
	 * Boxed Integer, so it is null when unset; callers unboxing it must check first to avoid a
	 * NullPointerException.
	 */
	public Integer getNumberOfTravellers() {
		return numberOfTravellers;
	}

	public void setNumberOfTravellers(Integer numberOfTravellers) {
		this.numberOfTravellers = numberOfTravellers;
	}
	
	
}
