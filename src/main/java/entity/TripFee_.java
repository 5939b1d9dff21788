/*
 * Static JPA metamodel for TripFee, giving criteria queries typed handles to its id, trip id, fee
 * type, amounts and creation time. The provider sets these fields at startup.
 */
package entity;

import java.math.BigDecimal;
import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TripFee.class)
public abstract class TripFee_ {

	public static volatile SingularAttribute<TripFee, Long> tripFeeId;
	public static volatile SingularAttribute<TripFee, Calendar> created;
	public static volatile SingularAttribute<TripFee, BigDecimal> feeAmount;
	public static volatile SingularAttribute<TripFee, TripFeeType> tripFeeType;
	public static volatile SingularAttribute<TripFee, Long> tripId;
	public static volatile SingularAttribute<TripFee, BigDecimal> feeAmountVat;

}
