/*
 * JPA static metamodel for OptionalWorkflowStepSubscription; the provider fills these static
 * attributes at startup so criteria queries can refer to its four properties by type, and each
 * name must match an entity property.
 */
package com.dortanex.trip.workflow.subscription;

import com.dortanex.trip.OptionalWorkflowStep;

import entity.Merchants;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OptionalWorkflowStepSubscription.class)
public abstract class OptionalWorkflowStepSubscription_ {
  public static volatile SingularAttribute<OptionalWorkflowStepSubscription, Long> id;
  public static volatile SingularAttribute<OptionalWorkflowStepSubscription, Merchants> client;
  public static volatile SingularAttribute<OptionalWorkflowStepSubscription, OptionalWorkflowStep> optionalWorkflowStep;
  public static volatile SingularAttribute<OptionalWorkflowStepSubscription, Date> occurredAt;
}
