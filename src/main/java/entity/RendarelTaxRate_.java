/*
 * Typed metamodel for RendarelTaxRate, giving criteria queries its id, the current and previous
 * tax amounts as BigDecimal, and the taxCode and taxPeriod relations to join through when matching
 * a rate by code and date.
 */
package entity;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.RendarelTaxRate.class)
@SuppressWarnings("PMD")
public abstract class RendarelTaxRate_ {

	public static volatile SingularAttribute<RendarelTaxRate, Long> id;
	public static volatile SingularAttribute<RendarelTaxRate, BigDecimal> taxAmount;
	public static volatile SingularAttribute<RendarelTaxRate, BigDecimal> previousTaxAmount;
	public static volatile SingularAttribute<RendarelTaxRate, RendarelTaxCode> taxCode;
	public static volatile SingularAttribute<RendarelTaxRate, RendarelTaxPeriod> taxPeriod;

}
