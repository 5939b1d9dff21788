/*
 * SAX handler that builds a CarGroupsResponse holding a list of CarHireGroup objects, one for each
 * RentalFleetDetail element. startDocument creates the response and the list, and each
 * RentalFleetDetail start tag opens a group. Text callbacks copy values into the open group or,
 * for success and result_msg, into the response, and the closing tag adds the group to the list.
 * endDocument attaches the list and passes the response to setObject.
 */
package zalvedor.xml.parsers;

import zalvedor.xml.response.CarGroupsResponse;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import utility.Debug;
import utility.dataobjects.CarHireGroup;

public class CarGroupsResponseHandler 
extends ZalvedorXMLHandler
{
	
	int indent=0;
	String xml_response = null;
	
	String current_element = null;
	
	CarGroupsResponse carGroupsResponse = null;
	ArrayList carGroupArrayList = null;
	/**
	 * Group being filled; it is non-null only between a RentalFleetDetail start tag and its end
	 * tag.
	 */
	CarHireGroup carGroup = null;
	boolean inCarGroup = false;
	
	public void error(SAXParseException e)
	{
	}
	 
	public void warning(SAXParseException e)
	{
	}
	
	public void fatalError(SAXParseException e)
	{
	}
		
	//===========================================================	 
    // SAX DocumentHandler methods
    //===========================================================
	public void startDocument()
	throws SAXException
	{		
		// Fresh objects for each document, so reusing the handler for another parse does not carry
		// over earlier groups or messages.
		carGroupsResponse = new CarGroupsResponse();
		carGroupArrayList = new ArrayList();
		Debug.println("Starting to parse");
		indent = -4;
	}
	 
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	throws SAXException 
	{
		indent+=4;
		
		if(qName.equals("RentalFleetDetail")|| qName.equals("RentalFleetDetail"))
		{
			inCarGroup = true;
			
			if(carGroup == null)
			{
				carGroup = new CarHireGroup(); 
			}
		}

		current_element = qName;
	}
	
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException
	{
		//If this is end of a RentalFleetDetail add the car group to the list
		if(qName.equals("RentalFleetDetail")|| qName.equals("RentalFleetDetail"))
		{
			// The group is added and then cleared, so the next RentalFleetDetail start tag creates
			// a new object instead of overwriting this one.
			carGroupArrayList.add(carGroup);
			
			//Reset the object after its been used!
			carGroup = null;
		}

		current_element = "";
		indent-=4;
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
		
			//Convert the char passed in to a String
	    String chars = new String (ch, start, length);

		// Every text callback, including whitespace between tags, runs this chain; only the
		// element names listed here store anything, and the reset to an empty string in endElement
		// keeps these comparisons off null.
		if(current_element.equals("success"))
		{
			carGroupsResponse.setSuccess(chars);
		}
		if(current_element.equals("result_msg"))
		{
			if(carGroupsResponse.getResultMessage() != null)
			{
				carGroupsResponse.setResultMessage(carGroupsResponse.getResultMessage() + chars);
			}
			else
			{
				carGroupsResponse.setResultMessage(chars);
			}
		}
		
		// These fields write to carGroup, so the elements must appear inside RentalFleetDetail;
		// anywhere else carGroup is null and the call throws NullPointerException.
		if(current_element.equals("Model_name"))
		{
			// Text fields append split chunks; an empty existing value counts as unset, so the
			// first chunk replaces it.
			if(carGroup.getModelName() != null && !carGroup.getModelName().equals(""))
			{
				carGroup.setModelName(carGroup.getModelName() + chars);
			}
			else
			{
				carGroup.setModelName(chars);
			}
		}
		else if(current_element.equals("Car_group"))
		{
			if(carGroup.getCarGroupName() != null && !carGroup.getCarGroupName().equals(""))
			{
				carGroup.setCarGroupName(carGroup.getCarGroupName() + chars);
			}
			else
			{
				carGroup.setCarGroupName(chars);
			}
		}
		else if(current_element.equals("Region_code"))
		{
			if(carGroup.getRegionCode() != null && !carGroup.getRegionCode().equals(""))
			{
				carGroup.setRegionCode(carGroup.getRegionCode() + chars);
			}
			else
			{
				carGroup.setRegionCode(chars);
			}
		}
		else if(current_element.equals("Description"))
		{
			if(carGroup.getDescription() != null && !carGroup.getDescription().equals(""))
			{
				carGroup.setDescription(carGroup.getDescription() + chars);
			}
			else
			{
				carGroup.setDescription(chars);
			}
		}
		else if(current_element.equals("Number_of_doors"))
		{
			// Numeric flags are parsed with Short.valueOf, so the text must be a bare decimal in
			// -32768..32767: 4 gives 4, while surrounding whitespace or letters throw
			// NumberFormatException out of the parse.
			carGroup.setNumberOfDoors(Short.valueOf(chars));
		}
		else if(current_element.equals("Number_of_seats"))
		{
			carGroup.setNumberOfSeats(Short.valueOf(chars));
		}
		else if(current_element.equals("Air_conditioning"))
		{
			carGroup.setAircon(Short.valueOf(chars));
		}
		else if(current_element.equals("Anti_lock_brakes"))
		{
			carGroup.setAntiLockBrakes(Short.valueOf(chars));
		}
		else if(current_element.equals("Radio_cassette"))
		{
			carGroup.setRadioCassette(Short.valueOf(chars));
		}
		else if(current_element.equals("Drivers_airbag"))
		{
			carGroup.setDriverAirbag(Short.valueOf(chars));
		}
		else if(current_element.equals("Passenger_airbag"))
		{
			carGroup.setPassengerAirbag(Short.valueOf(chars));
		}
		else if(current_element.equals("Electric_window"))
		{
			carGroup.setElectricWindows(Short.valueOf(chars));
		}
		else if(current_element.equals("Sunroof"))
		{
			carGroup.setSunroof(Short.valueOf(chars));
		}
		else if(current_element.equals("Power_steering"))
		{
			carGroup.setPowerSteering(Short.valueOf(chars));
		}
		else if(current_element.equals("Rear_seat_belts"))
		{
			carGroup.setRearSeatBelts(Short.valueOf(chars));
		}
		else if(current_element.equals("Four_wheel_drive"))
		{
			carGroup.setFourWheelDrive(Short.valueOf(chars));
		}
		else if(current_element.equals("Radio_only"))
		{
			carGroup.setRadioOnly(Short.valueOf(chars));
		}
		else if(current_element.equals("Automatic"))
		{
			carGroup.setAutomatic(Short.valueOf(chars));
		}
		else if(current_element.equals("SIPP_code"))
		{
			if(carGroup.getSippCode() != null && !carGroup.getSippCode().equals(""))
			{
				carGroup.setSippCode(carGroup.getSippCode() + chars);
			}
			else
			{
				carGroup.setSippCode(chars);
			}
		}
	}
	
	public void endDocument() 
	{
		// The list is created in startDocument, so it is null here only if no document start was
		// seen.
		if(carGroupArrayList != null)
			carGroupsResponse.setCarGroups(carGroupArrayList);
		
		setObject(carGroupsResponse);
	}
}
