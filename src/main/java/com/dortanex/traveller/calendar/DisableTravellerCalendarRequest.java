/*
 * Carries one traveller's person id as a nullable Long in a Serializable request, set by the
 * one-argument constructor or by the setter.
 */
package com.dortanex.traveller.calendar;

import java.io.Serializable;

public class DisableTravellerCalendarRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long personId;

	public DisableTravellerCalendarRequest() {
		super();
	}

	public DisableTravellerCalendarRequest(Long personId) {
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
