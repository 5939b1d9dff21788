/*
 * JPA static metamodel for ServiceProviderIdentityAssertion, letting Criteria queries filter on
 * serviceProviderURI by attribute instead of by a string name.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.EqualityAssertion_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServiceProviderIdentityAssertion.class)
public abstract class ServiceProviderIdentityAssertion_ extends
		EqualityAssertion_ {
	
	public static volatile SingularAttribute<ServiceProviderIdentityAssertion, String> serviceProviderURI;

}
