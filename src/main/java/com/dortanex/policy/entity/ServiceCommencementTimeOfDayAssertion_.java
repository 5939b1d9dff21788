/*
 * JPA static metamodel for ServiceCommencementTimeOfDayAssertion, adding its Date-typed time to
 * the BoundaryAssertion_ attributes for use in Criteria queries.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.BoundaryAssertion_;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServiceCommencementTimeOfDayAssertion.class)
public abstract class ServiceCommencementTimeOfDayAssertion_ extends
		BoundaryAssertion_ {

	public static volatile SingularAttribute<ServiceCommencementTimeOfDayAssertion, Date> serviceCommencementTime;
}
