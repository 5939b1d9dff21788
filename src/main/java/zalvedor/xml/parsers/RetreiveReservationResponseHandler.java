/*
 * Reads a retrieved-reservation SAX stream into one RetreiveReservationResponse. The first start
 * tag creates the response. Each start tag records the element name and empties current_text, and
 * characters appends the chunk and passes the joined text to the setter for that name. endElement
 * clears the name, and endDocument hands the response to the base class through setObject. The
 * base-class startElement and characters are not called, and the response stays in this class's
 * field until the document ends.
 */
package zalvedor.xml.parsers;

import zalvedor.utility.Debug;
import zalvedor.xml.response.RetreiveReservationResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class RetreiveReservationResponseHandler extends ZalvedorXMLHandler {

  int indent = 0;
  String xml_response = null;
  /**
   * Name of the open element, or "" after an end tag; only the tag callbacks set it.
   */
  String current_element = null;
  /**
   * Text since the last start tag; reset on start tags only, so whitespace after an end tag
   * collects until the next start tag.
   */
  private StringBuffer current_text = new StringBuffer();

  /**
   * Created once per handler instance and never replaced, because startDocument does not reset it.
   * A second parse with the same instance fills the same object.
   */
  RetreiveReservationResponse retreiveReservationResponseObject = null;

  boolean inCancel = false;
  boolean inRoomRates = false;

  /**
   * Only logs and returns; nothing is thrown here, so this method does not itself stop the parse.
   */
  public void error (SAXParseException e){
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
    // Starting at -4 means the root start tag brings the depth to 0.
    indent = -4;
  }

  public void startElement (String namespaceURI, String localName,
      String qName, Attributes atts)
      throws SAXException {
    indent += 4;

    // Created on the first start tag rather than in startDocument, so it stays null for a document
    // that never reaches a start tag.
    if (retreiveReservationResponseObject == null) {
      retreiveReservationResponseObject = new RetreiveReservationResponse();
    }

    // Cleared in endElement, so text between tags is not counted toward any element.
    current_element = qName;
    // Without this reset, the previous element's text would lead the new one; for example, status
    // after res_id "1234" would begin with "1234".
    current_text.setLength(0);
  }

  /**
   * The indent drops and current_element is cleared on an end tag.
   */
  public void endElement (String namespaceURI, String localName, String qName)
      throws SAXException {
    indent -= 4;
    current_element = "";
  }

  public void printIndent(int indentSize) {
    for (int s = 0; s < indentSize; s++) {
      Debug.print(" ");
    }
  }

  /**
   * Chunks of a text node are joined, so when a text node arrives split the whole text is
   * kept. For example, res_id split as "12" and "34" ends as "1234".
   */
  public void characters (char ch[], int start, int length)
      throws SAXException {
    // chars includes every chunk since the start tag, not only the one in this call.
    String chars = current_text.append(ch, start, length).toString();

    if (current_element.equals("success")) {
      retreiveReservationResponseObject.setSuccess(chars);
    }

    // Set to the text gathered so far, like every other field here.
    if (current_element.equals("result_msg")) {
      retreiveReservationResponseObject.setResult_msg(chars);
    }

    if (current_element.equals("success")) {
      retreiveReservationResponseObject.setSuccess(chars);
    }

    if (current_element.equals("res_id")) {
      retreiveReservationResponseObject.setRes_id(chars);
    }

    if (current_element.equals("car_descr")) {
      retreiveReservationResponseObject.setCar_descr(chars);
    }

    if (current_element.equals("car_type")) {
      retreiveReservationResponseObject.setCar_type(chars);
    }

    // Client and renter identifiers are stored as text with no format check.
    if (current_element.equals("client_no")) {
      retreiveReservationResponseObject.setClient_no(chars);
    }

    if (current_element.equals("renter_id")) {
      retreiveReservationResponseObject.setRenter_id(chars);
    }

    if (current_element.equals("title")) {
      retreiveReservationResponseObject.setTitle(chars);
    }

    if (current_element.equals("initials")) {
      retreiveReservationResponseObject.setInitials(chars);
    }

    if (current_element.equals("last_name")) {
      retreiveReservationResponseObject.setLast_name(chars);
    }

    if (current_element.equals("email")) {
      retreiveReservationResponseObject.setEmail(chars);
    }

    if (current_element.equals("contact_no")) {
      retreiveReservationResponseObject.setContact_no(chars);
    }

    // Card fields are copied into the response as text, the same as the other fields; this handler
    // neither masks nor validates them.
    if (current_element.equals("cc_type")) {
      retreiveReservationResponseObject.setCc_type(chars);
    }

    if (current_element.equals("cc_no")) {
      retreiveReservationResponseObject.setCc_no(chars);
    }

    if (current_element.equals("cc_cvv")) {
      retreiveReservationResponseObject.setCc_cvv(chars);
    }

    if (current_element.equals("cc_expiry_month")) {
      retreiveReservationResponseObject.setCc_expiry_month(chars);
    }

    if (current_element.equals("cc_expiry_year")) {
      retreiveReservationResponseObject.setCc_expiry_year(chars);
    }

    if (current_element.equals("res_date")) {
      retreiveReservationResponseObject.setRes_date(chars);
    }

    // Start and end dates and times come as separate text parts, each with its own setter; no date
    // value is built here.
    if (current_element.equals("start_day")) {
      retreiveReservationResponseObject.setStart_day(chars);
    }

    if (current_element.equals("start_month")) {
      retreiveReservationResponseObject.setStart_month(chars);
    }

    if (current_element.equals("start_year")) {
      retreiveReservationResponseObject.setStart_year(chars);
    }

    if (current_element.equals("start_hour")) {
      retreiveReservationResponseObject.setStart_hour(chars);
    }

    if (current_element.equals("start_min")) {
      retreiveReservationResponseObject.setStart_min(chars);
    }

    if (current_element.equals("start_weekday")) {
      retreiveReservationResponseObject.setStart_weekday(chars);
    }

    if (current_element.equals("start_location")) {
      retreiveReservationResponseObject.setStart_location(chars);
    }

    // Each end of the rental has a location code, a location description and a flight field, all
    // held as text.
    if (current_element.equals("start_location_desc")) {
      retreiveReservationResponseObject.setStart_location_desc(chars);
    }

    if (current_element.equals("start_flight")) {
      retreiveReservationResponseObject.setStart_flight(chars);
    }

    if (current_element.equals("end_day")) {
      retreiveReservationResponseObject.setEnd_day(chars);
    }

    if (current_element.equals("end_month")) {
      retreiveReservationResponseObject.setEnd_month(chars);
    }

    if (current_element.equals("end_year")) {
      retreiveReservationResponseObject.setEnd_year(chars);
    }

    if (current_element.equals("end_hour")) {
      retreiveReservationResponseObject.setEnd_hour(chars);
    }

    if (current_element.equals("end_min")) {
      retreiveReservationResponseObject.setEnd_min(chars);
    }

    if (current_element.equals("end_weekday")) {
      retreiveReservationResponseObject.setEnd_weekday(chars);
    }

    if (current_element.equals("end_location")) {
      retreiveReservationResponseObject.setEnd_location(chars);
    }

    if (current_element.equals("end_location_desc")) {
      retreiveReservationResponseObject.setEnd_location_desc(chars);
    }

    if (current_element.equals("end_flight")) {
      retreiveReservationResponseObject.setEnd_flight(chars);
    }

    // Cost center and reference number are passed through unchanged.
    if (current_element.equals("cost_center")) {
      retreiveReservationResponseObject.setCost_center(chars);
    }

    if (current_element.equals("ref_no")) {
      retreiveReservationResponseObject.setRef_no(chars);
    }

    // Loyalty programme and number are stored separately, with nothing linking one to the other
    // here.
    if (current_element.equals("loyalty_prgm")) {
      retreiveReservationResponseObject.setLoyalty_prgm(chars);
    }

    if (current_element.equals("loyalty_no")) {
      retreiveReservationResponseObject.setLoyalty_no(chars);
    }

    if (current_element.equals("upn_number")) {
      retreiveReservationResponseObject.setUpn_number(chars);
    }

    if (current_element.equals("waiver_tw")) {
      retreiveReservationResponseObject.setWaiver_tw(chars);
    }

    if (current_element.equals("waiver_pai")) {
      retreiveReservationResponseObject.setWaiver_pai(chars);
    }

    if (current_element.equals("waiver_cdw")) {
      retreiveReservationResponseObject.setWaiver_cdw(chars);
    }

    // Four numbered note fields, each filled independently; a note that is absent stays unset.
    if (current_element.equals("notes1")) {
      retreiveReservationResponseObject.setNotes1(chars);
    }

    if (current_element.equals("notes2")) {
      retreiveReservationResponseObject.setNotes2(chars);
    }

    if (current_element.equals("notes3")) {
      retreiveReservationResponseObject.setNotes3(chars);
    }

    if (current_element.equals("notes4")) {
      retreiveReservationResponseObject.setNotes4(chars);
    }

    // Status is kept as the raw text from the response, with no mapping to fixed values.
    if (current_element.equals("status")) {
      retreiveReservationResponseObject.setStatus(chars);
    }
  }

  public void endDocument() {
    // Null only if no start tag was seen; otherwise it is the object created in startElement.
    this.setObject(retreiveReservationResponseObject);
  }
}
