/*
 * Equality assertion stored under the discriminator cartransmission_assertion whose value is one
 * Transmission constant.
 */
package com.dortanex.policy.entity.rental;

import com.dortanex.policy.entity.core.EqualityAssertion;
import com.dortanex.transit._2008a.rental.Transmission;

import java.io.Serializable;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Enumerated;

@Entity
@DiscriminatorValue("cartransmission_assertion")
public class CarTransmissionAssertion extends EqualityAssertion implements Serializable {

	private Transmission transmissionType;

	/**
	 * Without an EnumType the constant is persisted by ordinal, so inserting or reordering
	 * Transmission constants changes what stored rows mean.
	 */
	@Enumerated
	public Transmission getTransmissionType() {
		return transmissionType;
	}

	public void setTransmissionType(Transmission transmissionType) {
		this.transmissionType = transmissionType;
	}

}
