/*
 * JPA static metamodel for AllOfAssertion; the provider fills the field at startup so Criteria
 * queries can name the assertions list type-safely.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.Assertion;
import com.dortanex.policy.entity.core.Assertion_;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AllOfAssertion.class)
public abstract class AllOfAssertion_ extends Assertion_ {
	
	public static volatile ListAttribute<AllOfAssertion,Assertion> assertions;

}
