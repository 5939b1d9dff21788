package com.dortanex.traveller.calendar;

/**
 * Asks for a traveller's itineraries as a calendar. Trips are included from the past relevancy
 * period (an XML duration, one month back unless set) onwards.
 */
public class GetTravellerCalendarRequest
{
	private Long personId;

	private String pastItineraryRelevancyPeriod = "-P1M";

	public GetTravellerCalendarRequest()
	{
	}

	public GetTravellerCalendarRequest( Long personId )
	{
		this.personId = personId;
	}

	public Long getPersonId(){
		return personId;
	}

	public void setPersonId( Long personId ){
		this.personId = personId;
	}

	public String getPastItineraryRelevancyPeriod(){
		return pastItineraryRelevancyPeriod;
	}

	public void setPastItineraryRelevancyPeriod( String pastItineraryRelevancyPeriod ){
		this.pastItineraryRelevancyPeriod = pastItineraryRelevancyPeriod;
	}
}
