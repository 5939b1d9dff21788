/*
 * Turns an OTA cancellation response, read as SAX events, into one HotelCancelRS. startElement
 * creates that object on the first element. It then fills status, success, error fields,
 * reservation ID and cancel rules from the attributes of known element names; text content and
 * other elements leave the object unchanged. endDocument passes the object to setObject from
 * EResXMLHandler. hCRS is not reset in startDocument, so parsing a second document with the same
 * handler writes into the same object.
 */
package eRes.xml.parsers;

import eRes.xml.parsers.parseObjects.HotelCancellationObjects.CancelRule;
import eRes.xml.parsers.parseObjects.HotelCancellationObjects.HotelCancelRS;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class CancelRQResponseHandler extends EResXMLHandler {

	int indent=0;
	String xml_response=null;
	String current_element=null;

	//use these variables to build output objects
	HotelCancelRS hCRS=null;
	CancelRule tempCancelRule=null;

	//////////////////////////////////////////////////////////////////
	// Event handlers.
	//////////////////////////////////////////////////////////////////

	//parse problems are ignored
	public void error (SAXParseException e)
	{
	}

	public void warning (SAXParseException e)
	{
	}

	public void fatalError (SAXParseException e)
	{
	}

	public void startDocument ()
	throws SAXException
	{
		// Starts at -4 so that the first startElement raises it to 0 for the root element.
		indent=-4;
	}


	public void endDocument ()
	{
		setObject(hCRS);
	}


	public void startElement (String namespaceURI, String localName,
			String qName, Attributes atts)
	throws SAXException
	{
		indent=indent+4;
		printIndent(indent);

		//instantiate the cancellation response object
		if (hCRS==null) {
			hCRS=new HotelCancelRS();
		}

		current_element=qName;

		////// Extract the data from certain elements 
		// It's mostly attribute values that are interesting
		if (qName.equals("OTA_CancelRS")) {
			for (int att = 0; att < atts.getLength(); att++) {
				String attName = atts.getQName(att); 
				if (attName.equals("Status")) {					
					// Only these three exact values change the status; any other value leaves it
					// as it was, which is -1 if it was never set.
					if (atts.getValue(attName).equals("Pending")) {
						hCRS.setStatus(HotelCancelRS.PENDING);
					}
					if (atts.getValue(attName).equals("Cancelled")) {
						hCRS.setStatus(HotelCancelRS.CANCELLED);
					}
					if (atts.getValue(attName).equals("Ignored")) {
						hCRS.setStatus(HotelCancelRS.IGNORED);
					}
				}				
			}
		}

		// Success and Unsuccessful only set the flag; if neither appears, it stays false, as
		// HotelCancelRS starts it.
		if (qName.equals("Success")) {
			hCRS.setSuccess(true);
		}

		if (qName.equals("Unsuccessful")) {
			hCRS.setSuccess(false);
		}

		if (qName.equals("CancelRule")) {
		
			tempCancelRule=new CancelRule();
			
			for (int att = 0; att < atts.getLength(); att++) {
				String attName = atts.getQName(att); 
				if (attName.equals("CancelByDate")) {
					tempCancelRule.setCancelByDate(atts.getValue(attName));
				}
				if (attName.equals("Percent")) {
					tempCancelRule.setPercent(atts.getValue(attName));
				}
			}

			// The rule is added as soon as its start tag is seen, already filled from its
			// attributes; each CancelRule element adds one more entry.
			hCRS.addCancelRule(tempCancelRule);
		}

		if (qName.equals("Error")) {
			for (int att = 0; att < atts.getLength(); att++) {
				String attName = atts.getQName(att); 
				if (attName.equals("Type")) {
					hCRS.setErrorType(atts.getValue(attName));
				}
				if (attName.equals("ShortText")) {
					hCRS.setErrorMessage(atts.getValue(attName));
				}
			}		
		}

		if (qName.equals("UniqueID")) {
			for (int att = 0; att < atts.getLength(); att++) {
				String attName = atts.getQName(att); 
				if (attName.equals("ID")) {
					hCRS.setReservationID(atts.getValue(attName));
				}
				if (attName.equals("Type")) {
					hCRS.setIdType(atts.getValue(attName));
				}
			}		
		}
		
		// ErrorCode writes the same errorType field as the Type and Code attributes of Error, so
		// the last one seen wins.
		if (qName.equals("OTA_ErrorRS")) {
			for (int att = 0; att < atts.getLength(); att++) {
				String attName = atts.getQName(att); 
				if (attName.equals("ErrorCode")) {
					hCRS.setErrorType(atts.getValue(attName));
				}
			}		
		}
		
		// Error is matched a second time here; this pass runs after the Type pass, so with
		// Type="3" Code="450" errorType ends as 450.
		if (qName.equals("Error")) {
			for (int att = 0; att < atts.getLength(); att++) {
				String attName = atts.getQName(att); 
				if (attName.equals("Code")) {
					hCRS.setErrorType(atts.getValue(attName));
				}
			}		
		}

	}

	public void endElement (String namespaceURI, String localName,
			String qName)
	throws SAXException
	{
		printIndent(indent);
		indent=indent-4;
	}

	public void printIndent(int indentSize) {
		for (int s=0;s<indentSize;s++) {
		}
	}

	
	public void characters (char buf [], int offset, int len)
	throws SAXException
	{
		String s = new String(buf, offset, len);
	}

}
