/*
 * Static metamodel for Hotel, filled at startup by the JPA provider with one attribute per mapped
 * getter, for typed Criteria queries. disabled and altSearchName here are the same attributes the
 * named name searches filter on.
 */
package entity.accommodation;

import entity.ContactDetail;
import entity.Region;

import java.util.Date;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Hotel.class)
public abstract class Hotel_ {

	public static volatile SingularAttribute<Hotel, Region> region;
	public static volatile SingularAttribute<Hotel, ContactDetail> contactDetail;
	/**
	 * ListAttribute because the entity maps its booking means as a List.
	 */
	public static volatile ListAttribute<Hotel, MeansOfBookingHotel> meansOfBookingHotel;
	public static volatile SingularAttribute<Hotel, String> hotelName;
	public static volatile SingularAttribute<Hotel, String> altSearchName;
	public static volatile SingularAttribute<Hotel, HotelChain> hotelChain;
	public static volatile SingularAttribute<Hotel, Date> lastUpdated;
	public static volatile SingularAttribute<Hotel, String> rating;
	public static volatile SingularAttribute<Hotel, Long> hotelId;
	public static volatile SingularAttribute<Hotel, Boolean> disabled;
	public static volatile SingularAttribute<Hotel, String> hotelDescription;

}
