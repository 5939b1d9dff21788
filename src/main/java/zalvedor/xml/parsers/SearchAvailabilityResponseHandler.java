/*
 * Builds a SearchAvailabilityResponse from a SAX event stream in which each car detail is its own
 * element, and the last two characters of that element's name are a group index, as in carSIPP03.
 * startElement records the current element name, clears the text buffer and reads currency and
 * distance-unit attributes. For every non-blank text chunk, characters writes the trimmed text so
 * far into the CarGroup for that index in carGroupMap, creating the group on first sight.
 * endElement closes the coverage scope that routes Inclusion text, and endDocument hands the map
 * to the response and passes the response to setObject. startDocument must run before the other
 * callbacks, since it creates the map they write into.
 */
package zalvedor.xml.parsers;

import zalvedor.utility.Debug;
import zalvedor.xml.response.SearchAvailabilityResponse;
import zalvedor.xml.response.subobjects.CarGroup;
import zalvedor.xml.response.subobjects.Inclusion;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SearchAvailabilityResponseHandler extends ZalvedorXMLHandler {
	
	/**
	 * Nesting depth in steps of four. startDocument sets -4 so the root element, after
	 * startElement adds 4, sits at 0, and endElement takes the 4 back.
	 */
	int indent = 0;
	String xml_response = null;
	String current_element = null;
	/**
	 * Created on the first startElement only when null, so a second parse with the same handler
	 * refills the same object. endDocument calls it without a null check.
	 */
	SearchAvailabilityResponse searchAvailabilityResponseObject = null;

	ArrayList carGroups = null;
	CarGroup carGroup = null;
	
	/**
	 * Car groups keyed by the two-character index from element names, e.g. "03" for carDesc03.
	 * Every element with the same index updates the same CarGroup.
	 */
	private HashMap carGroupMap;
	
	String tempString = null;
	/**
	 * Collects all text of the current element across characters calls. startElement clears it and
	 * endElement does not.
	 */
	private StringBuffer textBuffer = new StringBuffer();

	
	private final String carGroupTextString = "carGroup";
	private final String carSIPPTextString = "carSIPP";
	private final String carDescTextString = "carDesc";
	private final String carStatusTextString = "carStatus";
	private final String carRateTextString = "carRate";
	private final String carSizeTextString = "carSize";
	private final String carCategoryTextString = "carCatagory";
	private final String carTransmissionTextString = "carTransmission";
	private final String carIncludeAirconTextString = "carIncludeAirConditioning";
	private final String carRateQualifierTextString = "carRateQualifierCode";
	private final String carDailyRateTextString = "carDailyRate";
	private final String carADCRateTextString = "carADCRate";
	private final String carLocalTaxFeeTextString = "carLocalTaxFee";
	private final String carRegistrationFeeTextString = "carRegistrationFee";
	private final String carDistanceIncludedTextString = "carDistIncluded";
	private final String carCoverageInclTextString = "carCoverageInclusions";
	private final String inclusionTextString = "Inclusion"; 

	
	/**
	 * The prefix and the two-character suffix of the last name split by any callback. These
	 * scratch fields are overwritten on every event.
	 */
	private String tempFirstHalf = null;
	private String tempSecondHalf = null;
	
	private Inclusion inclusionObject = null;

	boolean inCancel = false;
	boolean inRoomRates = false;
	
	/**
	 * Index of the carCoverageInclusions element currently open, or null outside one. Inclusion
	 * elements carry no index of their own, so characters uses this to attach their text to a
	 * group.
	 */
	private String inIndex = null;
	
	/**
	 * The three error callbacks only log the message through Debug, and none of them throws.
	 */
	public void error(SAXParseException e) {
		Debug.println("Parsing error: " + e.getMessage() + ", ABORTING...");
	}
	
	public void warning(SAXParseException e) {
		Debug.println("Parsing warning: " + e.getMessage());
	}
	
	public void fatalError(SAXParseException e) {
		Debug.println("Parsing fatal error: " + e.getMessage() + ", ABORTING...");		
	}

   public void startDocument()
         throws SAXException {
	// A fresh map for each document, so groups from an earlier parse are not carried over.
	carGroupMap = new HashMap(40);
      indent=-4;
   } // startDocument()

   public void startElement( String namespaceURI, String localName, String qName, Attributes atts )
         throws SAXException {
      indent=indent+4;
	    if(searchAvailabilityResponseObject == null){
			searchAvailabilityResponseObject = new SearchAvailabilityResponse();
	   	}

	    if(carGroups == null){
			carGroups = new ArrayList();
	    }


		current_element = qName;
		// Clearing here makes the buffer hold only this element's text, which lets characters set
		// whole values.
		textBuffer.setLength(0);
		Debug.println("Now In fist current element "+current_element); 
			
			tempString = qName;

			// element names end in a two-character car group index
			int len = tempString.length();
			// The split needs at least two characters, and a one-character name such as a makes
			// substring throw StringIndexOutOfBoundsException. For carCoverageInclusions02 the
			// prefix is carCoverageInclusions and the suffix is 02. Names without an index, like
			// success, split into parts that no prefix test matches.
			tempFirstHalf = tempString.substring(0,len-2);
			tempSecondHalf = tempString.substring(len-2, len);
			
			if(tempFirstHalf.equals(carCoverageInclTextString)){
				Debug.println("In car coverage start");
				// Opens the coverage scope: Inclusion elements nested inside use this index until
				// endElement clears it.
				inIndex = tempSecondHalf;
			}
			
			// This matches only the exact name with index 01. Its currency becomes the currency of
			// the group with that index.
			if(qName.equals("carADCRate01")){
				for(int att = 0; att < atts.getLength();att++){
					String attName = atts.getQName(att);
					if(attName.equalsIgnoreCase("currency")){
						// The attribute name is matched ignoring case here, unlike the carRate and
						// carDistIncluded checks below.
						groupFor(tempSecondHalf).setCarRateCurrency(atts.getValue(attName));
					}
				}
				
			}
			
			if(tempFirstHalf.equals(carDistanceIncludedTextString)){
				//read distance unit and set in car group
				if(atts.getValue("unit")!=null&&!atts.getValue("unit").equals("")){
					groupFor(tempSecondHalf).setCarDistanceUnit(atts.getValue("unit"));
				}
			}
			
			if(tempFirstHalf.equals(carRateTextString)){
				//read currency unit and set in car group
				if(atts.getValue("currency")!=null&&!atts.getValue("currency").equals("")){
					// This sets the same field as the carADCRate01 currency, so for index 01 the
					// later of the two elements decides the currency.
					groupFor(tempSecondHalf).setCarRateCurrency(atts.getValue("currency"));
				}
			}
			
			
			
			
   } // startElement()

   public void endElement( String namespaceURI, String localName, String qName )
         throws SAXException {

		tempString = qName;
		
		int len = tempString.length();
		tempFirstHalf = tempString.substring(0,len-2);
		tempSecondHalf = tempString.substring(len-2, len);

	   	if(tempFirstHalf.equals(carCoverageInclTextString)){
	   		Debug.println("In car coverage");
	   		// After this, an Inclusion outside any coverage element sees a null index in
	   		// characters.
	   		inIndex = null;
	   	}
		
        
	
        Debug.println("End Element: " + qName);

	indent = indent-4;
    } // endElement()

   public void printIndent(int indentSize){
      for (int s=0; s<indentSize; s++){ Debug.print(" ");}
   }

   /**
    * Gets the group for an index, storing a new empty one first if none exists. This way
    * attributes that arrive before the group's text elements are not lost.
    */
   private CarGroup groupFor(String index){
      CarGroup group = (CarGroup)carGroupMap.get(index);
      if(group == null){
         group = new CarGroup();
         carGroupMap.put(index, group);
      }
      return group;
   }

   /**
    * Whitespace-only chunks, such as indentation between elements, return early but are still
    * appended to the buffer, and the trim below removes them.
    */
   public void characters( char ch[], int start, int length )  throws SAXException {
	  textBuffer.append(ch, start, length);
	  String piece=new String(ch, start, length).trim();
	  if(piece.length() == 0){
	  	return;
	  }
	  // chars is the whole element text so far, trimmed, while piece is only this call's chunk.
	  String chars=textBuffer.toString();
	  
	  chars = chars.trim();      

	  // The parser may split text into several calls. chars holds all text of the element so far,
	  // so each call sets the whole value.
	  if(current_element.equals("success")){
		  	searchAvailabilityResponseObject.setSuccess(chars);
		}

	  if(current_element.equals("result_msg")){
		  	searchAvailabilityResponseObject.setResult_msg(chars);
		}
	
	
	
	// Same split as in startElement, applied to the element still current. endElement never resets
	// current_element, so text after a closing tag is credited to the element opened last.
	tempString = current_element;
	Debug.println("Allelement: " + current_element);

	int len = tempString.length();
	tempFirstHalf = tempString.substring(0,len-2);
	tempSecondHalf = tempString.substring(len-2, len);
	Debug.println("element: " + tempFirstHalf);
	// Each branch below looks up the group by suffix, creating it if absent, and then calls a
	// setter with chars. For example, carDesc04 with text Compact sets the description on group
	// 04, creating that group if no earlier element used 04.
	if(tempFirstHalf.equals(carGroupTextString)){
		//Here: look in hash, else create car group
//		Store in hash
		if(carGroupMap.containsKey(tempSecondHalf)){
			((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarGroup(chars);
		}else{
			carGroup = new CarGroup();
			carGroup.setCarGroup(chars);
			carGroupMap.put(tempSecondHalf, carGroup);		
		}
	}

	// Inclusion text is filed under inIndex rather than the element's own suffix. It uses piece,
	// so text split over two calls yields two Inclusion objects.
	if(current_element.equals(inclusionTextString)){
			
			if(carGroupMap.containsKey(inIndex)){
				//here add the inclusion object to the car group, create new car group otherwise
				inclusionObject = new Inclusion();

				inclusionObject.setInclusionDescription(piece);
				
				((CarGroup)(carGroupMap.get(inIndex))).addCarCoverageInclusion(inclusionObject);
				
			
			}else{
				// With no group yet for inIndex, a new one is created around the inclusion. When
				// inIndex is null it is stored under the null key, which HashMap allows.
				Debug.println("In create in Inclusion BAD"+ inIndex);
				carGroup = new CarGroup();
				inclusionObject = new Inclusion();
				inclusionObject.setInclusionDescription(piece);
				carGroup.addCarCoverageInclusion(inclusionObject);
				carGroupMap.put(inIndex, carGroup);		
			}
	}

	
	
		if(tempFirstHalf.equals(carSIPPTextString)){
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarSIPP(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarSIPP(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}


		// Repeats the assignment made in startElement with the same suffix, so the index does not
		// change.
		if(tempFirstHalf.equals(carCoverageInclTextString)){
				
				Debug.println("In create in coverage  amin"+ inIndex + ", " + carCoverageInclTextString);
				inIndex = tempSecondHalf;
				
					
		}
		
		

		if(tempFirstHalf.equals(carDescTextString)){
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarDesc(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarDesc(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}


		if(tempFirstHalf.equals(carStatusTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarStatus(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarStatus(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}

		// The prefix test is exact, which keeps carRate apart from carRateQualifierCode02, whose
		// prefix is the longer carRateQualifierCode.
		if(tempFirstHalf.equals(carRateTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarRate(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarRate(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}


		if(tempFirstHalf.equals(carSizeTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarSize(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarSize(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}

		if(tempFirstHalf.equals(carCategoryTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarCatagory(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarCatagory(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}

		if(tempFirstHalf.equals(carTransmissionTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarTransmission(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarTransmission(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}
 		
		if(tempFirstHalf.equals(carIncludeAirconTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarIncludeAirConditioning(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarIncludeAirConditioning(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}
		
		if(tempFirstHalf.equals(carRateQualifierTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarRateQualifierCode(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarRateQualifierCode(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}
 		
		if(tempFirstHalf.equals(carDailyRateTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarDailyRate(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarDailyRate(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}
 		
		// For carADCRate01 the text lands here as the ADC rate of group 01, while its currency
		// attribute was read in startElement.
		if(tempFirstHalf.equals(carADCRateTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarADCRate(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarADCRate(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}
 		
		if(tempFirstHalf.equals(carLocalTaxFeeTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarLocalTaxFee(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarLocalTaxFee(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}
 		
		if(tempFirstHalf.equals(carRegistrationFeeTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarRegistrationFee(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarRegistrationFee(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}

		// Sets the distance value; its unit, if any, was already set on the same group from the
		// attribute in startElement.
		if(tempFirstHalf.equals(carDistanceIncludedTextString)){
				
			if(carGroupMap.containsKey(tempSecondHalf)){
					((CarGroup)(carGroupMap.get(tempSecondHalf))).setCarDistanceIncluded(chars);
			}else{
				carGroup = new CarGroup();
				carGroup.setCarDistanceIncluded(chars);
				carGroupMap.put(tempSecondHalf, carGroup);
			}
		}
 		
} // characters()

   public void endDocument()  {
	   // Passes the map keyed by index, so callers reach groups by their index and not by document
	   // order.
	   searchAvailabilityResponseObject.setCarGroupMap(carGroupMap);
      // Hands the finished response to the base class through setObject.
      setObject(searchAvailabilityResponseObject);
   }


}
