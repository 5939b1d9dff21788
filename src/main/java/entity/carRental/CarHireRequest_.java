/*
 * Static JPA metamodel for CarHireRequest, with one attribute for each of its 21 persistent
 * properties and none for the transient entity context. The provider binds each field by name at
 * startup, so every name must match the entity property exactly, for example start_DateTime.
 */
package entity.carRental;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CarHireRequest.class)
public abstract class CarHireRequest_ {

	/**
	 * Until the persistence unit has started these fields are null, and building a Criteria path
	 * from them then fails.
	 */
	public static volatile SingularAttribute<CarHireRequest, String> dropoffCountry;
	public static volatile SingularAttribute<CarHireRequest, String> dropoffLocation;
	public static volatile SingularAttribute<CarHireRequest, Long> tripID;
	public static volatile SingularAttribute<CarHireRequest, Timestamp> pickupDateTime;
	public static volatile SingularAttribute<CarHireRequest, String> carHire;
	public static volatile SingularAttribute<CarHireRequest, Timestamp> end_DateTime;
	public static volatile SingularAttribute<CarHireRequest, String> billingInfo;
	public static volatile SingularAttribute<CarHireRequest, Timestamp> start_DateTime;
	public static volatile SingularAttribute<CarHireRequest, String> rentalPoint;
	public static volatile SingularAttribute<CarHireRequest, String> transmission;
	public static volatile SingularAttribute<CarHireRequest, Character> dropoffCountry_Id;
	public static volatile SingularAttribute<CarHireRequest, Timestamp> dropoffDateTime;
	public static volatile SingularAttribute<CarHireRequest, BigDecimal> amount;
	public static volatile SingularAttribute<CarHireRequest, String> pickupLocation;
	/**
	 * requestID is the id attribute, so Criteria lookups by key go through this path.
	 */
	public static volatile SingularAttribute<CarHireRequest, Long> requestID;
	public static volatile SingularAttribute<CarHireRequest, Integer> days;
	public static volatile SingularAttribute<CarHireRequest, String> maximumClass;
	public static volatile SingularAttribute<CarHireRequest, Character> pickupCountry_Id;
	public static volatile SingularAttribute<CarHireRequest, String> carGroupID;
	public static volatile SingularAttribute<CarHireRequest, String> pickupCountry;
	public static volatile SingularAttribute<CarHireRequest, Timestamp> rentalDate;

}
