/*
 * Six private string fields, all starting as null; the class declares no methods or constructors.
 */
package eRes.xml.handlers;

public class AvailabilityResponse {
	
	private String HotelCode=null;
	private String RoomTypeCode=null;
	private String ExtraRoomTypeInfo=null;
	private String RatePlanCode=null;
	private String NumberOfUnits=null;
	private String RatePlanType=null;

}
