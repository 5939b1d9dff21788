/*
 * Type-safe JPA static metamodel for the Trip entity, used with the Criteria API so that queries
 * name Trip's persistent attributes through typed constants instead of strings. The persistence
 * provider assigns each public static volatile field when the persistence unit starts, and each is
 * null until then, so code reading them must run after the provider is initialized. Each field's
 * name must match a Trip attribute exactly. Its type arguments give the owning entity and the
 * attribute's Java type, which lets the compiler check paths such as a join on travelAgent or a
 * comparison on start_date.
 */
package entity;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Abstract and never instantiated; it only holds the static attribute references.
 */
@StaticMetamodel(Trip.class)
public abstract class Trip_ {

	public static volatile SingularAttribute<Trip, Long> itinId;
	public static volatile SingularAttribute<Trip, String> trip_reason;
	public static volatile SingularAttribute<Trip, Employee> bookerEmployee;
	/**
	 * ListAttribute rather than SingularAttribute marks approvedBy as an ordered collection, so
	 * criteria code must join it rather than compare it directly.
	 */
	public static volatile ListAttribute<Trip, TripApproverSnapshot> approvedBy;
	public static volatile SingularAttribute<Trip, String> requesterName;
	public static volatile SingularAttribute<Trip, Employee> travellerEmployee;
	public static volatile SingularAttribute<Trip, String> trip_instructions;
	public static volatile SingularAttribute<Trip, Timestamp> end_date;
	public static volatile SingularAttribute<Trip, Timestamp> created;
	/**
	 * slaExpiry is typed Calendar while the other date fields use Timestamp or Date, so criteria
	 * comparisons against it need Calendar parameters.
	 */
	public static volatile SingularAttribute<Trip, Calendar> slaExpiry;
	public static volatile SingularAttribute<Trip, Long> tripTravResId;
	public static volatile SingularAttribute<Trip, String> projectNumber;
	public static volatile SingularAttribute<Trip, EventTypes> eventTypes;
	public static volatile SingularAttribute<Trip, String> trip_info;
	public static volatile SingularAttribute<Trip, Long> xmlPacketID;
	public static volatile SingularAttribute<Trip, Person> requester;
	public static volatile SingularAttribute<Trip, TravelAgent> travelAgent;
	public static volatile SingularAttribute<Trip, String> start_date_formatted;
	public static volatile SingularAttribute<Trip, String> approvalReference;
	public static volatile SingularAttribute<Trip, String> travel_order_num;
	public static volatile SingularAttribute<Trip, Timestamp> lastUpdated;
	public static volatile SingularAttribute<Trip, Timestamp> reqCreationDate;
	public static volatile SingularAttribute<Trip, Boolean> crossBorder;
	public static volatile SingularAttribute<Trip, Timestamp> lastCompletedDate;
	public static volatile SingularAttribute<Trip, Boolean> recoverableCost;
	public static volatile SingularAttribute<Trip, Employee> managerEmployee;
	public static volatile SingularAttribute<Trip, Timestamp> lastAssignedDate;
	public static volatile SingularAttribute<Trip, Long> trip_id;
	public static volatile SingularAttribute<Trip, TravelAgency> travelAgency;
	public static volatile SingularAttribute<Trip, String> end_date_formatted;
	public static volatile SingularAttribute<Trip, Date> requestLastModified;
	public static volatile SingularAttribute<Trip, Boolean> boundToRequirements;
	public static volatile SingularAttribute<Trip, Merchants> company;
	public static volatile SingularAttribute<Trip, Item> item;
	public static volatile SingularAttribute<Trip, TripStatus> tripStatus;
	public static volatile SingularAttribute<Trip, Timestamp> start_date;

}
