/*
 * Maps one car hire request row, linked to a trip by tripID, with rental point and dates, pickup
 * and drop-off places and times, class, transmission, billing text and an amount. The @Id sits on
 * a getter, so JPA uses property access: it reads and writes state through the getter and setter
 * pairs. Every getter not marked @Transient becomes a column named after its property.
 */
package entity.carRental;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.ejb.EntityContext;
import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Transient;

@Entity(name = "CarHireRequest" )
public class  CarHireRequest {

	private Long requestID;

	private Long tripID;
	private String rentalPoint;
	private Timestamp rentalDate;
	private Integer days;
	private String maximumClass;
	private String billingInfo;
	private String carGroupID;
	private String carHire;
	private String transmission;
	private String pickupCountry;
	private String dropoffCountry;
	private String pickupLocation;
	private String dropoffLocation;
	private Timestamp start_DateTime;
	private Timestamp end_DateTime;
	private Timestamp pickupDateTime;
	private Timestamp dropoffDateTime;
	private Character pickupCountry_Id;
	private Character dropoffCountry_Id;
	private BigDecimal amount;
	private EntityContext myEntityCtx;
	
	@Transient
	public EntityContext getEntityContext() {
		return myEntityCtx;
	}

	/**
	 * Sets only the trip link; every other property, requestID included, starts null.
	 */
	public CarHireRequest(Long tripID) {
		setTripID(tripID);
	}

    /**
     * allocationSize=1 makes each insert draw its own value from the carhirerequest_ids sequence.
     * requestID stays null until the entity is persisted.
     */
    @Id
    @SequenceGenerator(allocationSize=1,
                       name="car_hire_request_sequence",
                       sequenceName="carhirerequest_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
                    generator = "car_hire_request_sequence")
	public Long getRequestID() {
		return requestID;
	}

	public void setRequestID(Long requestID) {
		this.requestID = requestID;
	}

	/**
	 * The column name comes from the property name, so renaming a getter and setter pair renames
	 * the column and breaks the matching CarHireRequest_ attribute.
	 */
	@Basic
	public Long getTripID() {
		return tripID;
	}

	public void setTripID(Long tripID) {
		this.tripID = tripID;
	}

	@Basic
	public String getRentalPoint() {
		return rentalPoint;
	}

	public void setRentalPoint(String rentalPoint) {
		this.rentalPoint = rentalPoint;
	}

	@Basic
	public Timestamp getRentalDate() {
		return rentalDate;
	}

	public void setRentalDate(Timestamp rentalDate) {
		this.rentalDate = rentalDate;
	}

	@Basic
	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	@Basic
	public String getBillingInfo() {
		return billingInfo;
	}

	public void setBillingInfo(String billingInfo) {
		this.billingInfo = billingInfo;
	}

	@Basic
	public String getCarHire() {
		return carHire;
	}
	public void setCarHire(String carHire) {
		this.carHire = carHire;
	}

	@Basic
	public String getCarGroupID() {
		return carGroupID;
	}

	public void setCarGroupID(String carGroupID) {
		this.carGroupID = carGroupID;
	}

	@Basic
	public String getMaximumClass() {
		return maximumClass;
	}

	public void setMaximumClass(String maximumClass) {
		this.maximumClass = maximumClass;
	}

	@Basic
	public String getTransmission() {
		return transmission;
	}

	public void setTransmission(String transmission) {
		this.transmission = transmission;
	}

	@Basic
	public String getPickupCountry() {
		return pickupCountry;
	}

	public void setPickupCountry(String pickupCountry) {
		this.pickupCountry = pickupCountry;
	}

	@Basic
	public String getDropoffCountry() {
		return dropoffCountry;
	}

	public void setDropoffCountry(String dropoffCountry) {
		this.dropoffCountry = dropoffCountry;
	}

	@Basic
	public String getPickupLocation() {
		return pickupLocation;
	}

	public void setPickupLocation(String pickupLocation) {
		this.pickupLocation = pickupLocation;
	}

	@Basic
	public String getDropoffLocation() {
		return dropoffLocation;
	}

	public void setDropoffLocation(String dropoffLocation) {
		this.dropoffLocation = dropoffLocation;
	}

	/**
	 * The property name is taken from the getter as written, so it is start_DateTime, underscore
	 * included, in queries and in the metamodel.
	 */
	@Basic
	public Timestamp getStart_DateTime() {
		return start_DateTime;
	}

	public void setStart_DateTime(Timestamp start_DateTime) {
		this.start_DateTime = start_DateTime;
	}

	@Basic
	public Timestamp getEnd_DateTime() {
		return end_DateTime;
	}

	public void setEnd_DateTime(Timestamp end_DateTime) {
		this.end_DateTime = end_DateTime;
	}

	@Basic
	public Timestamp getPickupDateTime() {
		return pickupDateTime;
	}

	public void setPickupDateTime(Timestamp pickupDateTime) {
		this.pickupDateTime = pickupDateTime;
	}

	@Basic
	public Timestamp getDropoffDateTime() {
		return dropoffDateTime;
	}

	public void setDropoffDateTime(Timestamp dropoffDateTime) {
		this.dropoffDateTime = dropoffDateTime;
	}

	/**
	 * Character holds a single char, so this property stores a one-character value or null.
	 */
	@Basic
	public Character getPickupCountry_Id() {
		return pickupCountry_Id;
	}

	public void setPickupCountry_Id(Character pickupCountry_Id) {
		this.pickupCountry_Id = pickupCountry_Id;
	}

	@Basic
	public Character getDropoffCountry_Id() {
		return dropoffCountry_Id;
	}

	public void setDropoffCountry_Id(Character dropoffCountry_Id) {
		this.dropoffCountry_Id = dropoffCountry_Id;
	}


	/**
	 * BigDecimal keeps the amount as an exact decimal, avoiding binary rounding when it is stored
	 * and summed.
	 */
	@Basic
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public CarHireRequest() {
	}
}
