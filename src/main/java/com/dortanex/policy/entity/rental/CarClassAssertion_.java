/*
 * Static metamodel for CarClassAssertion, exposing its industryClass attribute to type-safe
 * criteria queries.
 */
package com.dortanex.policy.entity.rental;

import com.dortanex.policy.entity.core.BoundaryAssertion_;
import com.dortanex.transit._2008a.rental.IndustryCarClass;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CarClassAssertion.class)
public abstract class CarClassAssertion_ extends BoundaryAssertion_ {

	public static volatile SingularAttribute<CarClassAssertion, IndustryCarClass> industryClass;

}
