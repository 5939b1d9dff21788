/*
 * JPA static metamodel for CarbonEmission, exposing its id and emissions total as typed attributes
 * that the provider fills at startup.
 */
package com.dortanex.carbonEmissions.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = CarbonEmission.class)
public abstract class CarbonEmission_ {

	public static volatile SingularAttribute<CarbonEmission, Double> carbonEmissionsInKG;
	public static volatile SingularAttribute<CarbonEmission, Long> carbonEmissionId;
}
