/*
 * Builds an OTA_CancelRQ XML request as text from three parts: a header set by setXMLHeader, a POS
 * block set by setPos and a UniqueID element set by setCancel. getXMLPacket joins these parts with
 * the closing tag, so all three setters must run first; an unset part is joined as the text null.
 * Every value a caller passes in goes through escapeXml before it is placed in an attribute.
 */
package eRes.xml.generator;

public class CancelRequest {

	private String xmlPacket=null;
	/**
	 * Static, so the last setXMLHeader call on any instance sets the header that every instance's
	 * packet uses.
	 */
	private static String xmlHeader=null;
	private static String packetRequestTail="</OTA_CancelRQ>";
	private String posString=null;
	private String cancelString=null;
	
	public String getXMLPacket() {
		xmlPacket=xmlHeader+posString+cancelString+packetRequestTail;
		return xmlPacket;
	}
	
	public void setXMLHeader(String cancelType,String schemaURL) {
		xmlHeader="<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+
		"<OTA_CancelRQ xmlns=\"http://www.opentravel.org/OTA/2003/05\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.opentravel.org/OTA/2003/05 "+escapeXml(schemaURL)+"FS_OTA_CancelRQ.xsd\""+
		" Version = \"1.0\" CancelType=\""+escapeXml(cancelType)+"\" >";
	}
	
	public void setPos(String requestor_id_type,String requestor_id) {
		// Math.random() is always below 1, so the instance number runs from 0 to 9999; for
		// example, 0.12345 gives 1234.
		String session_id=new Integer((int)(Math.random()*10000)).toString();
		posString="<POS><Source><RequestorID ID=\""+escapeXml(requestor_id)+"\" Instance=\""+session_id+"\" Type=\""+escapeXml(requestor_id_type)+"\"/><BookingChannel Type=\"7\"/></Source></POS>";
	}
	
	public void setCancel(String uniqueID) {
		cancelString="<UniqueID Type=\"14\" ID=\""+escapeXml(uniqueID)+"\"/>\t";
	}
	
	/**
	 * For example a&b becomes a&amp;b; null returns null.
	 */
	private static String escapeXml(String value) {
		if (value==null) {
			return null;
		}
		StringBuilder sb=new StringBuilder(value.length());
		for (int i=0;i<value.length();i++) {
			char c=value.charAt(i);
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
