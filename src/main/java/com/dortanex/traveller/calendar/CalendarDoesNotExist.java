/*
 * Checked exception, optionally carrying a message, declared by several TravellerCalendar
 * operations.
 */
package com.dortanex.traveller.calendar;

public class CalendarDoesNotExist extends Exception
{
	public CalendarDoesNotExist(){}

	public CalendarDoesNotExist( String message )
	{
		super( message );
	}
}
