/*
 * Metamodel for CostCentreAssertion, adding the cost centre identifier, its name and its domain to
 * the inherited id and match.
 */
package com.dortanex.policy.entity.costcentre;

import com.dortanex.policy.entity.core.EqualityAssertion_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CostCentreAssertion.class)
public abstract class CostCentreAssertion_ extends EqualityAssertion_ {
 public static volatile SingularAttribute<CostCentreAssertion, String> costCentre;
 public static volatile SingularAttribute<CostCentreAssertion, String> costCentreName;
 /**
  * domain is typed as the CostCentreRole enum, so filter values must be its constants.
  */
 public static volatile SingularAttribute<CostCentreAssertion, CostCentreRole> domain;
}
