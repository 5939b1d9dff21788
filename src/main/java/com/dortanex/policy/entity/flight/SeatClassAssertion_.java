/*
 * Metamodel for SeatClassAssertion, adding the IndustrySeatClass attribute to the id and boundary
 * match it inherits.
 */
package com.dortanex.policy.entity.flight;

import com.dortanex.policy.entity.core.BoundaryAssertion_;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SeatClassAssertion.class)
public abstract class SeatClassAssertion_ extends BoundaryAssertion_ {
 /**
  * Typed as the IndustrySeatClass enum, so Criteria comparisons on it take enum constants.
  */
 public static volatile SingularAttribute<SeatClassAssertion, IndustrySeatClass> industrySeatClass;
}
