/*
 * JPA static metamodel for ConstraintViolation. The persistence provider fills these public static
 * volatile fields at startup so that Criteria queries can refer to entity properties by typed
 * attribute instead of by string.
 */
package com.dortanex.constraintViolation;

import com.dortanex.member.Member;
import com.dortanex.policy.entity.core.Constraint;

import entity.TravelAgent;
import entity.Trip;

import java.sql.Timestamp;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ConstraintViolation.class)
public abstract class ConstraintViolation_ {

	public static volatile SingularAttribute<ConstraintViolation, String> bookingConfirmation;
	public static volatile SingularAttribute<ConstraintViolation, Timestamp> dateTime;
	/**
	 * The type is Long because the metamodel boxes the entity's primitive long id.
	 */
	public static volatile SingularAttribute<ConstraintViolation, Long> constraintViolationId;
	public static volatile ListAttribute<ConstraintViolation, Constraint> constraints;
	public static volatile SingularAttribute<ConstraintViolation, Member> violatedByPerson;
	public static volatile SingularAttribute<ConstraintViolation, TravelAgent> violatedBy;
	public static volatile SingularAttribute<ConstraintViolation, Trip> trip;
	public static volatile SingularAttribute<ConstraintViolation, Boolean> disabled;
	public static volatile SingularAttribute<ConstraintViolation, String> violationReason;

}
