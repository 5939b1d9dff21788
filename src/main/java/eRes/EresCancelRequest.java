/*
 * Builds an OTA_CancelRQ XML message that cancels a reservation with the supplier named "eRes",
 * "southern suns" or "protea". BuildMessage reads settings from Config into instance fields and
 * picks requestor IDs by supplier and company. buildXMLMessage then joins a header, a POS block
 * from getSourceAttributes and the reservation part. The fields carry values between these
 * methods, so getSourceAttributes gives its output only after BuildMessage has filled them. Values
 * set by one call stay in place for later calls on the same instance.
 */
package eRes;

import org.apache.log4j.Logger;

import utility.Config;
import utility.GenerateIDs;

public class EresCancelRequest {

//	cancel  Message
	Logger logger = Logger.getLogger(EresCancelRequest.class);
	private String echoTokenId = null;
	private Long uniqueId = null;
	private String requestorIdType22 = null;
	private String requestorId22 = null;
	private String requestorIdType4 = null;
	private String requestorId4 = null;
	private String requestorIdType5 = null;
	private String requestorId5 = null;
	private String sessionId = null;
	private String bookingChannel = null;
	private String reservationId = null;
	private String reasonId = null;
	private String XMLMessage = null;
	private String XMLString = null;
	private String supplierAPI = null;

	private String preSection = null;
	private String middleSection = null;
	private String postSection = null;
	
	/**
	 * Supplier and company names are matched exactly and case-sensitively. Any exception is
	 * printed and swallowed, and the method then returns null.
	 */
	public String BuildMessage(String reservationNumber, String reason, String companyName, String email, String supplierName) {
		// Cleared first, so a call that fails before the build returns null instead of the
		// previous message.
		XMLMessage = null;
		try {
			echoTokenId = Config.getProperty("eres.echoTokenId");
			// Each call takes a new number from the erescancel_ids sequence, which becomes the
			// second half of the EchoToken.
			String stringForIds = "SELECT NEXTVAL('erescancel_ids')";
			uniqueId = new GenerateIDs().getNextValFor(stringForIds);
			requestorIdType22 = Config.getProperty("eres.requestorid22Type");
			bookingChannel = Config.getProperty("eres.bookingChannel");
			reservationId = Config.getProperty("eres.uniqueidtype");
			reasonId = Config.getProperty("eres.cancelreasonid");
			// If Config returns null for eres.requestorid22Type, trim throws, and the catch below
			// makes the method return null.
			requestorIdType22 = requestorIdType22.trim();
			// Any other supplier name leaves supplierAPI as an earlier call set it, or null on the
			// first call, and that value goes into the schemaLocation URL.
			if(supplierName.equals("eRes")) {
				supplierAPI = Config.getProperty("eres.url.citylodge");
			}else if(supplierName.equals("southern suns")) {
				supplierAPI = Config.getProperty("eres.url.southernsuns");
			}else if(supplierName.equals("protea")){
				supplierAPI = Config.getProperty("eres.url.protea");
			}

			// The eRes branches fill the IDs for the two or three Source elements that
			// getSourceAttributes writes for eRes; the other suppliers need only requestorId22 and
			// sessionId.
			if(supplierName.equals("eRes") && companyName.equals("Acme Assurance")) {
				requestorId22 = Config.getProperty("eres.requestorid22.citylodge");
				requestorIdType4 = Config.getProperty("eres.requestorid4.citylodge");
				requestorId4 = Config.getProperty("eres.requestorid4.oldmutual.citylodge");
				requestorIdType5 = Config.getProperty("eres.requestorid5.oldmutual.citylodge");
				requestorId5 = Config.getProperty("eres.requestorid.oldmutual.citylodge");

				sessionId = Config.getProperty("eres.instance.oldmutual.citylodge");
			}else if(supplierName.equals("eRes") && !companyName.equals("Acme Assurance")) {
				requestorId22 = Config.getProperty("eres.requestorid22.citylodge");
				
				requestorIdType4 = Config.getProperty("eres.requestorid4.citylodge");

				sessionId = Config.getProperty("eres.instance.citylodge");
			}else if(supplierName.equals("southern suns") || supplierName.equals("protea")) {
				requestorId22 = Config.getProperty("eres.requestorid22.other");

				sessionId = Config.getProperty("eres.instance.other");
			}
			
			// Runs after the supplier branch and replaces requestorId4 for these two companies.
			// getSourceAttributes writes requestorId4 only for eRes, so for other suppliers this
			// has no effect on the message.
			if(companyName.equals("Northwind Bank")){
				requestorId4 = Config.getProperty("eres.requestorid4.nedbank.citylodge");
			}else if(companyName.equals("Contoso Group")){
				requestorId4 = Config.getProperty("eres.requestorid4.omigpi.citylodge");
			}
			XMLMessage = buildXMLMessage(reservationNumber,email,reason,supplierAPI,companyName,supplierName);
		}catch(Exception e) {
			e.printStackTrace();

		}
		return XMLMessage;
	}

	private String buildXMLMessage(String resNumber,String email,String reason, String supplierAPIAddress, String companyName, String supplierName) {
		try {

			// EchoToken joins echoTokenId and uniqueId with an underscore, so "T" and 42 give
			// "T_42". The supplier address is put into schemaLocation without escaping.
			preSection  = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+
			"<OTA_CancelRQ xmlns=\"http://www.opentravel.org/OTA/2003/05\" "+ 
			"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "+
			"xsi:schemaLocation=\"http://www.opentravel.org/OTA/2003/05 http://" +supplierAPIAddress +
			"/APIWebModule/FS_OTA_CancelRQ.xsd\" "+
			"Version=\"1.2\" CancelType=\"Commit\""+
			" EchoToken=\""+echoTokenId+"_"+uniqueId+"\">";

			middleSection = getSourceAttributes(companyName, supplierName);
			// Only the caller's values (reservation number, email, reason) pass through escapeXml;
			// config values such as reservationId and reasonId are inserted as read.
			postSection = 
				"<UniqueID Type=\""+reservationId+"\" ID=\""+escapeXml(resNumber)+"\"/>" +
				"<Verification>"+

				""+
				"<Email>"+escapeXml(email)+"</Email>"+
				"</Verification>"+
				"<TPA_Extensions>"+
				"<CancelReason ID=\""+reasonId+"\">"+escapeXml(reason)+"</CancelReason>"+
				"</TPA_Extensions>"+
				"</OTA_CancelRQ>";
			XMLString = preSection + middleSection + postSection;

		}catch(Exception e)	{
			e.printStackTrace();
		}
		return XMLString;
	}

	// Escapes caller-supplied text so it cannot alter the XML structure
	private static String escapeXml(String value) {
		// Null passes through unchanged. For example, "A&B<C" becomes "A&amp;B&lt;C".
		if (value == null) {
			return null;
		}
		// '&' is replaced first. If it were replaced last, the "&lt;" produced from "<" would
		// become "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	
	private String getSourceAttributes(String companyName, String supplierName) {
		// Returned as null when the supplier name matches none of the branches.
		String supplierSourceAttributes = null;
		
		if(supplierName.equals("eRes") && companyName.equals("Acme Assurance")) {
			// For eRes with Acme Assurance there are three Source elements, built from the
			// type-22, type-4 and type-5 requestor values, all sharing sessionId and
			// bookingChannel.
			supplierSourceAttributes =  "<POS>" +
					"<Source>"+
					"<RequestorID Type=\""+requestorIdType22+"\" ID=\""+requestorId22+"\" Instance=\""+sessionId+"\"/>"+
					"<BookingChannel Type=\""+bookingChannel+"\"/>"+
					"</Source>"+
					"<Source>"+
					"<RequestorID Type=\""+requestorIdType4+"\" ID=\""+requestorId4+"\" Instance=\""+sessionId+"\"/>"+
					"<BookingChannel Type=\""+bookingChannel+"\"/>"+
					"</Source>"+
					"<Source>"+
					"<RequestorID Type=\""+requestorIdType5+"\" ID=\""+requestorId5+"\" Instance=\""+sessionId+"\"/>"+
					"<BookingChannel Type=\""+bookingChannel+"\"/>"+
					"</Source>"+
					"</POS>";
		}else if(supplierName.equals("eRes") && !companyName.equals("Acme Assurance")){
			supplierSourceAttributes =  "<POS>" +
				"<Source>"+
				"<RequestorID Type=\""+requestorIdType22+"\" ID=\""+requestorId22+"\" Instance=\""+sessionId+"\"/>"+
				"<BookingChannel Type=\""+bookingChannel+"\"/>"+
				"</Source>"+
				"<Source>"+
				"<RequestorID Type=\""+requestorIdType4+"\" ID=\""+requestorId4+"\" Instance=\""+sessionId+"\" />"+
				"<BookingChannel Type=\""+bookingChannel+"\"/>"+
				"</Source>"+
				"</POS>";
		}else if(supplierName.equals("protea")) {
			// protea gets a single Source built from the type-22 requestor values.
			supplierSourceAttributes =  "<POS>" +
				"<Source>"+
				"<RequestorID Type=\""+requestorIdType22+"\" ID=\""+requestorId22+"\" Instance=\""+sessionId+"\" />"+
				"<BookingChannel Type=\""+bookingChannel+"\"/>"+
				"</Source>"+
				"</POS>";
		}else if(supplierName.equals("southern suns")) {
			// southern suns repeats the type-22 requestor as a second Source that has no Instance
			// attribute.
			supplierSourceAttributes =  "<POS>" +
					"<Source>"+
					"<RequestorID Type=\""+requestorIdType22+"\" ID=\""+requestorId22+"\" Instance=\""+sessionId+"\"/>"+
					"<BookingChannel Type=\""+bookingChannel+"\"/>"+
					"</Source>"+
					"<Source>"+
					"<RequestorID Type=\""+requestorIdType22+"\" ID=\""+requestorId22+"\" />"+
					"<BookingChannel Type=\""+bookingChannel+"\"/>"+
					"</Source>"+
					"</POS>";
		}
		return supplierSourceAttributes;	
	}
}
