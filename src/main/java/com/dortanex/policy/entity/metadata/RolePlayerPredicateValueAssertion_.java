/*
 * Metamodel for RolePlayerPredicateValueAssertion, adding predicate, value, role and valueIsRegex
 * to the id and equality match inherited through EqualityAssertion_.
 */
package com.dortanex.policy.entity.metadata;

import com.dortanex.policy.entity.core.EqualityAssertion_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RolePlayerPredicateValueAssertion.class)
public abstract class RolePlayerPredicateValueAssertion_ extends EqualityAssertion_ {
 public static volatile SingularAttribute<RolePlayerPredicateValueAssertion, String> predicate;
 public static volatile SingularAttribute<RolePlayerPredicateValueAssertion, String> value;
 /**
  * role is typed as PredicateValueAssertionRole. That enum's forUri maps a URI string back to
  * Traveller, Approver or Requester, and returns null when no constant matches.
  */
 public static volatile SingularAttribute<RolePlayerPredicateValueAssertion, PredicateValueAssertionRole> role;
 public static volatile SingularAttribute<RolePlayerPredicateValueAssertion, Boolean> valueIsRegex;
}
