/*
 * Holds the calendar text as one String in a Serializable response. The value is passed through
 * unchanged, and the empty constructor leaves it null.
 */
package com.dortanex.traveller.calendar;

import java.io.Serializable;

/**
 * A traveller's itineraries as an iCalendar text.
 */
public class GetTravellerCalendarByGUIDResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String calendar;

	public GetTravellerCalendarByGUIDResponse() {
		super();
	}

	public GetTravellerCalendarByGUIDResponse(String calendar) {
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
