/*
 * Equality assertion entity, stored under discriminator servicetype_assertion, identifying a
 * service type by a name paired with a namespace.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.EqualityAssertion;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue(value = "servicetype_assertion")
public class ServiceTypeAssertion extends EqualityAssertion {

	/**
	 * Two independent strings; either may be null, and nothing here joins them into one qualified
	 * name.
	 */
	private String serviceType;
	private String serviceTypeNameSpace;

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getServiceTypeNameSpace() {
		return serviceTypeNameSpace;
	}

	public void setServiceTypeNameSpace(String serviceTypeNameSpace) {
		this.serviceTypeNameSpace = serviceTypeNameSpace;
	}
}
