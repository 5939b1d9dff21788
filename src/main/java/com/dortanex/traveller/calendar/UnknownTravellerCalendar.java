/*
 * Checked exception whose message embeds the calendar GUID it was given.
 */
package com.dortanex.traveller.calendar;

public class UnknownTravellerCalendar extends Exception
{
	public UnknownTravellerCalendar( String calendarGUID )
	{
		super( "The calendar with "+calendarGUID+" could not be found" );
	}
}
