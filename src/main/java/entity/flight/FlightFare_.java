/*
 * JPA static metamodel for FlightFare, used to build type-safe Criteria API paths such as
 * root.get(FlightFare_.ticketNumber). The persistence provider fills these static fields when the
 * persistence unit starts, so they stay null before that. Each field name must equal a mapped
 * FlightFare property name, which means adding or renaming a property needs the same change here.
 */
package entity.flight;

import com.dortanex.carbonEmissions.entity.CarbonEmissionDerivedValues;

import entity.Currency;
import entity.PricingSource;
import entity.ResStatusTable;
import entity.Reservation;
import entity.TravelAgent;
import entity.TravelReservation;
import entity.TripTravellerMap;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FlightFare.class)
public abstract class FlightFare_ {

	/**
	 * The fields are volatile because the provider writes them once at startup and other threads
	 * read them afterwards.
	 */
	public static volatile SingularAttribute<FlightFare, BigDecimal> baseFare;
	public static volatile SingularAttribute<FlightFare, Timestamp> ticketedDate;
	public static volatile SingularAttribute<FlightFare, PricingSource> pricingSource;
	public static volatile SingularAttribute<FlightFare, BigDecimal> vat;
	public static volatile SingularAttribute<FlightFare, String> ticketNumber;
	public static volatile SingularAttribute<FlightFare, BigDecimal> savings;
	public static volatile SingularAttribute<FlightFare, Timestamp> ticketTimeLimit;
	public static volatile SingularAttribute<FlightFare, Currency> currency;
	public static volatile SingularAttribute<FlightFare, String> vendorLocator;
	public static volatile SingularAttribute<FlightFare, TravelAgent> ticketingAgent;
	/**
	 * Typed FlightFare to FlightFare because cheapestFare refers back to the same entity.
	 */
	public static volatile SingularAttribute<FlightFare, FlightFare> cheapestFare;
	public static volatile SingularAttribute<FlightFare, Timestamp> created;
	public static volatile SingularAttribute<FlightFare, TicketType> ticketType;
	public static volatile SingularAttribute<FlightFare, String> fareBasisCodes;
	public static volatile SingularAttribute<FlightFare, Long> flightFareId;
	public static volatile SingularAttribute<FlightFare, ResStatusTable> status;
	public static volatile SingularAttribute<FlightFare, Airlines> ticketingAirline;
	/**
	 * Lets Criteria queries join to the carbon values mapped through the id column.
	 */
	public static volatile SingularAttribute<FlightFare, CarbonEmissionDerivedValues> carbonEmissionDerivedValues;
	public static volatile SingularAttribute<FlightFare, TravelReservation> travelReservationSystem;
	public static volatile SingularAttribute<FlightFare, Integer> ticketed;
	public static volatile SingularAttribute<FlightFare, BigDecimal> publishedFare;
	public static volatile SingularAttribute<FlightFare, TripTravellerMap> passenger;
	public static volatile SingularAttribute<FlightFare, BigDecimal> totalFare;
	public static volatile SingularAttribute<FlightFare, BigDecimal> airportTax;
	public static volatile SingularAttribute<FlightFare, Reservation> reservation;
	public static volatile SingularAttribute<FlightFare, TravelAgent> bookingAgent;
	public static volatile SingularAttribute<FlightFare, String> passsname;
	public static volatile SingularAttribute<FlightFare, String> costReason;
	public static volatile SingularAttribute<FlightFare, String> passfname;

}
