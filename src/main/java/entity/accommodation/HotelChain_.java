/*
 * Static metamodel for HotelChain, filled by the JPA provider at startup for typed Criteria
 * queries. bookingEngines is a SetAttribute because the entity maps a Set.
 */
package entity.accommodation;

import entity.BookingEngine;

import java.sql.Timestamp;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HotelChain.class)
public abstract class HotelChain_ {

	public static volatile SingularAttribute<HotelChain, Long> hotelChainId;
	/**
	 * Named after getBookingEngines rather than the entity's field supportedBookingEngines.
	 */
	public static volatile SetAttribute<HotelChain, BookingEngine> bookingEngines;
	public static volatile SingularAttribute<HotelChain, String> hotelChainURI;
	public static volatile SingularAttribute<HotelChain, String> hotelChainCode;
	public static volatile SingularAttribute<HotelChain, Timestamp> timeCreated;
	public static volatile SingularAttribute<HotelChain, String> hotelChainDescription;
	public static volatile SingularAttribute<HotelChain, String> hotelChainName;

}
