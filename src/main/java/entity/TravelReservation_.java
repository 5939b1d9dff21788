/*
 * Static JPA metamodel for TravelReservation, filled in by the persistence provider, so Criteria
 * queries can use typed handles for pnr, created, bookingEngine, bookingChannel and the id.
 */
package entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TravelReservation.class)
public abstract class TravelReservation_ {

	public static volatile SingularAttribute<TravelReservation, Long> travResId;
	public static volatile SingularAttribute<TravelReservation, BookingEngine> bookingEngine;
	public static volatile SingularAttribute<TravelReservation, Timestamp> created;
	public static volatile SingularAttribute<TravelReservation, String> pnr;
	public static volatile SingularAttribute<TravelReservation, BookingChannel> bookingChannel;

}
