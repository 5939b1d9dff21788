/*
 * Static metamodel for DailyRateAssertion, exposing its rate attribute to type-safe criteria
 * queries.
 */
package com.dortanex.policy.entity.payment;

import com.dortanex.policy.entity.core.BoundaryAssertion_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DailyRateAssertion.class)
public abstract class DailyRateAssertion_ extends BoundaryAssertion_ {
	
    public static volatile SingularAttribute<DailyRateAssertion, Cost> rate;

}
