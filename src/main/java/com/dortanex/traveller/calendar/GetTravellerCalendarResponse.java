/*
 * Holds one calendar String in a Serializable response, with the same shape as the GUID-based
 * calendar response; it is null after the empty constructor.
 */
package com.dortanex.traveller.calendar;

import java.io.Serializable;

/**
 * A traveller's itineraries as an iCalendar text.
 */
public class GetTravellerCalendarResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String calendar;

	public GetTravellerCalendarResponse() {
		super();
	}

	public GetTravellerCalendarResponse(String calendar) {
		super();
		this.calendar = calendar;
	}

	public String getCalendar() {
		return calendar;
	}

	public void setCalendar(String calendar) {
		this.calendar = calendar;
	}

}
