/*
 * SAX handler that fills one CancelReservationResponse from a cancellation reply. On a start tag,
 * when getPassiveEntryResponse returns null, it creates the object and registers it. Character
 * data under success and result_msg is stored on that object, and endDocument hands it over
 * through setObject. current_element links each text callback to the tag that opened it.
 */
package zalvedor.xml.parsers;

import zalvedor.utility.Debug;
import zalvedor.xml.response.CancelReservationResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class CancelReservationResponseHandler 
extends ZalvedorXMLHandler
{
	int indent=0;
	String xml_response = null;
	
	String current_element = null;
	
	CancelReservationResponse cancelReservationResponseObject = null;
	boolean inCancel = false;
	boolean inRoomRates = false;
	
	public void error(SAXParseException e)
	{
		Debug.println("Parsing error: "+e.getMessage()+", ABORTING...");
	}
	 
	public void warning(SAXParseException e)
	{
		Debug.println("Parsing warning: "+e.getMessage());
	}
	
	public void fatalError(SAXParseException e)
	{
		Debug.println("Parsing fatal error: "+e.getMessage()+", ABORTING...");
	}
		
	//===========================================================	 
    // SAX DocumentHandler methods
    //===========================================================
	public void startDocument()
	throws SAXException
	{		
		// Starting at -4 makes the root element print with no indent, and each nested level four
		// spaces more.
		indent = -4;
	}
	 
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	throws SAXException 
	{
		super.startElement(namespaceURI, localName, qName, atts);
		
		indent+=4;
		
		printIndent(indent);
		
		if(getPassiveEntryResponse() == null)
		{
			cancelReservationResponseObject = new CancelReservationResponse();
			setPassiveEntryResponse(cancelReservationResponseObject);
		}

		current_element = qName;
	}
	
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException
	{
		printIndent(indent);
		indent-=4;
		// Clearing the tag means text after a closing tag, such as whitespace between siblings,
		// matches no field.
		current_element = "";
	}

	public void printIndent(int indentSize)
	{
		for(int s = 0;s < indentSize;s++)
		{
			Debug.print(" ");
		}
	}
	
	public void characters(char[] ch, int start, int length)
	throws SAXException 
	{
		super.characters(ch, start, length);
		
			//Convert the char passed in to a String
	    String chars = new String (ch, start, length);
	    
			if(current_element.equals("success"))
			{
				cancelReservationResponseObject.setSuccess(chars);
			}
			if(current_element.equals("result_msg"))
			{
				// A parser may deliver one text node in several calls, so chunks are appended:
				// Booking and " cancelled" become Booking cancelled.
				if(cancelReservationResponseObject.getResult_msg() != null)
				{
					cancelReservationResponseObject.setResult_msg(cancelReservationResponseObject.getResult_msg() + chars);
				}
				else
				{
					cancelReservationResponseObject.setResult_msg(chars);
				}
			}
	}
	
	public void endDocument() 
	{
		setObject(cancelReservationResponseObject);
	}
}
