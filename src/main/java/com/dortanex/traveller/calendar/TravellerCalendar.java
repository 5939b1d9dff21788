/*
 * Local EJB contract for traveller calendars. It covers fetching a traveller's itineraries as a
 * calendar, either from a request or by GUID, creating a calendar, reading its info, disabling a
 * traveller's calendar, and turning calendars on or off for a whole company. Each operation takes
 * its own request object and reports failures through this package's checked exceptions.
 */
package com.dortanex.traveller.calendar;

import javax.ejb.Local;

@Local
public interface TravellerCalendar
{
	GetTravellerCalendarResponse getTravellerItinerariesCalendarAsICal( GetTravellerCalendarRequest getTravellerCalendarRequest ) throws UnknownTraveller, CalendarDoesNotExist, CompanyDoesNotAllowCalendars;

	/**
	 * The GUID lookup reports a missing calendar with UnknownTravellerCalendar rather than
	 * UnknownTraveller.
	 */
	GetTravellerCalendarByGUIDResponse getTravellerItinerariesCalendarByGUID( GetTravellerCalendarByGUIDRequest getTravellerCalendarRequest ) throws UnknownTravellerCalendar, CompanyDoesNotAllowCalendars, CalendarDoesNotExist;

	/**
	 * Declares only UnknownTraveller.
	 */
	CreateTravellerCalendarResponse createTravellerCalendar( CreateTravellerCalendarRequest createTravellerCalendarRequest ) throws UnknownTraveller;

	GetTravellerCalendarInfoResponse getTravellerCalendarInfo( GetTravellerCalendarInfoRequest getTravellerCalendarInfoRequest ) throws UnknownTraveller, CalendarDoesNotExist, CompanyDoesNotAllowCalendars;

	void disableTravellerCalendar( DisableTravellerCalendarRequest disableTravellerCalendarRequest ) throws UnknownTraveller, CalendarDoesNotExist, CompanyDoesNotAllowCalendars;

	void enableCompanyCalendars( EnableCompanyCalendarsRequest enableCompanyCalendarsRequest ) throws UnknownCompany;

	void disableCompanyCalendars( DisableCompanyCalendarsRequest disableCompanyCalendarsRequest ) throws UnknownCompany;

}
