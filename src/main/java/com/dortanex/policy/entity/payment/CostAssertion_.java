/*
 * Static metamodel for CostAssertion, whose cost attribute the JPA provider fills in so criteria
 * queries can name it type-safely.
 */
package com.dortanex.policy.entity.payment;

import com.dortanex.policy.entity.core.BoundaryAssertion_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CostAssertion.class)
public abstract class CostAssertion_ extends BoundaryAssertion_ {
	
    public static volatile SingularAttribute<CostAssertion, Cost> cost;

}
