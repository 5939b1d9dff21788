/*
 * JPA static metamodel for CarbonEmissionDerivedValues: each static attribute names one persistent
 * field with its Java type, for use in type-safe Criteria queries. The persistence provider
 * assigns these fields when the persistence unit starts, so they are null before then.
 */
package com.dortanex.carbonEmissions.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = CarbonEmissionDerivedValues.class)
public abstract class CarbonEmissionDerivedValues_ {

	/**
	 * Sector counts are Integer attributes while distances and emissions are Double, matching the
	 * casts used when the entity is filled from calculator output.
	 */
	public static volatile SingularAttribute<CarbonEmissionDerivedValues, Long> id;
	public static volatile SingularAttribute<CarbonEmissionDerivedValues, Double> shortHaulDistanceFlown;
	public static volatile SingularAttribute<CarbonEmissionDerivedValues, Integer> longHaulSectorsFlown;
	public static volatile SingularAttribute<CarbonEmissionDerivedValues, Double> totalDistanceFlown;
	public static volatile SingularAttribute<CarbonEmissionDerivedValues, Integer> totalSectorsFlown;
	public static volatile SingularAttribute<CarbonEmissionDerivedValues, Double> carbonEmissionsInKG;
	public static volatile SingularAttribute<CarbonEmissionDerivedValues, Integer> shortHaulSectorsFlown;
        public static volatile SingularAttribute<CarbonEmissionDerivedValues, Double> longHaulDistanceFlown;
        public static volatile SingularAttribute<CarbonEmissionDerivedValues, Integer> mediumHaulSectorsFlown;
        public static volatile SingularAttribute<CarbonEmissionDerivedValues, Double> mediumHaulDistanceFlown;

}
