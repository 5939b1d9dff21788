/*
 * Static JPA metamodel for TripStatus, giving typed handles to its id, name and description for
 * criteria queries.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TripStatus.class)
public abstract class TripStatus_ {

	public static volatile SingularAttribute<TripStatus, Long> statusId;
	public static volatile SingularAttribute<TripStatus, String> description;
	public static volatile SingularAttribute<TripStatus, String> name;

}
