/*
 * Holds one serializable request that ties a trip to the booking confirmations and constraints it
 * broke, with a free-text reason and the agent responsible. The two lists start empty and have no
 * setters, so callers fill them through their getters; the scalar fields start null until set.
 */
package com.dortanex.constraintViolation;

import com.dortanex.transit._2008a.Constraint;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import utility.dataobjects.AgentObject;

/**
 * Records that bookings were made against the policy's constraints.
 */
public class RecordBookingConstraintViolationRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String trip;
	/**
	 * Never null from construction; callers add confirmations to the list returned by the getter,
	 * since no setter replaces it.
	 */
	private List<String> bookingConfirmations = new ArrayList<String>();
	/**
	 * Same rule as the confirmations: filled in place through the returned list.
	 */
	private List<Constraint> constraintList = new ArrayList<Constraint>();
	private String violationReason;
	/**
	 * Null until setViolatedBy is called.
	 */
	private AgentObject violatedBy;

	public String getTrip() {
		return trip;
	}

	public void setTrip(String trip) {
		this.trip = trip;
	}

	public List<String> getBookingConfirmations() {
		return bookingConfirmations;
	}

	public List<Constraint> getConstraintList() {
		return constraintList;
	}

	public String getViolationReason() {
		return violationReason;
	}

	public void setViolationReason(String violationReason) {
		this.violationReason = violationReason;
	}

	public AgentObject getViolatedBy() {
		return violatedBy;
	}

	public void setViolatedBy(AgentObject violatedBy) {
		this.violatedBy = violatedBy;
	}

}
