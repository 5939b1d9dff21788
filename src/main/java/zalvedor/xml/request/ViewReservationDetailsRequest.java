/*
 * Builds the XML text of a request for one reservation: setters fill the user, reservation id,
 * last name, IATA number and target company, and BuildMessage wraps the non-null ones as escaped
 * elements in a data element after the CompanyDetails XML and an action element. The result is
 * also kept in XMLString for getXMLString.
 */
package zalvedor.xml.request;

import utility.dataobjects.CompanyDetails;

public class ViewReservationDetailsRequest 
{
	/**
	 * Null inputs are left out of the message; an empty string still yields an empty element.
	 */
	String XMLString, ActionString, StartActionString, EndActionString, UserID, 
		   ResID, LastName, IataNumber, ToCompany;
	
	public ViewReservationDetailsRequest() 
	{
		XMLString = null;
		// Default action for this request; the start and end pieces together equal it, with room
		// for a ToCompany element.
		ActionString = "<action><application>R</application><function>E</function></action>";
		
		StartActionString = "<action>";
		
		EndActionString = "<application>R</application>" +
							"<function>E</function>" +
						  "</action>";
						
		UserID = null;
		ResID = null;
		LastName = null;
		IataNumber = null;
		ToCompany = null;
	}

	public String BuildMessage(CompanyDetails obj)
	{
		String user_id = "",
		   	   res_id = "",					  
			   last_name = "",
			   iata_number = "";
			   
			   
		// Null or empty ToCompany keeps the current ActionString; otherwise, for ToCompany "B",
		// the field becomes
		// <action><ToCompany>B</ToCompany><application>R</application><function>E</function></action>
		// and stays so for later calls.
		if ((ToCompany != null) && (!ToCompany.equals("")))
		{
			ActionString = StartActionString + "<ToCompany>" + escapeXml(ToCompany) +"</ToCompany>" +
						   EndActionString;
		}			 	   	   
		
		if (UserID != null)
		{
			user_id = "<user_id>" + escapeXml(UserID) + "</user_id>";	   	
		}
		
		if (ResID != null) 
		{
			res_id = "<res_id>" + escapeXml(ResID) + "</res_id>";
		}
		
		if (LastName != null) 
		{ 
			last_name = "<last_name>" + escapeXml(LastName) + "</last_name>";
		}

		if (IataNumber != null)
		{
			iata_number = "<iata_number>" + escapeXml(IataNumber) + "</iata_number>";  		  
		}
		
		// Elements appear in the fixed order user_id, res_id, last_name, iata_number; with no
		// field set the data element is just <data></data>.
		XMLString = obj.buildXML() +
					ActionString +
					
					"<data>" + 
						user_id +
						res_id +
						last_name +
						iata_number +
					"</data>";
		
		return XMLString;
	}

	/**
	 * Turns &, <, >, " and ' into entities, so "O'Neil" becomes "O&apos;Neil". The value must not
	 * be null; each caller checks first.
	 */
	private static String escapeXml(String value) {
		// Capacity starts at the input length and grows as entities lengthen the text.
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

	public String getResID() {
		return ResID;
	}

	public String getUserID() {
		return UserID;
	}

	public void setResID(String ResID) {
		this.ResID = ResID;
	}

	public void setUserID(String UserID) {
		this.UserID = UserID;
	}

	public String getActionString() {
		return ActionString;
	}

	public String getEndActionString() {
		return EndActionString;
	}

	public String getIataNumber() {
		return IataNumber;
	}

	public String getLastName() {
		return LastName;
	}

	public String getStartActionString() {
		return StartActionString;
	}

	public String getToCompany() {
		return ToCompany;
	}

	public String getXMLString() {
		return XMLString;
	}

	public void setActionString(String ActionString) {
		this.ActionString = ActionString;
	}

	public void setEndActionString(String EndActionString) {
		this.EndActionString = EndActionString;
	}

	public void setIataNumber(String IataNumber) {
		this.IataNumber = IataNumber;
	}

	public void setLastName(String LastName) {
		this.LastName = LastName;
	}

	public void setStartActionString(String StartActionString) {
		this.StartActionString = StartActionString;
	}

	public void setToCompany(String ToCompany) {
		this.ToCompany = ToCompany;
	}

	public void setXMLString(String XMLString) {
		this.XMLString = XMLString;
	}
}
