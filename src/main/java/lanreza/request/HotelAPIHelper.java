package lanreza.request;

import utility.dataobjects.AgentObject;

public class HotelAPIHelper {
	
	/**
	 * String.valueOf turns a null agent value into the text "null", so escapeXml never receives
	 * null here.
	 */
	public static String getPOSdetails(AgentObject agent){
		
		// build the POS xml from the agent details
		
		return "<POS>" +
				"<Source PseudoCityCode=\"" + escapeXml(String.valueOf(agent.getPseudoCityCode())) + "\">" +
				"<RequestorID ID=\""+escapeXml(String.valueOf(agent.getRequestorID()))+"\" Type=\""+escapeXml(String.valueOf(agent.getRequestorIDType()))+"\"/>" +
				"</Source>" +
				"<TPA_Extensions>" +
				"<Provider>" +
				"<Name>"+escapeXml(String.valueOf(agent.getProviderName()))+"</Name>" +
				"<System>"+escapeXml(String.valueOf(agent.getProviderSystem()))+"</System>" +
				"<Userid>"+escapeXml(String.valueOf(agent.getProviderUserID()))+"</Userid>" +
				"<Password>"+escapeXml(String.valueOf(agent.getProviderPassword()))+"</Password>" +
				"</Provider>" +
				"</TPA_Extensions>" +
				"</POS>";
	}

	/**
	 * Checks if the agent has set createPassiveEntry to true, if so it will create the passive entry xml
	 * Returns xml in string format
	 * @param agent
	 * @param passiveEntryPNR
	 * @return the passive entry xml, or an empty string
	 */
	public static String getPassiveEntryXML(AgentObject agent, String passiveEntryPNR) {
		//return empty string if we shouldnt be create the passive data
		if (!agent.isCreatePassiveEntry())
			return "";
		
		// Create a passive Reservation Entry
		String passive = "";
		// A null or empty PNR gives "" even when the agent flag is set.
		if (passiveEntryPNR != null && !passiveEntryPNR.equals(""))
			passive += "<PassiveData>" +
					//adding pos
					getPOSdetails(agent) +
					//adding passive entry data
					"<PassiveEntryData>" +
					"<PNR>"+escapeXml(passiveEntryPNR) +"</PNR>" +
					"</PassiveEntryData>" +
					"</PassiveData>";

		return passive;
	}

	/**
	 * Escapes the five predefined XML entities one char at a time, so existing entities are
	 * escaped again: "a&lt;" becomes "a&amp;lt;". Null input returns null.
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
