/*
 * Static JPA metamodel for TripFeeType, giving typed handles to its id, name and description for
 * criteria queries.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TripFeeType.class)
public abstract class TripFeeType_ {

	public static volatile SingularAttribute<TripFeeType, Integer> tripFeeTypeId;
	public static volatile SingularAttribute<TripFeeType, String> description;
	public static volatile SingularAttribute<TripFeeType, String> name;

}
