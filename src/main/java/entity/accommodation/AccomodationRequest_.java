/*
 * Static metamodel for AccomodationRequest: at startup the JPA provider fills each static field
 * with the entity attribute of the same name, so Criteria queries can refer to attributes with
 * compile-time types instead of strings. Names must stay aligned with the entity's getters, e.g.
 * hotel_id for getHotel_id; a field whose name matches no attribute stays null.
 */
package entity.accommodation;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccomodationRequest.class)
public abstract class AccomodationRequest_ {

	public static volatile SingularAttribute<AccomodationRequest, BigDecimal> amount;
	public static volatile SingularAttribute<AccomodationRequest, String> hotelRegion;
	public static volatile SingularAttribute<AccomodationRequest, Timestamp> checkInDate;
	public static volatile SingularAttribute<AccomodationRequest, Integer> hotel_id;
	public static volatile SingularAttribute<AccomodationRequest, Integer> days;
	/**
	 * Identifier attribute, whose value the entity takes from the sequence on insert.
	 */
	public static volatile SingularAttribute<AccomodationRequest, Long> requestID;
	public static volatile SingularAttribute<AccomodationRequest, Timestamp> checkOutDate;
	public static volatile SingularAttribute<AccomodationRequest, Long> tripID;
	public static volatile SingularAttribute<AccomodationRequest, String> roomType;
	public static volatile SingularAttribute<AccomodationRequest, String> hotelName;
	public static volatile SingularAttribute<AccomodationRequest, String> smoking;
	public static volatile SingularAttribute<AccomodationRequest, String> billingInfo;
	public static volatile SingularAttribute<AccomodationRequest, String> info;
	public static volatile SingularAttribute<AccomodationRequest, String> country;
	public static volatile SingularAttribute<AccomodationRequest, String> city;

}
