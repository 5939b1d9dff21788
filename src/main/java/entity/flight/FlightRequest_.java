/*
 * JPA static metamodel for FlightRequest, used to build type-safe Criteria API paths. The provider
 * fills the static fields when the persistence unit starts, and each field name must match a
 * mapped FlightRequest property.
 */
package entity.flight;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FlightRequest.class)
public abstract class FlightRequest_ {

	/**
	 * Fields are volatile because the provider writes them once at startup and other threads read
	 * them.
	 */
	public static volatile SingularAttribute<FlightRequest, Long> tripID;
	public static volatile SingularAttribute<FlightRequest, String> arrivalPoint;
	public static volatile SingularAttribute<FlightRequest, Timestamp> flightReturnDateTime;
	public static volatile SingularAttribute<FlightRequest, String> departureTime;
	public static volatile SingularAttribute<FlightRequest, Timestamp> departureDateTime;
	public static volatile SingularAttribute<FlightRequest, String> flightNumber;
	public static volatile SingularAttribute<FlightRequest, String> billingInfo;
	public static volatile SingularAttribute<FlightRequest, BigDecimal> amount;
	public static volatile SingularAttribute<FlightRequest, Timestamp> flightDepartDateTime;
	public static volatile SingularAttribute<FlightRequest, String> arrivalTime;
	public static volatile SingularAttribute<FlightRequest, Long> requestID;
	public static volatile SingularAttribute<FlightRequest, String> maximumClass;
	public static volatile SingularAttribute<FlightRequest, Timestamp> arrivalDateTime;
	/**
	 * The name keeps the underscore of the airline_id property it mirrors, so Criteria paths must
	 * use this exact spelling.
	 */
	public static volatile SingularAttribute<FlightRequest, Integer> airline_id;
	public static volatile SingularAttribute<FlightRequest, Timestamp> flightDate;
	public static volatile SingularAttribute<FlightRequest, String> loyaltyNumber;
	public static volatile SingularAttribute<FlightRequest, String> departurePoint;
	public static volatile SingularAttribute<FlightRequest, String> ticketPrice;

}
