/*
 * Static metamodel for MissedSavingsAssertion, adding to the inherited boundary attributes a
 * BigDecimal amount that criteria queries can compare against.
 */
package com.dortanex.policy.entity.payment;

import com.dortanex.policy.entity.core.BoundaryAssertion_;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MissedSavingsAssertion.class)
public abstract class MissedSavingsAssertion_ extends BoundaryAssertion_ {

	public static volatile SingularAttribute<MissedSavingsAssertion,BigDecimal> amount;

}
