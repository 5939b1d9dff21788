/*
 * Carries the person id of one traveller as a nullable Long in a Serializable request, given to
 * the constructor or set afterwards.
 */
package com.dortanex.traveller.calendar;

import java.io.Serializable;

public class CreateTravellerCalendarRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long personId;

	public CreateTravellerCalendarRequest() {
		super();
	}

	public CreateTravellerCalendarRequest(Long personId) {
		super();
		this.personId = personId;
	}

	public Long getPersonId() {
		return personId;
	}

	public void setPersonId(Long personId) {
		this.personId = personId;
	}

}
