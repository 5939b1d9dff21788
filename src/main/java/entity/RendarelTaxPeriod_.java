/*
 * Metamodel for RendarelTaxPeriod: its id, the fromDate and toDate bounds that the tax rate lookup
 * compares against, and effectiveBookingDate, all for typed criteria queries.
 */
package entity;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.RendarelTaxPeriod.class)
@SuppressWarnings("PMD")
public abstract class RendarelTaxPeriod_ {

	public static volatile SingularAttribute<RendarelTaxPeriod, Long> id;
	public static volatile SingularAttribute<RendarelTaxPeriod, Date> fromDate;
	public static volatile SingularAttribute<RendarelTaxPeriod, Date> toDate;
        public static volatile SingularAttribute<RendarelTaxPeriod, Date> effectiveBookingDate;
}
