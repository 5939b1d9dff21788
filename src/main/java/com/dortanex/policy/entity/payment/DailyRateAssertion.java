/*
 * Boundary assertion stored under the discriminator dailyrate_assertion whose value is a Cost held
 * in the rate property.
 */
package com.dortanex.policy.entity.payment;

import com.dortanex.policy.entity.core.BoundaryAssertion;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
@DiscriminatorValue("dailyrate_assertion")
public class DailyRateAssertion extends BoundaryAssertion {
		
	private Cost rate;

	@ManyToOne(cascade = CascadeType.ALL)
	public Cost getRate() {
		return rate;
	}

	/**
	 * Assigns the incoming Cost to rate, even though the parameter is named cost.
	 */
	public void setRate(Cost cost) {
		this.rate = cost;
	}
}
