package lanreza;

import eRes.EresCancelRequest;
import eRes.EresConnector;

import lanreza.exceptions.LanreZaConnectionException;
import lanreza.exceptions.LanreZaParsingException;
import lanreza.parser.LanreZaXMLHandler;
import lanreza.parser.SRRXCancelResResponseHandler;
import lanreza.request.SRRXCancelResRequest;
import lanreza.response.SRRXCancelResResp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import utility.dataobjects.CompanyDetails;

/**
 * Sends reservation cancellation requests to LanreZa or Eres and parses the
 * responses.
 */
public class LanreZaTransactionController {
	/**
	 * Logger used throughout the class
	 */
	Logger logger = Logger.getLogger(LanreZaTransactionController.class);

	/**
	 * Cancel reservations by means of an LanreZa XML request/response cycle:
	 * builds up the request packet, sends it off and parses the response into
	 * an SRRXCancelResResp transportation object.
	 * 
	 * @param actionDataObject
	 *            SRRXCancelResRequest Object holding confirmation numbers to be
	 *            canceled
	 * @param username
	 *            Username passed on to the connector
	 * @param password
	 *            Password passed on to the connector
	 * 
	 * @return cancel_res_response_object SRRXCancelResResp if all was ok
	 * @exception LanreZaParsingException
	 *                Thrown if the response packet cannot be parsed.
	 * @exception LanreZaConnectionException
	 *                Thrown if the LanreZa system cannot be reached
	 */
	public SRRXCancelResResp doSRRXCancelRes(
			SRRXCancelResRequest actionDataObject, String username,
			String password, boolean isSecure, CompanyDetails coDetObj)
			throws LanreZaParsingException, LanreZaConnectionException {

		try {
			// Build up the string
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj);
			logger.error("Request Packet: " + actionDataPacket);

			String responsePacket = null;
			try {
				LanreZaConnector connector = new LanreZaConnector();
				connector.connect(actionDataPacket, username, password,
						isSecure);
				responsePacket = connector.readContents();
				logger.error("Lanreza Response Packet: " + responsePacket);
			} catch (IOException e) {
				logger.error("LanreZa reservation system unreacheable ", e);
				// This exception is caught by the final catch below and rethrown as
				// LanreZaConnectionException with the general message, so callers never see this
				// text.
				throw new LanreZaConnectionException(
						"LanreZa reservation system unreacheable");
			}

			// Parse the response packet
			StringReader sr = new StringReader(responsePacket);
			// An empty response from readContents fails in parse below and ends as
			// LanreZaParsingException.
			InputSource iSrc = new InputSource(sr);
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;

			// If the parser rejects either feature, setup fails as LanreZaParsingException rather
			// than parsing with entities enabled.
			try {
				// Do not resolve external entities in the response
				spfactory.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				spfactory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
				saxParser = spfactory.newSAXParser();
			} catch (SAXException e) {
				e.printStackTrace();
				throw new LanreZaParsingException("Could not set up parser");
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				throw new LanreZaParsingException("Could not set up parser");
			}

			LanreZaXMLHandler parseHandler = new SRRXCancelResResponseHandler();
			try {
				saxParser.parse(iSrc, parseHandler);
			} catch (SAXException e) {
				throw new LanreZaParsingException(
						"Could parse lanreza response packet");
			} catch (IOException e) {
				throw new LanreZaParsingException(
						"Could parse lanreza response packet");
			}

			// If the handler's object is not an SRRXCancelResResp, the ClassCastException reaches
			// the general catch and is reported as a connection problem.
			return (SRRXCancelResResp) parseHandler
					.getObject();
		} catch (LanreZaParsingException p) {
			logger.error("Could parse lanreza response packet", p);
			throw new LanreZaParsingException(
					"error prasing response from LanreZa server");
		} catch (Exception e) {
			logger.error("Lanreza general problems", e);
			throw new LanreZaConnectionException("general problems connecting");
		}
	}

	////cancelling results////
	public SRRXCancelResResp doEresCancelRes(String reservationNumber,
			String reason, String companyName, String email, String supplierName)
			throws LanreZaParsingException, LanreZaConnectionException {

		// Status is set only by an OTA_CancelRS or Error start element. If neither matches, the
		// new response object is returned without setStatus being called.
		SRRXCancelResResp cancel_res_response_object = null;
		try {

			EresCancelRequest eresCancelRequest = new EresCancelRequest();
			String actionDataPacket = eresCancelRequest
					.BuildMessage(reservationNumber, reason, companyName, email, supplierName);
			logger.info("Request Packet: " + actionDataPacket);

			String responsePacket = null;
			try {
				EresConnector eresC = new EresConnector();
				eresC.connect(actionDataPacket, supplierName);
				responsePacket = eresC.readContents();
				logger.info("Eres Response Packet: " + responsePacket);
			} catch (IOException e) {
				logger.info("Eres reservation system unreacheable ", e);
				// This reaches the final catch and is rethrown with "general problems connecting".
				throw new LanreZaConnectionException(
						"Eres reservation system unreacheable");
			}

			try {
				cancel_res_response_object = new SRRXCancelResResp();
				InputStream is = null;
				try {
					is = new ByteArrayInputStream(responsePacket.getBytes());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// First, create a factory for a cursor parser
				XMLInputFactory factory = XMLInputFactory.newInstance();
				// Do not resolve external entities in the response
				factory.setProperty(
						XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
						Boolean.FALSE);

				// Next, create a cursor parser using the factory
				XMLStreamReader reader = factory.createXMLStreamReader(is);

				// Now move the reader through the stream
				while (reader.hasNext()) {
					int event = reader.next();

					// Switch based on the event type
					switch (event) {
					case XMLStreamReader.START_DOCUMENT:
						break;
					case XMLStreamReader.START_ELEMENT:
						if (reader.getLocalName().equals("OTA_CancelRS")) {
							// Success needs an attribute named Status with the exact value
							// "Cancelled", at any position.
							if (reader.getAttributeCount() > 0
									&& reader.getAttributeValue(null, "Status") != null) {
								if (reader.getAttributeValue(null, "Status").equals(
										"Cancelled")) {
									cancel_res_response_object
											.setStatus("Success");
								}
							}
						}
						// Any Error element with an attribute marks failure, even after a success,
						// and each later Error overwrites the status and text. getElementText
						// fails on child elements, which also ends as a parsing error.
						if(reader.getLocalName().equals("Error")){
							if (reader.getAttributeCount() > 0) {
								cancel_res_response_object
								.setStatus("Unsuccessful");
								cancel_res_response_object.setStrerr(reader.getElementText());
							}						
						}

						break;
					// END_DOCUMENT is the last event, so the reader is closed and the result
					// returned here.
					case XMLStreamReader.END_DOCUMENT:
						reader.close();
						return cancel_res_response_object;
					}
				}
			} catch (Exception e) {
				// Every failure while reading the stream ends here as LanreZaParsingException.
				throw new LanreZaParsingException(
						"error prasing response from eres server");
			}
			return cancel_res_response_object;
		} catch (LanreZaParsingException p) {
			logger.error("Could parse eres response packet", p);
			throw new LanreZaParsingException(
					"error prasing response from eres server");
		} catch (Exception e) {
			logger.error("Eres general problems", e);
			throw new LanreZaConnectionException("general problems connecting");
		}
	}
	
}
