/*
 * Typed JPA metamodel for EvaluatedBySpecificPersonAssertion. It inherits id and match through
 * EqualityAssertion_ and adds the String evaluator attribute for Criteria queries.
 */
package com.dortanex.policy.entity.approval;

import com.dortanex.policy.entity.core.EqualityAssertion_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EvaluatedBySpecificPersonAssertion.class)
public abstract class EvaluatedBySpecificPersonAssertion_ extends EqualityAssertion_ {
 /**
  * The JPA provider fills these static fields when the persistence unit starts, so they are null
  * before then.
  */
 public static volatile SingularAttribute<EvaluatedBySpecificPersonAssertion, String> evaluator;
}
