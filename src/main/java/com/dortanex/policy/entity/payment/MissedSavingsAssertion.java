/*
 * JPA subclass of BoundaryAssertion, stored in the shared assertion table under the
 * missedsavings_assertion discriminator, with an amount column added.
 */
package com.dortanex.policy.entity.payment;

import com.dortanex.policy.entity.core.BoundaryAssertion;

import java.math.BigDecimal;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Bounds the savings missed by not choosing the cheapest quote.
 */
@Entity
@DiscriminatorValue("missedsavings_assertion")
public class MissedSavingsAssertion extends BoundaryAssertion {

	/**
	 * BigDecimal keeps the amount exact, with no binary rounding.
	 */
	private BigDecimal amount;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
