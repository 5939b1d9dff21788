/*
 * JPA static metamodel for Policy, with one attribute per persistent property. The provider fills
 * the fields when the persistence unit starts, and they are null before then. Criteria queries use
 * them, for example Policy_.governs to join to governed entities.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.Constraint;

import java.util.Date;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Policy.class)
public abstract class Policy_ {
	public static volatile SingularAttribute<Policy, String> policyURI;
	public static volatile SingularAttribute<Policy, Long> id;
	public static volatile SingularAttribute<Policy, String> description;
	public static volatile SingularAttribute<Policy, String> name;
	public static volatile ListAttribute<Policy, Constraint> constraints;
	public static volatile SingularAttribute<Policy, Boolean> active;
	public static volatile SingularAttribute<Policy, Date> activationDate;
	public static volatile ListAttribute<Policy, GovernedEntity> governs;
}
