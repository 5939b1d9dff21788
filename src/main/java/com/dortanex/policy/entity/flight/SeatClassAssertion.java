package com.dortanex.policy.entity.flight;

import com.dortanex.policy.entity.core.BoundaryAssertion;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
* The seat or type class assertion.  One could say that we are allowed to travel 
* premium economy, or better.
*/
@Entity
@DiscriminatorValue("seatclass_assertion")
public class SeatClassAssertion extends BoundaryAssertion {

	/**
	 * The seat class specific to this constraint.
	 */
	private IndustrySeatClass industrySeatClass;


	/**
	 * STRING stores the name rather than the position, so IndustrySeatClass constants can be
	 * inserted anywhere without corrupting stored rows.
	 */
	@Enumerated(EnumType.STRING)
	public IndustrySeatClass getIndustrySeatClass() {
		return industrySeatClass;
	}


	public void setIndustrySeatClass(IndustrySeatClass industrySeatClass) {
		this.industrySeatClass = industrySeatClass;
	}


	
}
