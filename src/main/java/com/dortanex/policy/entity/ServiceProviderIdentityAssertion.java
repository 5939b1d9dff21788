/*
 * Equality assertion entity, stored under discriminator serviceprovideridentity_assertion, naming
 * a service provider by a URI string.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.EqualityAssertion;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue(value = "serviceprovideridentity_assertion")
public class ServiceProviderIdentityAssertion extends EqualityAssertion {
	
	/**
	 * Kept as a plain string; no URI parsing or validation happens here.
	 */
	private String serviceProviderURI;

	/**
	 * @return the serviceProviderURI
	 */
	public String getServiceProviderURI() {
		return serviceProviderURI;
	}

	/**
	 * @param serviceProviderURI the serviceProviderURI to set
	 */
	public void setServiceProviderURI(String serviceProviderURI) {
		this.serviceProviderURI = serviceProviderURI;
	}
	

}
