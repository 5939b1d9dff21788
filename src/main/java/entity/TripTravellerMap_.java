/*
 * Static JPA metamodel for TripTravellerMap, giving typed handles to its id, trip id, person and
 * primary flag. The provider fills them at startup.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TripTravellerMap.class)
public abstract class TripTravellerMap_ {

	public static volatile SingularAttribute<TripTravellerMap, Person> person;
	public static volatile SingularAttribute<TripTravellerMap, Boolean> primaryTraveller;
	public static volatile SingularAttribute<TripTravellerMap, Long> tripId;
	public static volatile SingularAttribute<TripTravellerMap, Long> tripTravId;

}
