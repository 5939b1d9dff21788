/*
 * Static metamodel for AvisCarRentalMap, filled by the JPA provider at startup, giving Criteria
 * queries typed handles to its id and both links.
 */
package entity.statement;

import entity.carRental.Carrental;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AvisCarRentalMap.class)
public abstract class AvisCarRentalMap_ {
	public static volatile SingularAttribute<AvisCarRentalMap, Long> id;
	public static volatile SingularAttribute<AvisCarRentalMap, Carrental> carRental;
	public static volatile SingularAttribute<AvisCarRentalMap, AvisStatement> avisStatement;
}
