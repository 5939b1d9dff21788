/*
 * Typed metamodel of Constraint that Criteria queries use to filter constraints by name, URI,
 * description, enforceability or id.
 */
package com.dortanex.policy.entity.core;

import com.dortanex.transit._2008a.ConstraintEnforceability;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Constraint.class)
public abstract class Constraint_ {
 /**
  * applicableWhen and requirement are both single-valued references to Assertion, so a query can
  * join through either one to reach assertion attributes.
  */
 public static volatile SingularAttribute<Constraint, Assertion> applicableWhen;
 public static volatile SingularAttribute<Constraint, Long> id;
 public static volatile SingularAttribute<Constraint, Assertion> requirement;
 /**
  * Typed as ConstraintEnforceability, so filters on enforceability take enum constants.
  */
 public static volatile SingularAttribute<Constraint, ConstraintEnforceability> enforceability;
 public static volatile SingularAttribute<Constraint, String> description;
 public static volatile SingularAttribute<Constraint, String> name;
 public static volatile SingularAttribute<Constraint, String> constraintURI;
}
