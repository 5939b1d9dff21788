/*
 * Boundary assertion stored under the discriminator costassertion_assertion whose value is a
 * single Cost.
 */
package com.dortanex.policy.entity.payment;

import com.dortanex.policy.entity.core.BoundaryAssertion;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
@DiscriminatorValue("costassertion_assertion")
public class CostAssertion extends BoundaryAssertion {
		
	private Cost cost;

	/**
	 * The cascade carries persist, merge and remove through to the referenced Cost and, via its
	 * own mapping, to that Cost's components.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	public Cost getCost() {
		return cost;
	}

	public void setCost(Cost cost) {
		this.cost = cost;
	}
}
