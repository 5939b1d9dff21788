/*
 * Stores a recorded policy violation as a JPA entity: the trip it concerns, the constraints
 * broken, who broke them, a booking confirmation string, a timestamp, a reason and a disabled
 * flag. The mapping annotations sit on the getters, so JPA uses property access, and unannotated
 * getter pairs such as violationReason become basic columns. The named query returns every
 * violation for a trip, and callers must bind the parameter "tripId".
 */
package com.dortanex.constraintViolation;

import com.dortanex.member.Member;
import com.dortanex.policy.entity.core.Constraint;

import entity.TravelAgent;
import entity.Trip;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 * The named query's path o.trip.trip_id depends on Trip exposing a persistent property called
 * trip_id.
 */
@Entity( name = "ConstraintViolation" )
@NamedQueries ( { @NamedQuery(name="ConstraintViolation.findAllConstraintViolationsPerTrip", query="select o from ConstraintViolation o where o.trip.trip_id = :tripId") } )
public class ConstraintViolation {

	private long constraintViolationId;

	private Trip trip;

	private Member violatedByPerson;

	// This field is deprecated but still mapped through getViolatedBy as a one-to-one link to
	// TravelAgent, alongside violatedByPerson.
	@Deprecated
	private TravelAgent violatedBy;

	private List<Constraint> constraints = new ArrayList<Constraint>();

	private String bookingConfirmation;

	private Timestamp dateTime;

	private String violationReason;

	// Because the type is the Boolean wrapper, a stored null stays distinct from false.
	private Boolean disabled;


	public ConstraintViolation() {

	}

	// Ids come from the database sequence constraintviolation_ids. With allocationSize 1, each
	// insert takes the next sequence value, so the sequence must increment by 1.
	@Id
	@SequenceGenerator(allocationSize = 1,name="constraintviolation_sequence",sequenceName="constraintviolation_ids")
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="constraintviolation_sequence")
	public long getConstraintViolationId() {
		return constraintViolationId;
	}

	public void setConstraintViolationId(long constraintViolationId) {
		this.constraintViolationId = constraintViolationId;
	}

	// Only REFRESH cascades, so persisting or removing a violation never persists or removes its
	// Trip; the Trip must already exist.
	@OneToOne(cascade=CascadeType.REFRESH, targetEntity = Trip.class)
	public Trip getTrip() {
		return trip;
	}

	public void setTrip(Trip trip) {
		this.trip = trip;
	}

	@OneToOne(cascade=CascadeType.REFRESH, targetEntity = TravelAgent.class)
	public TravelAgent getViolatedBy() {
		return this.violatedBy;
	}

	public void setViolatedBy(TravelAgent violatedBy) {
		this.violatedBy = violatedBy;
	}

	// CascadeType.ALL makes persist, merge, remove and refresh on the violation apply to every
	// Constraint in the list. Without mappedBy, this unidirectional one-to-many uses a join table
	// by JPA default.
	@OneToMany(cascade={CascadeType.ALL})
	public List<Constraint> getConstraints() {
		return constraints;
	}

	public void setConstraints(List<Constraint> constraints) {
		this.constraints = constraints;
	}

	public String getBookingConfirmation() {
		return bookingConfirmation;
	}

	public void setBookingConfirmation(String bookingConfirmation) {
		this.bookingConfirmation = bookingConfirmation;
	}

	public Timestamp getDateTime() {
		return this.dateTime;
	}

	public void setDateTime(Timestamp dateTime) {
		this.dateTime = dateTime;
	}

	public String getViolationReason() {
		return violationReason;
	}

	public void setViolationReason(String violationReason) {
		this.violationReason = violationReason;
	}

	// Only REFRESH cascades, so the Member is never persisted or removed with the violation.
	@OneToOne(cascade={CascadeType.REFRESH}, targetEntity = Member.class)
	public Member getViolatedByPerson() {
		return violatedByPerson;
	}

	public void setViolatedByPerson(Member violatedByPerson) {
		this.violatedByPerson = violatedByPerson;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}
}
