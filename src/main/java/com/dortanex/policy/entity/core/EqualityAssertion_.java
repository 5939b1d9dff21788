/*
 * Metamodel for the mapped superclass EqualityAssertion, adding the EqualityMatchOperator match
 * attribute to the inherited id.
 */
package com.dortanex.policy.entity.core;

import com.dortanex.transit._2008a.EqualityMatchOperator;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EqualityAssertion.class)
public abstract class EqualityAssertion_ extends Assertion_ {
 public static volatile SingularAttribute<EqualityAssertion, EqualityMatchOperator> match;
}
