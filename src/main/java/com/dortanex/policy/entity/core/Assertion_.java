/*
 * Root of the assertion metamodel hierarchy, exposing the Long id that every assertion metamodel
 * subclass inherits.
 */
package com.dortanex.policy.entity.core;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Assertion.class)
public abstract class Assertion_ {
 public static volatile SingularAttribute<Assertion, Long> id;
}
