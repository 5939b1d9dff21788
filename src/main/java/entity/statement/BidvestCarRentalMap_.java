/*
 * Static metamodel for BidvestCarRentalMap, filled by the JPA provider at startup, giving Criteria
 * queries typed handles to the id and both one-to-one links.
 */
package entity.statement;

import entity.carRental.Carrental;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BidvestCarRentalMap.class)
public abstract class BidvestCarRentalMap_ {
	public static volatile SingularAttribute<BidvestCarRentalMap, Long> id;
	public static volatile SingularAttribute<BidvestCarRentalMap, Carrental> carRental;
	public static volatile SingularAttribute<BidvestCarRentalMap, BidvestStatement> bidvestStatement;
}
