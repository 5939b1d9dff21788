/*
 * Static JPA metamodel for Person, filled in by the provider. The list attributes,
 * flightPreferences and personalDetails, and the set attributes, loyaltyPrograms, vehicles and
 * employmentDetails, must match the collection types of the getters, or Criteria joins on them
 * will not type-check.
 */
package entity;

import com.dortanex.vehicle.Vehicle;
import com.dortanex.vipTraveller.VipTravellerEntity;

import java.sql.Timestamp;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Person.class)
public abstract class Person_ {
	public static volatile SingularAttribute<Person, VipTravellerEntity> vip;
	public static volatile ListAttribute<Person, TravellerFlightPreference> flightPreferences;
	public static volatile ListAttribute<Person, Contact> personalDetails;
	public static volatile SingularAttribute<Person, String> name;
	public static volatile SingularAttribute<Person, Timestamp> lastUpdated;
	public static volatile SingularAttribute<Person, Long> personId;
	public static volatile SetAttribute<Person, TravellerLoyaltyProgram> loyaltyPrograms;
	public static volatile SetAttribute<Person, Vehicle> vehicles;
	public static volatile SetAttribute<Person, Employee> employmentDetails;
}
