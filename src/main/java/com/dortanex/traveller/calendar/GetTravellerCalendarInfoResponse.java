/*
 * Wrapper returned by getTravellerCalendarInfo that holds a single TravellerCalendarInfo. The
 * field is null when the object is built with the no-argument constructor and never set.
 */
package com.dortanex.traveller.calendar;

public class GetTravellerCalendarInfoResponse
{
	private TravellerCalendarInfo travellerCalendarInfo;

	public GetTravellerCalendarInfoResponse(){}

	public GetTravellerCalendarInfoResponse( TravellerCalendarInfo travellerCalendarInfo )
	{
		this.travellerCalendarInfo = travellerCalendarInfo;
	}

	public TravellerCalendarInfo getTravellerCalendarInfo(){
		return travellerCalendarInfo;
	}

	public void setTravellerCalendarInfo( TravellerCalendarInfo travellerCalendarInfo ){
		this.travellerCalendarInfo = travellerCalendarInfo;
	}

}
