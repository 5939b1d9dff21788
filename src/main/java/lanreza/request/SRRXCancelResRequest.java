/*
 * Builds the XML body of a cancel-reservation request from values given through the setters.
 * BuildMessage puts, between the in2_message tags, the company block from coDetObj, optional
 * HotelGroup, Username and Password elements, the fixed action and message type, any passive entry
 * block from HotelAPIHelper, and a <reservation> element. The result is returned and also kept in
 * XMLString.
 */
package lanreza.request;

import utility.dataobjects.AgentObject;
import utility.dataobjects.CompanyDetails;

public class SRRXCancelResRequest {

	private String XMLString = null;
	private String XMLHeaderString = "<?xml version=\"1.0\"?><in2_message>";
	private String XMLHeaderString2 = "<action>Request</action><messagetype>SRRX</messagetype>";
	private String XMLTailString = "</in2_message>";
	
	private String resnumber = null;
	private String userid = null;
	private String bookerid = null;
	private String reason = null;

	private String hotelGroup = null;
	private String username = null;
	private String password = null;
	
	private AgentObject agent;
	private String passiveEntryPNR;
	

	public String BuildMessage(CompanyDetails coDetObj) {
		String resnumber_ = "";
		String userid_ = "";
		String bookerid_ = "";
		String reason_ = "";

		String _hotelGroup = "";
		String _username = "";
		String _password = "";

		// Each optional field becomes an element only when it is non-null and non-empty; otherwise
		// it adds an empty string, so an unset value leaves no empty tag. Values are escaped, so a
		// reason of "A & B" is sent as "A &amp; B".
		if (hotelGroup != null && !hotelGroup.equals(""))
			_hotelGroup = "<HotelGroup>" + escapeXml(hotelGroup) + "</HotelGroup>";

		if (username != null && !username.equals(""))
			_username = "<Username>" + escapeXml(username) + "</Username>";

		if (password != null && !password.equals(""))
			_password = "<Password>" + escapeXml(password) + "</Password>";

		if (resnumber != null && !resnumber.equals(""))
			resnumber_ = "<resnumber>" + escapeXml(resnumber) + "</resnumber>";

		if (userid != null && !userid.equals(""))
			userid_ = "<userid>" + escapeXml(userid) + "</userid>";

		if (bookerid != null && !bookerid.equals(""))
			bookerid_ = "<bookerid>" + escapeXml(bookerid) + "</bookerid>";

		if (reason != null && !reason.equals(""))
			reason_ = "<reason>" + escapeXml(reason) + "</reason>";
		
		// The reservation element is always written, as "<reservation></reservation>" when no
		// field is set. The agent must be set before this call, because getPassiveEntryXML calls
		// agent.isCreatePassiveEntry() and returns an empty string when that is false.
		XMLString = XMLHeaderString + coDetObj.buildXML() +
		_hotelGroup +
		_username +
		_password +
		XMLHeaderString2 +
		HotelAPIHelper.getPassiveEntryXML(agent, passiveEntryPNR) +
		"<reservation>" +
		resnumber_ +
		userid_ +
		bookerid_ +
		reason_ +
		"</reservation>" +
		XMLTailString;

		return XMLString;
	}

	public String getBookerid() {
		return bookerid;
	}

	public String getReason() {
		return reason;
	}

	public String getResnumber() {
		return resnumber;
	}

	public String getUserid() {
		return userid;
	}

	public void setBookerid(String value) {
		this.bookerid = value;
	}

	public void setReason(String value) {
		this.reason = value;
	}

	public void setResnumber(String value) {
		this.resnumber = value;
	}

	public void setUserid(String value) {
		this.userid = value;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	public void setUsername(String value) {
		this.username = value;
	}

	public String getHotelGroup() {
		return hotelGroup;
	}

	public void setHotelGroup(String value) {
		this.hotelGroup = value;
	}

	public AgentObject getAgent() {
		return agent;
	}

	public String getPassiveEntryPNR() {
		return passiveEntryPNR;
	}

	public void setAgent(AgentObject agent) {
		this.agent = agent;
	}

	public void setPassiveEntryPNR(String value) {
		this.passiveEntryPNR = value;
	}

	/**
	 * Replaces each of the five XML special characters one char at a time, so an existing entity
	 * such as "&lt;" is escaped again to "&amp;lt;"; null stays null.
	 */
	private static String escapeXml(String value) {
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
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
}
