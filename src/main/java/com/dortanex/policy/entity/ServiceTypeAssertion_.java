/*
 * JPA static metamodel for ServiceTypeAssertion, with one attribute each for the type name and its
 * namespace, filled by the provider at startup for Criteria queries.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.EqualityAssertion_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServiceTypeAssertion.class)
public abstract class ServiceTypeAssertion_ extends EqualityAssertion_ {
	public static volatile SingularAttribute<ServiceTypeAssertion, String> serviceType;
	public static volatile SingularAttribute<ServiceTypeAssertion, String> serviceTypeNameSpace;
}
