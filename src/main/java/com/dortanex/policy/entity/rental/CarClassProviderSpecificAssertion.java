/*
 * Equality assertion stored under the discriminator carclass_assertion_provider_specific whose
 * value is a free-text class code, instead of a standard enum constant.
 */
package com.dortanex.policy.entity.rental;

import com.dortanex.policy.entity.core.EqualityAssertion;

import java.io.Serializable;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("carclass_assertion_provider_specific")
public class CarClassProviderSpecificAssertion extends EqualityAssertion implements Serializable {

	private String providerSpecificClass;

	/**
	 * JPA needs this no-argument constructor to create instances when loading rows.
	 */
	public CarClassProviderSpecificAssertion() {

	}

	/**
	 * Routes the value through the setter, so any logic added to setProviderSpecificClass also
	 * applies here.
	 */
	public CarClassProviderSpecificAssertion(String pSpecificClass) {
		setProviderSpecificClass(pSpecificClass);
	}

	public String getProviderSpecificClass() {
		return providerSpecificClass;
	}

	public void setProviderSpecificClass(String providerSpecificClass) {
		this.providerSpecificClass = providerSpecificClass;
	}
}
