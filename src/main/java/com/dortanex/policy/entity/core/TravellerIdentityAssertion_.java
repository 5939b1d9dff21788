/*
 * Metamodel for TravellerIdentityAssertion, exposing the String travellerUri next to the inherited
 * id and equality match.
 */
package com.dortanex.policy.entity.core;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TravellerIdentityAssertion.class)
public abstract class TravellerIdentityAssertion_ extends EqualityAssertion_ {
 public static volatile SingularAttribute<TravellerIdentityAssertion, String> travellerUri;
}
