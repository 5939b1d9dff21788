/*
 * Builds a LocationsResponse from SAX events. startDocument creates a new response and list.
 * startElement and endElement track the open element name, and they open or close a Location on
 * each Region or RentalStationListDetail tag. characters routes text into either the response or
 * the pending Location. endDocument attaches the gathered list and hands the response to the base
 * class through setObject. All parse state lives in fields, so startDocument must run before the
 * other callbacks.
 */
package zalvedor.xml.parsers;

import zalvedor.xml.response.LocationsResponse;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import utility.Debug;
import utility.dataobjects.Location;

public class LocationsResponseHandler extends ZalvedorXMLHandler {

  int indent = 0;
  String xml_response = null;
  String current_element = null;

  LocationsResponse locationsResponse = null;
  /**
   * Locations in the order their tags close; created in startDocument.
   */
  ArrayList locationArrayList = null;

  /**
   * The entry being filled. It is created on a matching start tag and set back to null once it has
   * been added to the list.
   */
  Location location = null;
  /**
   * Gates the location branch in characters, so location fields outside a location tag are
   * ignored.
   */
  boolean inLocation = false;

  public LocationsResponseHandler() {
    super();
  }

  /**
   * Only logs and returns; nothing is thrown here, so this method does not itself stop the parse.
   */
  public void error (SAXParseException e) {
    Debug.println("Parsing error: " + e.getMessage() + ", ABORTING...");
  }
  
  public void warning (SAXParseException e) {
    Debug.println("Parsing warning: " + e.getMessage());
  }
  
  public void fatalError (SAXParseException e) {
    Debug.println("Parsing fatal error: " + e.getMessage() + ", ABORTING...");
  }
  
  //===========================================================
  // SAX ContentHandler methods
  //===========================================================
  public void startDocument()
    throws SAXException {
    locationsResponse = new LocationsResponse();
    locationArrayList = new ArrayList();
    Debug.println("Starting to parse");
    // Starting at -4 makes the root start tag bring the depth to 0, and each nesting level adds 4.
    indent =-4;
  }
  
  public void startElement (String namespaceURI, String localName,
                String qName, Attributes atts)
    throws SAXException {
    indent += 4;
    Debug.println("Element found: " + qName);
    if(qName.equals("Region") || 
        qName.equals("RentalStationListDetail") || 
        qName.equals("ns1:RentalStationListDetail") 
      ) {
      inLocation = true;
      // A pending Location is reused rather than replaced, so a matching tag opened while one is
      // still being filled keeps the fields already set.
      if(location == null) {
      location = new Location();
      }
    }
    current_element = qName;
  }
  
  public void endElement (String namespaceURI, String localName, String qName)
    throws SAXException {
    if(qName.equals("Region") || 
        qName.equals("RentalStationListDetail") || 
        qName.equals("ns1:RentalStationListDetail") 
      ) {
      // The entry is added even if no text field was set on it. It is then cleared so the next
      // matching start tag builds a new one.
      locationArrayList.add(location);
      location = null;
      inLocation = false;
    }
    current_element = "";
    Debug.println("End Element: " + qName);
    indent -= 4;
  }

  public void printIndent(int indentSize){
    for(int s = 0; s < indentSize; s++) {
    Debug.print(" ");
  }
  }

  public void characters (char ch[], int start, int length)
    throws SAXException {
    String chars = new String(ch, start, length);
    Debug.println("in characters for element " +  current_element + " chars: " + chars + ";");
    // current_element is cleared in endElement, so text between tags is not counted toward any
    // element.
    if(current_element.equals("success")) {
    // Each chunk replaces the earlier value, whereas result_msg below joins its chunks.
    locationsResponse.setSuccess(chars);
    }
    if(current_element.equals("result_msg")) {
      if(locationsResponse.getResultMessage()!=null) {
    locationsResponse.setResultMessage(locationsResponse.getResultMessage() + chars);
      } else {
        locationsResponse.setResultMessage(chars);
      }
    }
    if(inLocation) {
      if(current_element.equals("Location_code")) {
        // A null or empty field means this is the first chunk; later chunks are appended, so "Par"
        // then "is" gives the location code "Paris".
        if(location.getLocationCode()==null || location.getLocationCode().equals("")) {
          location.setLocationCode(chars);
        } else{
          location.setLocationCode(location.getLocationCode() + chars);
        }
      } else if(current_element.equals("Location_name")) {
        if(location.getLocationName()==null || location.getLocationName().equals("")) {
          location.setLocationName(chars);
        } else{
          location.setLocationName(location.getLocationName() + chars);
        }
      } else if(current_element.equals("Region_code")) {
        if(location.getRegionCode()==null || location.getRegionCode().equals("")) {
          location.setRegionCode(chars);
        } else{
          location.setRegionCode(location.getRegionCode() + chars);
        }
      } else if(current_element.equals("Region_name")) {
        if(location.getRegionName()==null || location.getRegionName().equals("")) {
          location.setRegionName(chars);
        } else{
          location.setRegionName(location.getRegionName() + chars);
        }
      } else if(current_element.equals("Country_code")) {
        if(location.getCountryCode()==null || location.getCountryCode().equals("")) {
          location.setCountryCode(chars);
        } else{
          location.setCountryCode(location.getCountryCode() + chars);
        }
      } else if(current_element.equals("Country_name")) {
        if(location.getCountryName()== null || location.getCountryName().equals("")) {
          // Only the first chunk is trimmed; chunks appended after it keep their spaces.
          location.setCountryName(chars.trim());
        } else{
          location.setCountryName(location.getCountryName() + chars);
        }
      } else if(current_element.equals("Continent_code")) {
        if(location.getContinentCode()== null || location.getContinentCode().equals("")) {
          location.setContinentCode(chars);
        } else{
          location.setContinentCode(location.getContinentCode() + chars);
        }
      } else if(current_element.equals("Continent_name")) {
        if(location.getContinentName()==null || location.getContinentName().equals("")) {
          location.setContinentName(chars);
        } else{
          location.setContinentName(location.getContinentName() + chars);
        }
      }
    }
  }

  public void endDocument() {
    Debug.println("In end Document");
    // The list is non-null whenever startDocument has run, so a normal parse attaches it.
    if(locationArrayList != null) {
      Debug.println(locationArrayList.size() + " records found.");
      locationsResponse.setLocations(locationArrayList);
    }
    this.setObject(locationsResponse);
  }
}
