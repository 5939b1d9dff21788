/*
 * JPA static metamodel for ServiceCommencementDayOfWeekAssertion, adding its day-of-week string to
 * the attributes inherited from EqualityAssertion_ for Criteria queries.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.EqualityAssertion_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServiceCommencementDayOfWeekAssertion.class)
public abstract class ServiceCommencementDayOfWeekAssertion_ extends
		EqualityAssertion_ {

	public static volatile SingularAttribute<ServiceCommencementDayOfWeekAssertion, String> serviceCommencementDayOfWeek;
}
