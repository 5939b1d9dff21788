/*
 * JPA static metamodel for ServiceCommencementNoticePeriodAssertion; the int property appears
 * boxed as Integer, because generic type arguments must be reference types.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.BoundaryAssertion_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServiceCommencementNoticePeriodAssertion.class)
public abstract class ServiceCommencementNoticePeriodAssertion_ extends
		BoundaryAssertion_ {
	
	public static volatile SingularAttribute<ServiceCommencementNoticePeriodAssertion, Integer> noticePeriod;

}
