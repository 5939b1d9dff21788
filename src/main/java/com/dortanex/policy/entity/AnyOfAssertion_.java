/*
 * JPA static metamodel for AnyOfAssertion, filled by the provider at startup so Criteria queries
 * can refer to the assertions list without string names.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.Assertion;
import com.dortanex.policy.entity.core.Assertion_;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AnyOfAssertion.class)
public abstract class AnyOfAssertion_ extends Assertion_ {

	public static volatile ListAttribute<AnyOfAssertion,Assertion> assertions;
}
