package zalvedor.xml.parsers;

import zalvedor.utility.Debug;
import zalvedor.xml.response.ChangeReservationResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Class that parses a Zalvedor changeReservation response and sets the values
 * in a ChangeReservationResponse object - This class overrides the event
 * handlers in DefaultHandler
 */

public class ChangeReservationResponseHandler extends ZalvedorXMLHandler {
	/**
	 * Nesting depth in spaces, four per level. It is reset in startDocument, not when the handler
	 * is built.
	 */
	int indent = 0;
	String xml_response = null;
	String current_element = null;
	private StringBuffer element_text = new StringBuffer();
	ChangeReservationResponse changeReservationResponseObject = null;

	boolean inCancel = false;
	boolean inRoomRates = false;

	/* This is the method we are overriding for Parsing-ERROR handling */
	/**
	 * Capture exception that occurs while SAX is parsing our XML. We now
	 * override three methods for Parsing-ERROR handling: "error", "warning",
	 * and "fatalError" - Sometimes simple parsing errors can be ignored, other
	 * times, these errors are fatal to further parsing. You could do recovery
	 * here or at least more graceful reporting of problems with the XML file
	 * you're parsing.
	 * 
	 * @param ex
	 *            This is the original exception from the XML parser
	 * 
	 */
	public void error(SAXParseException ex) {
		// Only logs the message; nothing is rethrown here, so whether parsing goes on is left to
		// the parser.
		Debug.println("Parsing error: " + ex.getMessage() + ", ABORTING...");
	}

	/**
	 * You could do recovery here or just report non-fatal problem(s) with the
	 * XML the user is parsing.
	 * 
	 * @param ex
	 *            This is the original exception from the XML parser
	 * 
	 */
	public void warning(SAXParseException ex) {
		Debug.println("Parsing warning: " + ex.getMessage());
	}

	/**
	 * You could do recovery here or just report fatal problem(s) with the XML
	 * the user is parsing.
	 * 
	 * @param ex
	 *            This is the original exception from the XML parser
	 * 
	 */
	public void fatalError(SAXParseException ex) {
		// As with error, this only logs; no exception leaves this method.
		Debug.println("Parsing fatal error: " + ex.getMessage()
				+ ", ABORTING...");
	}

	/**
	 * The SAX parsing APIs are event-driven, meaning that we've to write code
	 * that responds to various events as they're discovered. The first is to
	 * know when the beginning of an XML document is found by the parser. Here
	 * the indentation level is reset.
	 * 
	 * @exception SAXException
	 *                This is the original exception from the XML parser
	 */

	public void startDocument() throws SAXException {
		// Starts at -4 so that the root element, whose startElement adds 4, sits at depth 0; a
		// child is then at 4 and a grandchild at 8.
		this.indent = -4;
	}

	/**
	 * We are notified of each start element which is encountered in the XML
	 * document
	 * 
	 * @param namespaceURI
	 *            Namespace Uniform Resource Identifier
	 * @param localName
	 *            Name of this element without namespace prefix
	 * @param qName
	 *            Name of this element with namespace prefix
	 * @param atts
	 *            Any attributes associated with this element
	 * 
	 * @exception SAXException
	 *                This is the original exception from the XML parser
	 */
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		// The base handler sees each element before this handler records its name.
		super.startElement(namespaceURI, localName, qName, atts);
		this.indent += 4;

		// Create and register the response object on the first element
		if (getPassiveEntryResponse() == null) {
			// Created only while no response is registered with the base handler. It is not reset
			// in startDocument, so every later element, and any later document parsed by this
			// handler, fills this same object.
			changeReservationResponseObject = new ChangeReservationResponse();
			// Registered at once, so the base handler holds the same instance that characters
			// fills in.
			setPassiveEntryResponse(changeReservationResponseObject);
		}

		// The full qName, prefix included, is what characters compares against, so a prefixed tag
		// such as "ns:res_id" matches no branch. It is cleared in endElement, so text that
		// follows a closing tag matches no branch.
		this.current_element = qName;
		this.element_text.setLength(0);
	}

	/**
	 * We are notified here when the current element ends; the indentation
	 * level is decreased.
	 * 
	 * @param namespaceURI
	 *            Namespace Uniform Resource Identifier
	 * @param localName
	 *            Name of this element without namespace prefix
	 * @param qName
	 *            Name of this element with namespace prefix
	 * 
	 * @exception SAXException
	 *                This is the original exception from the XML parser
	 */

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// The depth is decreased and current_element is cleared, so text after a closing tag is not stored.
		this.indent -= 4;
		this.current_element = "";
	}

	/**
	 * This is a simple routine to spit out a number of spaces based on the
	 * current hierarchy of XML elements we're parsing, indenting the data
	 * contents makes the list of elements being parsed easier to read on
	 * standard output.
	 * 
	 * @param indentSize
	 *            The number of spaces to print
	 */
	public void printIndent(int indentSize) {
		// A zero or negative size prints nothing.
		for (int s = 0; s < indentSize; s++) {
			Debug.print(" ");
		}
	}

	/**
	 * When we encounter XML text data between tokens, we will capture it here.
	 * This data will be added to the response object being filled.
	 * 
	 * @param ch
	 *            the text data
	 * @param start
	 *            Current position in the buffer, yet to be parsed
	 * @param length
	 *            Length of the text remaining in the buffer.
	 * 
	 * @exception SAXException
	 *                This is the original exception from the XML parser
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// The text is used untrimmed. If a parser splits an element's text over several calls,
		// the pieces are gathered, so every field gets the whole text read so far.
		element_text.append(ch, start, length);
		String chars = element_text.toString();

		// Each branch is a separate if, but the names all differ, so at most one branch matches
		// per call.
		if (current_element.equals("success")) {
			changeReservationResponseObject.setSuccess(chars);
		}

		if (current_element.equals("result_msg")) {
			// For example, "Reserv" followed by "ation changed" gives "Reservation changed".
			changeReservationResponseObject.setResult_msg(chars);
		}
		if (current_element.equals("unavailable_msg")) {
			changeReservationResponseObject.setUnavailable_msg(chars);
		}
		if (current_element.equals("res_id")) {
			changeReservationResponseObject.setRes_id(chars);
		}
		if (current_element.equals("car_descr")) {
			changeReservationResponseObject.setCar_descr(chars);
		}
		if (current_element.equals("car_type")) {
			changeReservationResponseObject.setCar_type(chars);
		}
		if (current_element.equals("title")) {
			changeReservationResponseObject.setTitle(chars);
		}
		if (current_element.equals("initials")) {
			changeReservationResponseObject.setInitials(chars);
		}
		if (current_element.equals("first_name")) {
			changeReservationResponseObject.setFirst_name(chars);
		}
		if (current_element.equals("last_name")) {
			changeReservationResponseObject.setLast_name(chars);
		}
		if (current_element.equals("cc_type")) {
			changeReservationResponseObject.setCc_type(chars);
		}
		if (current_element.equals("cc_no")) {
			changeReservationResponseObject.setCc_no(chars);
		}
		if (current_element.equals("res_date")) {
			changeReservationResponseObject.setRes_date(chars);
		}
		if (current_element.equals("start_day")) {
			changeReservationResponseObject.setStart_day(chars);
		}
		if (current_element.equals("start_month")) {
			changeReservationResponseObject.setStart_month(chars);
		}
		if (current_element.equals("start_year")) {
			changeReservationResponseObject.setStart_year(chars);
		}
		if (current_element.equals("start_hour")) {
			changeReservationResponseObject.setStart_hour(chars);
		}
		if (current_element.equals("start_min")) {
			changeReservationResponseObject.setStart_min(chars);
		}
		if (current_element.equals("start_weekday")) {
			changeReservationResponseObject.setStart_weekday(chars);
		}
		if (current_element.equals("start_location")) {
			changeReservationResponseObject.setStart_location(chars);
		}
		if (current_element.equals("end_day")) {
			changeReservationResponseObject.setEnd_day(chars);
		}
		if (current_element.equals("end_month")) {
			changeReservationResponseObject.setEnd_month(chars);
		}
		if (current_element.equals("end_year")) {
			changeReservationResponseObject.setEnd_year(chars);
		}
		if (current_element.equals("end_hour")) {
			changeReservationResponseObject.setEnd_hour(chars);
		}
		if (current_element.equals("end_min")) {
			changeReservationResponseObject.setEnd_min(chars);
		}
		if (current_element.equals("end_weekday")) {
			changeReservationResponseObject.setEnd_weekday(chars);
		}
		if (current_element.equals("end_location")) {
			changeReservationResponseObject.setEnd_location(chars);
		}
		if (current_element.equals("rental_co_name")) {
			changeReservationResponseObject.setRental_co_name(chars);
		}
		if (current_element.equals("est_days")) {
			changeReservationResponseObject.setEst_days(chars);
		}
		if (current_element.equals("est_kilos")) {
			changeReservationResponseObject.setEst_kilos(chars);
		}
		if (current_element.equals("discount_exc")) {
			changeReservationResponseObject.setDiscount_exc(chars);
		}
		if (current_element.equals("discount_inc")) {
			changeReservationResponseObject.setDiscount_inc(chars);
		}
		if (current_element.equals("fuel_exc")) {
			changeReservationResponseObject.setFuel_exc(chars);
		}
		if (current_element.equals("fuel_inc")) {
			changeReservationResponseObject.setFuel_inc(chars);
		}
		if (current_element.equals("dist_exc")) {
			changeReservationResponseObject.setDist_exc(chars);
		}
		if (current_element.equals("dist_inc")) {
			changeReservationResponseObject.setDist_inc(chars);
		}
		if (current_element.equals("del_col_exc")) {
			changeReservationResponseObject.setDel_col_exc(chars);
		}
		if (current_element.equals("del_col_inc")) {
			changeReservationResponseObject.setDel_col_inc(chars);
		}
		if (current_element.equals("stamps_exc")) {
			changeReservationResponseObject.setStamps_exc(chars);
		}
		if (current_element.equals("stamps_inc")) {
			changeReservationResponseObject.setStamps_inc(chars);
		}
		// The tag is matched as the response spells it, "expences", while the setter uses
		// "Expenses". The string here must follow the response, not the setter.
		if (current_element.equals("expences_exc")) {
			changeReservationResponseObject.setExpenses_exc(chars);
		}
		if (current_element.equals("expences_inc")) {
			changeReservationResponseObject.setExpenses_inc(chars);
		}
		if (current_element.equals("rental_costs_exc")) {
			changeReservationResponseObject.setRental_costs_exc(chars);
		}
		if (current_element.equals("rental_costs_inc")) {
			changeReservationResponseObject.setRental_costs_inc(chars);
		}
		if (current_element.equals("waivers_exc")) {
			changeReservationResponseObject.setWaivers_exc(chars);
		}
		if (current_element.equals("waivers_inc")) {
			changeReservationResponseObject.setWaivers_inc(chars);
		}
		if (current_element.equals("total_exc")) {
			changeReservationResponseObject.setTotal_exc(chars);
		}
		if (current_element.equals("total_inc")) {
			changeReservationResponseObject.setTotal_inc(chars);
		}
		if (current_element.equals("exp_cost1")) {
			changeReservationResponseObject.setExp_cost1(chars);
		}
		if (current_element.equals("exp_cost2")) {
			changeReservationResponseObject.setExp_cost2(chars);
		}
		if (current_element.equals("exp_cost3")) {
			changeReservationResponseObject.setExp_cost3(chars);
		}
		if (current_element.equals("exp_cost4")) {
			changeReservationResponseObject.setExp_cost4(chars);
		}
		if (current_element.equals("exp_cost5")) {
			changeReservationResponseObject.setExp_cost5(chars);
		}
		if (current_element.equals("exp_cost6")) {
			changeReservationResponseObject.setExp_cost6(chars);
		}
		if (current_element.equals("exp_desc1")) {
			changeReservationResponseObject.setExp_desc1(chars);
		}
		if (current_element.equals("exp_desc2")) {
			changeReservationResponseObject.setExp_desc2(chars);
		}
		if (current_element.equals("exp_desc3")) {
			changeReservationResponseObject.setExp_desc3(chars);
		}
		if (current_element.equals("exp_desc4")) {
			changeReservationResponseObject.setExp_desc4(chars);
		}
		if (current_element.equals("exp_desc5")) {
			changeReservationResponseObject.setExp_desc5(chars);
		}
		if (current_element.equals("exp_desc6")) {
			changeReservationResponseObject.setExp_desc6(chars);
		}
		if (current_element.equals("waiver_pep")) {
			changeReservationResponseObject.setWaiver_pep(chars);
		}
		if (current_element.equals("waiver_ali")) {
			changeReservationResponseObject.setWaiver_ali(chars);
		}
		if (current_element.equals("waiver_tw")) {
			changeReservationResponseObject.setWaiver_tw(chars);
		}
		if (current_element.equals("waiver_pai")) {
			changeReservationResponseObject.setWaiver_pai(chars);
		}
		if (current_element.equals("waiver_cdw")) {
			changeReservationResponseObject.setWaiver_cdw(chars);
		}

		if (current_element.equals("note1")) {
			changeReservationResponseObject.setNote1(chars);
		}
		if (current_element.equals("note2")) {
			changeReservationResponseObject.setNote2(chars);
		}
		if (current_element.equals("note3")) {
			changeReservationResponseObject.setNote3(chars);
		}

		if (current_element.equals("subnote1")) {
			changeReservationResponseObject.setSubnote1(chars);
		}
		if (current_element.equals("subnote2")) {
			changeReservationResponseObject.setSubnote2(chars);
		}
		if (current_element.equals("subnote3")) {
			changeReservationResponseObject.setSubnote3(chars);
		}

		if (current_element.equals("cur_sign")) {
			changeReservationResponseObject.setCur_sign(chars);
		}

		if (current_element.equals("cur")) {
			changeReservationResponseObject.setCur(chars);
		}

		if (current_element.equals("cost_tax")) {
			changeReservationResponseObject.setCost_tax(chars);
		}

		if (current_element.equals("display_cost")) {
			changeReservationResponseObject.setDisplay_cost(chars);
		}

		if (current_element.equals("tax_unit")) {
			changeReservationResponseObject.setTax_unit(chars);
		}
	}

	/**
	 * This method is called when the document is finished parsing. It hands
	 * the filled response object over via setObject.
	 */
	public void endDocument() {
		// If the document had no elements, the field is still null, and null is what setObject
		// receives.
		setObject(changeReservationResponseObject);
	}
}
