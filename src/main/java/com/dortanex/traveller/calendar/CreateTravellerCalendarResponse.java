/*
 * Mutable result of createTravellerCalendar that carries a calendar GUID string and a numeric id.
 * The no-argument constructor and the setters allow the object to be filled field by field, and
 * both fields may stay null.
 */
package com.dortanex.traveller.calendar;

public class CreateTravellerCalendarResponse
{
	private String calendarGUID;

	private Long calendarId;

	public CreateTravellerCalendarResponse(){}

	public CreateTravellerCalendarResponse( String calendarGUID, Long calendarId )
	{
		this.calendarGUID = calendarGUID;
		this.calendarId = calendarId;
	}

	public String getCalendarGUID(){
		return calendarGUID;
	}

	public void setCalendarGUID( String calendarGUID ){
		this.calendarGUID = calendarGUID;
	}

	public Long getCalendarId(){
		return calendarId;
	}

	public void setCalendarId( Long calendarId ){
		this.calendarId = calendarId;
	}
}
