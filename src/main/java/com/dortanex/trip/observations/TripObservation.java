/*
 * Holds a message, an ObservationLevel and a TripObservationType as a Serializable value. The
 * three constructors fill none, the first two or all three of these fields.
 */
package com.dortanex.trip.observations;

import java.io.Serializable;

/**
 * Something noticed about a trip that its requester should know, such as a policy violation.
 */
public class TripObservation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;
	private ObservationLevel level;
	/**
	 * Optional: the two-argument constructor leaves it null, so callers of getType must allow for
	 * a missing type.
	 */
	private TripObservationType type;

	public TripObservation() {
		super();
	}

	public TripObservation(String message, ObservationLevel level) {
		super();
		this.message = message;
		this.level = level;
	}

	public TripObservation(String message, ObservationLevel level, TripObservationType type) {
		super();
		this.message = message;
		this.level = level;
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ObservationLevel getLevel() {
		return level;
	}

	public void setLevel(ObservationLevel level) {
		this.level = level;
	}

	public TripObservationType getType() {
		return type;
	}

	public void setType(TripObservationType type) {
		this.type = type;
	}

}
