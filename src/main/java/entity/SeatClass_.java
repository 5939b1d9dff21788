/*
 * JPA static metamodel for SeatClass, exposing its three properties to Criteria queries.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SeatClass.class)
public abstract class SeatClass_ {

	public static volatile SingularAttribute<SeatClass, String> providerSpecificClass;
	public static volatile SingularAttribute<SeatClass, Long> seatClassId;
	public static volatile SingularAttribute<SeatClass, SeatingClass> seatingClass;

}
