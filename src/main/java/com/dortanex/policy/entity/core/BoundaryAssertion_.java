/*
 * Metamodel for the mapped superclass BoundaryAssertion, adding the comparison operator match to
 * the id inherited from Assertion_.
 */
package com.dortanex.policy.entity.core;

import com.dortanex.transit._2008a.BoundaryMatchOperator;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BoundaryAssertion.class)
public abstract class BoundaryAssertion_ extends Assertion_ {
 /**
  * Typed as BoundaryMatchOperator, so Criteria comparisons on match need enum constants rather
  * than strings.
  */
 public static volatile SingularAttribute<BoundaryAssertion, BoundaryMatchOperator> match;
}
