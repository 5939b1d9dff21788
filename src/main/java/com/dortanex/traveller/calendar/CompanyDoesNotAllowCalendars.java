/*
 * Checked exception without a message, declared by four TravellerCalendar operations.
 */
package com.dortanex.traveller.calendar;

public class CompanyDoesNotAllowCalendars extends Exception
{
}
