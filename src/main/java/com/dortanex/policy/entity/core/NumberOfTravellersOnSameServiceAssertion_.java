/*
 * Metamodel for NumberOfTravellersOnSameServiceAssertion, adding the Integer travellers count to
 * the id and match it inherits through BoundaryAssertion_.
 */
package com.dortanex.policy.entity.core;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(NumberOfTravellersOnSameServiceAssertion.class)
public abstract class NumberOfTravellersOnSameServiceAssertion_ extends BoundaryAssertion_ {
 public static volatile SingularAttribute<NumberOfTravellersOnSameServiceAssertion, Integer> numberOfTravellers;
}
