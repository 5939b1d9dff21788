/*
 * Turns a reservation-confirmation SAX stream into one MakeReservationResponse. If the base class
 * reports no response when a start tag arrives, startElement creates one and registers it through
 * setPassiveEntryResponse. Every start tag records its name and empties current_text. characters
 * appends each chunk and passes the joined text to the setter that matches the element name.
 * endElement clears the name and adds Inclusion text to the response. endDocument hands the same
 * object to the base class through setObject. The base-class startElement and characters run
 * before this class's own work.
 */
package zalvedor.xml.parsers;

import zalvedor.utility.Debug;
import zalvedor.xml.response.MakeReservationResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class MakeReservationResponseHandler extends ZalvedorXMLHandler {
  /**
   * Nesting depth in spaces, changed by 4 per tag. printIndent takes its width as an argument and
   * does not read this field.
   */
  int indent = 0;
  String current_element = null;
  /**
   * Text of the element now open. It is emptied on start tags but not on end tags, so whitespace
   * after an end tag collects here until the next start tag resets it.
   */
  private StringBuffer current_text = new StringBuffer();
  /**
   * The response filled by this class; null until a start tag finds no response in the base class.
   */
  MakeReservationResponse makeReservationResponseObject = null;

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
    // Starting at -4 places the root at depth 0 and a child of the root at 4.
    indent =-4;
  }

  public void startElement (String namespaceURI, String localName,
                String qName, Attributes atts)
    throws SAXException {
    // Base-class handling runs before this class changes any of its own fields.
    super.startElement(namespaceURI, localName, qName, atts);

    indent += 4;

    // The response is created only when the base class reports none, so later start tags keep
    // filling the same object.
    if (this.getPassiveEntryResponse() == null) {
      makeReservationResponseObject = new MakeReservationResponse();
      this.setPassiveEntryResponse(makeReservationResponseObject);
    }
    // Kept until the matching end tag, where endElement clears it.
    current_element = qName;
    // Without this reset, the previous element's text would lead the next one: car_type "A" after
    // res_id "1234" would be set to text beginning with "1234".
    current_text.setLength(0);
  }

  public void endElement (String namespaceURI, String localName, String qName)
    throws SAXException {
    // current_element is cleared on an end tag, so text between tags is not assigned to the
    // element just closed.
    indent -= 4;
    current_element = "";
    // An Inclusion is added once, with its whole text, when it ends.
    if(qName.equals("Inclusion")) {
    // The buffer holds the text since the last start tag. An Inclusion with no child elements
    // therefore adds exactly its own text, and an empty Inclusion adds an empty string.
    makeReservationResponseObject.addInclusions(current_text.toString());
    }
  }

  /**
   * Writes indentSize spaces through Debug.print with no newline; zero or a negative size writes
   * nothing.
   */
  public void printIndent(int indentSize) {
    for (int s = 0; s < indentSize; s++) {
      Debug.print(" ");
    }
  }

  /**
   * Each call adds one chunk of text to what current_element has so far. The checks are
   * independent ifs rather than an else chain, but the element names are distinct, so at most one
   * setter runs per call.
   */
  public void characters (char ch[], int start, int length)
    throws SAXException {
    // The base class sees each raw chunk before it is joined into current_text.
    super.characters(ch, start, length);

    // append returns the same buffer, so chars is a snapshot of all text since the last start tag,
    // including chunks already passed to setters.
    String chars = current_text.append(ch, start, length).toString();

    if (current_element.equals("success")) {
      makeReservationResponseObject.setSuccess(chars);
    }
    // Every field is set to the whole text so far. When the parser splits a text node,
    // "Booking " then "confirmed" gives result_msg "Booking confirmed", and res_id split as "12"
    // and "34" ends as "1234".
    if (current_element.equals("result_msg")) {
      makeReservationResponseObject.setResult_msg(chars);
    }
    if (current_element.equals("unavailable_msg")) {
      makeReservationResponseObject.setUnavailable_msg(chars);
    }
    if (current_element.equals("res_id")) {
      makeReservationResponseObject.setRes_id(chars);
    }
    if(current_element.equals("car_descr")) {
      makeReservationResponseObject.setCar_descr(chars);
    }
    if(current_element.equals("car_type")) {
      makeReservationResponseObject.setCar_type(chars);
    }
    if(current_element.equals("title")) {
      makeReservationResponseObject.setTitle(chars);
    }
    if(current_element.equals("initials")) {
      makeReservationResponseObject.setInitials(chars);
    }
    if(current_element.equals("first_name")) {
      makeReservationResponseObject.setFirst_name(chars);
    }
     if(current_element.equals("last_name")) {
      makeReservationResponseObject.setLast_name(chars);
    }
    if(current_element.equals("cc_type")) {
      makeReservationResponseObject.setCc_type(chars);
    }
    if(current_element.equals("cc_no")) {
      makeReservationResponseObject.setCc_no(chars);
    }
    // Dates and times arrive as separate parts (day, month, year, hour, minute, weekday), each
    // kept as its own text field with no parsing or range check here.
    if(current_element.equals("res_date")) {
      makeReservationResponseObject.setRes_date(chars);
    }
    if(current_element.equals("start_day")) {
      makeReservationResponseObject.setStart_day(chars);
    }
    if(current_element.equals("start_month")) {
      makeReservationResponseObject.setStart_month(chars);
    }
    if(current_element.equals("start_year")) {
      makeReservationResponseObject.setStart_year(chars);
    }
    if(current_element.equals("start_hour")) {
      makeReservationResponseObject.setStart_hour(chars);
    }
    if(current_element.equals("start_min")) {
      makeReservationResponseObject.setStart_min(chars);
    }
    if(current_element.equals("start_weekday")) {
      makeReservationResponseObject.setStart_weekday(chars);
    }
    // Start and end locations are stored as the text the response gives; no lookup is done here.
    if(current_element.equals("start_location")) {
      makeReservationResponseObject.setStart_location(chars);
    }
    if(current_element.equals("end_day")) {
      makeReservationResponseObject.setEnd_day(chars);
    }
    if(current_element.equals("end_month")) {
      makeReservationResponseObject.setEnd_month(chars);
    }
   if(current_element.equals("end_year")) {
      makeReservationResponseObject.setEnd_year(chars);
    }
    if(current_element.equals("end_hour")) {
      makeReservationResponseObject.setEnd_hour(chars);
    }
    if(current_element.equals("end_min")) {
      makeReservationResponseObject.setEnd_min(chars);
    }
    if(current_element.equals("end_weekday")) {
      makeReservationResponseObject.setEnd_weekday(chars);
    }
    if(current_element.equals("end_location")) {
      makeReservationResponseObject.setEnd_location(chars);
    }
    if(current_element.equals("rental_co_name")) {
      makeReservationResponseObject.setRental_co_name(chars);
    }
    // Estimated days and distance are kept as text, not converted to numbers.
    if(current_element.equals("est_days")) {
      makeReservationResponseObject.setEst_days(chars);
    }
    if(current_element.equals("est_kilos")) {
      makeReservationResponseObject.setEst_kilos(chars);
    }
    // Each cost comes as an _exc and _inc pair of text values. No number parsing or arithmetic
    // happens here, so the totals further down are taken as given.
    if(current_element.equals("discount_exc")) {
      makeReservationResponseObject.setDiscount_exc(chars);
    }
    if(current_element.equals("discount_inc")) {
      makeReservationResponseObject.setDiscount_inc(chars);
    }
    if(current_element.equals("fuel_exc")) {
      makeReservationResponseObject.setFuel_exc(chars);
    }
    if(current_element.equals("fuel_inc")) {
      makeReservationResponseObject.setFuel_inc(chars);
    }
    if(current_element.equals("dist_exc")) {
      makeReservationResponseObject.setDist_exc(chars);
    }
    if(current_element.equals("dist_inc")) {
      makeReservationResponseObject.setDist_inc(chars);
    }
    if(current_element.equals("del_col_exc")) {
      makeReservationResponseObject.setDel_col_exc(chars);
    }
    if(current_element.equals("del_col_inc")) {
      makeReservationResponseObject.setDel_col_inc(chars);
    }
    if(current_element.equals("stamps_exc")) {
      makeReservationResponseObject.setStamps_exc(chars);
    }
    if(current_element.equals("stamps_inc")) {
      makeReservationResponseObject.setStamps_inc(chars);
    }
    if(current_element.equals("expenses_exc")) {
      makeReservationResponseObject.setExpenses_exc(chars);
    }
    if(current_element.equals("expenses_inc")) {
      makeReservationResponseObject.setExpenses_inc(chars);
    }
    if(current_element.equals("rental_costs_exc")) {
      makeReservationResponseObject.setRental_costs_exc(chars);
    }
    if(current_element.equals("rental_costs_inc")) {
      makeReservationResponseObject.setRental_costs_inc(chars);
    }
    if(current_element.equals("waivers_exc")) {
      makeReservationResponseObject.setWaivers_exc(chars);
    }
    if(current_element.equals("waivers_inc")) {
      makeReservationResponseObject.setWaivers_inc(chars);
    }
    if(current_element.equals("total_exc")) {
      makeReservationResponseObject.setTotal_exc(chars);
    }
    if(current_element.equals("total_inc")) {
      makeReservationResponseObject.setTotal_inc(chars);
    }
    // Up to six expense lines, each a cost field and a description field with the same number. An
    // element that is absent leaves its field untouched.
    if(current_element.equals("exp_cost1")) {
      makeReservationResponseObject.setExp_cost1(chars);
    }
    if(current_element.equals("exp_cost2")) {
      makeReservationResponseObject.setExp_cost2(chars);
    }
    if(current_element.equals("exp_cost3")) {
      makeReservationResponseObject.setExp_cost3(chars);
    }
    if(current_element.equals("exp_cost4")) {
      makeReservationResponseObject.setExp_cost4(chars);
    }
    if(current_element.equals("exp_cost5")) {
      makeReservationResponseObject.setExp_cost5(chars);
    }
    if(current_element.equals("exp_cost6")) {
      makeReservationResponseObject.setExp_cost6(chars);
    }
    if(current_element.equals("exp_desc1")) {
      makeReservationResponseObject.setExp_desc1(chars);
    }
    if(current_element.equals("exp_desc2")) {
      makeReservationResponseObject.setExp_desc2(chars);
    }
    if(current_element.equals("exp_desc3")) {
      makeReservationResponseObject.setExp_desc3(chars);
    }
    if(current_element.equals("exp_desc4")) {
      makeReservationResponseObject.setExp_desc4(chars);
    }
    if(current_element.equals("exp_desc5")) {
      makeReservationResponseObject.setExp_desc5(chars);
    }
    if(current_element.equals("exp_desc6")) {
      makeReservationResponseObject.setExp_desc6(chars);
    }
    // Waiver values are stored as they arrive; this handler does not interpret them.
    if(current_element.equals("waiver_pep")) {
      makeReservationResponseObject.setWaiver_pep(chars);
    }
    if(current_element.equals("waiver_ali")) {
      makeReservationResponseObject.setWaiver_ali(chars);
    }
    if(current_element.equals("waiver_tw")) {
      makeReservationResponseObject.setWaiver_tw(chars);
    }
    if(current_element.equals("waiver_pai")) {
      makeReservationResponseObject.setWaiver_pai(chars);
    }
    if(current_element.equals("waiver_cdw")) {
      makeReservationResponseObject.setWaiver_cdw(chars);
    }
    // Notes and subnotes are numbered 1 to 3 and filled independently of each other.
    if(current_element.equals("note1")) {
      makeReservationResponseObject.setNote1(chars);
    }
    if(current_element.equals("note2")) {
      makeReservationResponseObject.setNote2(chars);
    }
    if(current_element.equals("note3")) {
      makeReservationResponseObject.setNote3(chars);
    }
    if(current_element.equals("subnote1")) {
      makeReservationResponseObject.setSubnote1(chars);
    }
    if(current_element.equals("subnote2")) {
      makeReservationResponseObject.setSubnote2(chars);
    }
    if(current_element.equals("subnote3")) {
      makeReservationResponseObject.setSubnote3(chars);
    }
    // Currency and tax fields are stored as text like the rest; they are not applied to any amount
    // here.
    if(current_element.equals("cur_sign")) {
      makeReservationResponseObject.setCur_sign(chars);
    }
    if(current_element.equals("cur")) {
      makeReservationResponseObject.setCur(chars);
    }
    if(current_element.equals("cost_tax")) {
      makeReservationResponseObject.setCost_tax(chars);
    }
    if(current_element.equals("display_cost")) {
      makeReservationResponseObject.setDisplay_cost(chars);
    }
    if(current_element.equals("tax_unit")) {
      makeReservationResponseObject.setTax_unit(chars);
    }
  }

  public void endDocument() {
    // Null only if no start tag created a response; otherwise it is the object that was given to
    // setPassiveEntryResponse.
    this.setObject(makeReservationResponseObject);
  }
}
