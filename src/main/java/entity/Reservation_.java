/*
 * JPA static metamodel for Reservation, giving Criteria queries checked handles to its ten
 * properties, including the two linked entities.
 */
package entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Reservation.class)
public abstract class Reservation_ {

	public static volatile SingularAttribute<Reservation, Long> trip_id;
	public static volatile SingularAttribute<Reservation, BookingEngine> bookingEngine;
	public static volatile SingularAttribute<Reservation, Long> travResId;
	public static volatile SingularAttribute<Reservation, Long> groupID;
	public static volatile SingularAttribute<Reservation, Integer> reconcileFlag;
	public static volatile SingularAttribute<Reservation, Integer> tableId;
	public static volatile SingularAttribute<Reservation, Timestamp> created;
	public static volatile SingularAttribute<Reservation, Long> trav_agent_id;
	public static volatile SingularAttribute<Reservation, Long> reservationId;
	public static volatile SingularAttribute<Reservation, PaymentStatus> paymentStatus;

}
