/*
 * Request that identifies a calendar by its GUID string and carries a past-itinerary relevancy
 * period. The only constructor requires the GUID, and there is no no-argument constructor.
 */
package com.dortanex.traveller.calendar;

public class GetTravellerCalendarByGUIDRequest
{
	private String calendarGUID;

	/**
	 * Kept as a plain string; this class neither parses nor checks it, so whatever is set here
	 * reaches the consumer unchanged.
	 */
	private String pastItineraryRelevancyPeriod = "-P1M";

	public GetTravellerCalendarByGUIDRequest( String calendarGUID )
	{
		this.calendarGUID = calendarGUID;
	}

	public String getCalendarGUID(){
		return calendarGUID;
	}

	public void setCalendarGUID( String calendarGUID ){
		this.calendarGUID = calendarGUID;
	}

	public String getPastItineraryRelevancyPeriod(){
		return pastItineraryRelevancyPeriod;
	}

	public void setPastItineraryRelevancyPeriod( String pastItineraryRelevancyPeriod ){
		this.pastItineraryRelevancyPeriod = pastItineraryRelevancyPeriod;
	}
}
