/*
 * Holds the JPA static metamodel for MeansOfBookingHotel. The persistence provider fills its
 * static attribute fields at startup, so Criteria queries can refer to the booking engine, hotel
 * code, id, hotel and disabled flag with checked types.
 */
package entity.accommodation;

import entity.BookingEngine;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MeansOfBookingHotel.class)
public abstract class MeansOfBookingHotel_ {

	public static volatile SingularAttribute<MeansOfBookingHotel, BookingEngine> bookingEngine;
	public static volatile SingularAttribute<MeansOfBookingHotel, String> hotelCode;
	public static volatile SingularAttribute<MeansOfBookingHotel, Long> mobId;
	public static volatile SingularAttribute<MeansOfBookingHotel, Hotel> hotel;
	public static volatile SingularAttribute<MeansOfBookingHotel, Boolean> disabled;

}
