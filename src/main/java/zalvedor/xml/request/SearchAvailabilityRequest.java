/*
 * Builds the XML text of a search request: setters fill string fields and a vehicle list, then
 * BuildMessage turns each non-null field into an escaped element, joins them in a fixed order
 * inside a data element, and puts the CompanyDetails XML and an action element in front. Setters
 * must be called before BuildMessage, since it reads the fields only at that moment. The built
 * text is kept in XMLString and the action element in ActionString, so both stay readable through
 * getters after the call.
 */
package zalvedor.xml.request;

import java.util.ArrayList;

import utility.dataobjects.CompanyDetails;

public class SearchAvailabilityRequest 
{
	/**
	 * Request inputs; each stays null until set, and BuildMessage leaves out the element of any
	 * field still null, while an empty string yields an empty element such as <user_id></user_id>.
	 * The action strings differ: they hold pieces of markup, not input values.
	 */
	String XMLString, ActionString, StartActionString, EndActionString, UserID, StartFlight, StartDay, StartMonth, StartTime, StartYear, StartLocation, ToCompany, EndFlight, EndDay, EndMonth, EndTime, EndYear, EndLocation, IataNumber, AwdNumber, RateCatagory, RateQualifier, RateCode, PromotionCode, CountryCode, WizardNumber, EchoToken,
		avisStartFlightAirline, avisStartFlightNumber;
	/**
	 * Raw list of vehicle choices; BuildMessage writes each entry through String.valueOf, so a
	 * null entry becomes the text null and any other object its toString result.
	 */
	ArrayList VehicleType;
	
	public SearchAvailabilityRequest() 
	{	
		XMLString = null;	
		// Action element used when no target company is given; BuildMessage replaces it when
		// ToCompany is non-empty.
		ActionString = "<action><application>A</application><function>A</function></action>";
		
		StartActionString = "<action>";
		
		// StartActionString plus EndActionString gives the same markup as the default
		// ActionString, leaving a gap where a ToCompany element is inserted.
		EndActionString = "<application>A</application>" +
							"<function>A</function>" +
						  "</action>";
						
		UserID = null;
		StartFlight = null;
		StartDay = null;
		StartMonth = null;
		StartTime = null;
		StartYear = null;
		StartLocation = null;
		VehicleType = null;
		ToCompany = null;
		EndFlight = null;
		EndDay = null;
		EndMonth = null;
		EndTime = null;
		EndYear = null;
		EndLocation = null;
		IataNumber = null;
		AwdNumber = null;
		RateCatagory = null;
		RateQualifier = null;
		RateCode = null;
		PromotionCode = null;
		CountryCode = null;
		WizardNumber = null;
		EchoToken = null;
		avisStartFlightAirline = null;
		avisStartFlightNumber = null;
	}

	public String BuildMessage(CompanyDetails obj) 
	{
		// Null and empty ToCompany both keep the current ActionString. Otherwise, with the
		// defaults and ToCompany "X&Y", the field becomes
		// <action><ToCompany>X&amp;Y</ToCompany><application>A</application><function>A</function></action>;
		// the field itself is overwritten, so later calls and getActionString see that value.
		if ((ToCompany != null) && (!ToCompany.equals("")))
		{
			ActionString = StartActionString + "<ToCompany>" + escapeXml(ToCompany) +"</ToCompany>" +
						   EndActionString;
		}			   		  		   
		
		// Each piece starts empty so that a missing field adds nothing when all pieces are
		// concatenated below.
		String user_id = "", 
		   start_flight = "", 
		   start_day = "", 
		   start_month = "", 
		   start_time = "", 
		   start_year = "", 
		   start_location = "", 
		   vehicle_type = "", 
		   end_flight = "", 
		   end_day = "", 
		   end_month = "", 
		   end_time = "", 
		   end_year = "", 
		   end_location = "", 
		   iata_number = "", 
		   awd_number = "", 
		   rate_catagory = "", 
		   rate_code = "", 
		   rate_qualifier = "", 
		   promotion_code = "", 
		   country_code = "", 
		   wizard_number = "", 
		   echo_token = "",
		   avis_start_flight = "";
		   
		// Every value is escaped before it goes between tags, so a value such as A<B is written as
		// A&lt;B and keeps the element structure intact.
		if (UserID != null)
		{
			user_id = "<user_id>" + escapeXml(UserID) + "</user_id>";	   	
		}
		
		if (StartFlight != null)
		{
		   start_flight = "<start_flight>" + escapeXml(StartFlight) + "</start_flight>";	
		}

		if (StartDay != null) 
		{
		   start_day = "<start_day>" + escapeXml(StartDay) + "</start_day>";
		}

		if (StartMonth != null)	  		
		{
		   start_month = "<start_month>" + escapeXml(StartMonth) + "</start_month>";
		}

		if (StartTime != null)	
		{
			start_time = "<start_time>" + escapeXml(StartTime) + "</start_time>"; 		  
		}

		if (StartYear != null)
		{
		   start_year = "<start_year>" + escapeXml(StartYear) + "</start_year>";
		}

		if (StartLocation != null)
		{
		   start_location = "<start_location>" + escapeXml(StartLocation) + "</start_location>";
		}
		
		if (EndFlight != null)
		{
		   end_flight = "<end_flight>" + escapeXml(EndFlight) + "</end_flight>";	
		}

		if (EndDay != null) 
		{
		   end_day = "<end_day>" + escapeXml(EndDay) + "</end_day>";
		}

		if (EndMonth != null)	  		
		{
		   end_month = "<end_month>" + escapeXml(EndMonth) + "</end_month>";
		}

		if (EndTime != null)	
		{
			end_time = "<end_time>" + escapeXml(EndTime) + "</end_time>"; 		  
		}

		if (EndYear != null)
		{
		   end_year = "<end_year>" + escapeXml(EndYear) + "</end_year>";
		}

		if (EndLocation != null)
		{
		   end_location = "<end_location>" + escapeXml(EndLocation) + "</end_location>";
		}
		
		if (IataNumber != null)
		{
		   iata_number = "<iata_number>" + escapeXml(IataNumber) + "</iata_number>";
		}

		if (AwdNumber != null) 
		{
		   awd_number = "<awd_number>" + escapeXml(AwdNumber) + "</awd_number>";
		}

		// Unlike the fields around it, this element has a fixed value and is always present in the
		// data.
		rate_catagory = "<rate_catagory>" + "6" + "</rate_catagory>";

		if (RateCode != null) 
		{
		   rate_code = "<rate_code>" + escapeXml(RateCode) + "</rate_code>";
		}

		if (RateQualifier != null) 
		{
		   rate_qualifier = "<rate_qualifier>" + escapeXml(RateQualifier) + "</rate_qualifier>";
		}

		if (PromotionCode != null) 
		{
		   promotion_code = "<promotion_code>" + escapeXml(PromotionCode) + "</promotion_code>";
		}

		if (CountryCode != null) 
		{
		   country_code = "<country_code>" + escapeXml(CountryCode) + "</country_code>";
		}

		if (WizardNumber != null) 
		{
		   wizard_number = "<wizard_number>" + escapeXml(WizardNumber) + "</wizard_number>";
		}

		if (EchoToken != null) 
		{
		   echo_token = "<echo_token>" + escapeXml(EchoToken) + "</echo_token>";
		}
		   
		// Both parts are needed; with only one set, no element is written. The airline goes into
		// an attribute, which is why escapeXml also escapes quotes. If StartFlight is set as well,
		// the data holds two start_flight elements.
		if ((avisStartFlightAirline != null) && (avisStartFlightNumber != null)) 
		{
		   avis_start_flight = "<start_flight AirlineCode=\"" + escapeXml(avisStartFlightAirline) + "\">" + escapeXml(avisStartFlightNumber) + "</start_flight>";
		}
		
		if (VehicleType != null)
		{
			// Tags are numbered from 1 while the list is read from 0, so the list [A, B] yields
			// <vgrp1>A</vgrp1><vgrp2>B</vgrp2>; an empty list adds nothing.
			for(int i=1; i <= VehicleType.size(); i++) 
			{
				vehicle_type = vehicle_type + "<vgrp" + i + ">" + escapeXml(String.valueOf(VehicleType.get(i-1)))+ "</vgrp" + i + ">";
			}
		}	
		
		// Output is the CompanyDetails XML, then the action element, then the data element. The
		// order inside data is fixed here, not by the order the pieces were built: vehicle groups
		// follow start_location and rate_qualifier precedes rate_code.
		XMLString =  obj.buildXML() +
					   ActionString +
					   
					 "<data>" +
					 	user_id +
					 	start_flight +
					 	start_day +
					 	start_month +
					 	start_time +
					 	start_year +
					 	start_location +
					 	vehicle_type +
					 	end_flight +
					 	end_day +
					 	end_month +
					 	end_time +
					 	end_year +
					 	end_location +
					 	iata_number +
					 	awd_number +
					 	rate_catagory +
					 	rate_qualifier +
					 	rate_code +
					 	promotion_code +
					 	country_code +
					 	wizard_number +
					 	echo_token +
					 	avis_start_flight +
					 "</data>";
		
		// The same text stays in XMLString until the next build or a call to setXMLString.
		return XMLString;
	}

	/**
	 * Replaces the five XML special characters with entities, so "A&B<C" becomes "A&amp;B&lt;C".
	 * Quotes are escaped too because one value goes inside the AirlineCode attribute. The value
	 * must not be null; every caller checks first.
	 */
	private static String escapeXml(String value) {
		// The buffer starts at the input length and grows when a character expands into an entity.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getActionString() {
		// Before BuildMessage this is the default action; afterwards it may hold the form with a
		// ToCompany element.
		return ActionString;
	}

	public String getStartDay() {
		return StartDay;
	}

	public String getStartFlight() {
		return StartFlight;
	}

	public String getStartLocation() {
		return StartLocation;
	}

	public String getStartMonth() {
		return StartMonth;
	}

	public String getStartTime() {
		return StartTime;
	}

	public String getStartYear() {
		return StartYear;
	}

	public String getUserID() {
		return UserID;
	}

	public ArrayList getVehicleType() {
		return VehicleType;
	}

	public String getXMLString() {
		// Null until BuildMessage runs or setXMLString is called.
		return XMLString;
	}

	/**
	 * A value set here is used as is by BuildMessage unless ToCompany is non-empty, which rebuilds
	 * it from the start and end pieces.
	 */
	public void setActionString(String ActionString) {
		this.ActionString = ActionString;
	}

	public void setStartDay(String StartDay) {
		this.StartDay = StartDay;
	}

	public void setStartFlight(String StartFlight) {
		this.StartFlight = StartFlight;
	}

	public void setStartLocation(String StartLocation) {
		this.StartLocation = StartLocation;
	}

	public void setStartMonth(String StartMonth) {
		this.StartMonth = StartMonth;
	}

	public void setStartTime(String StartTime) {
		this.StartTime = StartTime;
	}

	public void setStartYear(String StartYear) {
		this.StartYear = StartYear;
	}

	public String getAwdNumber() {
		return AwdNumber;
	}

	public String getCountryCode() {
		return CountryCode;
	}

	public String getEchoToken() {
		return EchoToken;
	}

	public String getEndActionString() {
		return EndActionString;
	}

	public String getEndDay() {
		return EndDay;
	}

	public String getEndFlight() {
		return EndFlight;
	}

	public String getEndLocation() {
		return EndLocation;
	}

	public String getEndMonth() {
		return EndMonth;
	}

	public String getEndTime() {
		return EndTime;
	}

	public String getEndYear() {
		return EndYear;
	}

	public String getIataNumber() {
		return IataNumber;
	}

	public String getPromotionCode() {
		return PromotionCode;
	}

	public String getRateCatagory() {
		return RateCatagory;
	}

	public String getRateQualifier() {
		return RateQualifier;
	}

	public String getStartActionString() {
		return StartActionString;
	}

	public String getToCompany() {
		return ToCompany;
	}

	public String getWizardNumber() {
		return WizardNumber;
	}

	public void setAwdNumber(String AwdNumber) {
		this.AwdNumber = AwdNumber;
	}

	public void setCountryCode(String CountryCode) {
		this.CountryCode = CountryCode;
	}

	public void setEchoToken(String EchoToken) {
		this.EchoToken = EchoToken;
	}

	/**
	 * Only read when BuildMessage rebuilds ActionString for a non-empty ToCompany.
	 */
	public void setEndActionString(String EndActionString) {
		this.EndActionString = EndActionString;
	}

	public void setEndDay(String EndDay) {
		this.EndDay = EndDay;
	}

	public void setEndFlight(String EndFlight) {
		this.EndFlight = EndFlight;
	}

	public void setEndLocation(String EndLocation) {
		this.EndLocation = EndLocation;
	}

	public void setEndMonth(String EndMonth) {
		this.EndMonth = EndMonth;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}

	public void setEndYear(String EndYear) {
		this.EndYear = EndYear;
	}

	public void setIataNumber(String IataNumber) {
		this.IataNumber = IataNumber;
	}

	public void setPromotionCode(String PromotionCode) {
		this.PromotionCode = PromotionCode;
	}

	public void setRateCatagory(String RateCatagory) {
		this.RateCatagory = RateCatagory;
	}

	public void setRateQualifier(String RateQualifier) {
		this.RateQualifier = RateQualifier;
	}

	/**
	 * Like the end piece, only read when a non-empty ToCompany makes BuildMessage rebuild
	 * ActionString.
	 */
	public void setStartActionString(String StartActionString) {
		this.StartActionString = StartActionString;
	}

	public void setToCompany(String ToCompany) {
		this.ToCompany = ToCompany;
	}

	public void setUserID(String UserID) {
		this.UserID = UserID;
	}

	/**
	 * Stores the list reference itself, so entries added to the list before BuildMessage appear in
	 * the message.
	 */
	public void setVehicleType(ArrayList VehicleType) {
		this.VehicleType = VehicleType;
	}

	public void setWizardNumber(String WizardNumber) {
		this.WizardNumber = WizardNumber;
	}

	public void setXMLString(String XMLString) {
		this.XMLString = XMLString;
	}

	public String getAvisStartFlightAirline() {
		return avisStartFlightAirline;
	}

	public String getAvisStartFlightNumber() {
		return avisStartFlightNumber;
	}

	public void setAvisStartFlightAirline(String avisStartFlightAirline) {
		this.avisStartFlightAirline = avisStartFlightAirline;
	}

	public void setAvisStartFlightNumber(String avisStartFlightNumber) {
		this.avisStartFlightNumber = avisStartFlightNumber;
	}

	/**
	 * @return Returns the RateCode.
	 */
	public String getRateCode() {
		return RateCode;
	}
	/**
	 * @param RateCode The RateCode to set.
	 */
	public void setRateCode(String RateCode) {
		this.RateCode = RateCode;
	}
}
