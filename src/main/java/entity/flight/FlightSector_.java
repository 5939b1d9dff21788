/*
 * Gives typed handles to each persistent FlightSector property for Criteria API queries without
 * string attribute names. The JPA provider assigns these static fields when the persistence unit
 * starts, so they are null before then, and volatile publishes the assigned values to other
 * threads. Each field name must match a FlightSector property exactly, spelling included, or the
 * provider cannot bind it.
 */
package entity.flight;

import com.dortanex.carbonEmissions.entity.CarbonEmission;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;

import entity.SupplierMeal;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FlightSector.class)
public abstract class FlightSector_ {
	public static volatile SingularAttribute<FlightSector, Airlines> oursourcedAirline;
	public static volatile SingularAttribute<FlightSector, Timestamp> flightArrivalDate;
	public static volatile SingularAttribute<FlightSector, FlightFare> fare;
	public static volatile SingularAttribute<FlightSector, String> equipment;
	public static volatile SingularAttribute<FlightSector, BigDecimal> co2Emission;
	public static volatile SingularAttribute<FlightSector, String> flightNumber;
	public static volatile SingularAttribute<FlightSector, Airlines> operatingAirline;
	public static volatile SingularAttribute<FlightSector, SupplierMeal> supplierMeal;
	public static volatile SingularAttribute<FlightSector, AirlineClass> flightClass;
	public static volatile SingularAttribute<FlightSector, Long> flightId;
	/**
	 * The primitive int property is exposed as Integer, because attribute type parameters must be
	 * reference types.
	 */
	public static volatile SingularAttribute<FlightSector, Integer> stops;
	public static volatile SingularAttribute<FlightSector, Long> duration;
	public static volatile SingularAttribute<FlightSector, Airport> departureAirport;
	public static volatile SingularAttribute<FlightSector, Timestamp> created;
	public static volatile SingularAttribute<FlightSector, Airport> arrivalAirport;
	public static volatile SingularAttribute<FlightSector, Timestamp> flightDepartureDate;
	public static volatile SingularAttribute<FlightSector, CarbonEmission> carbonEmission;
	public static volatile SingularAttribute<FlightSector, Airlines> marketingAirline;
	public static volatile SingularAttribute<FlightSector, IndustrySeatClass> industrySeatClass;
}
