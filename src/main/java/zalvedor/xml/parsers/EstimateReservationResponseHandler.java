package zalvedor.xml.parsers;

import zalvedor.utility.Debug;
import zalvedor.xml.response.MakeReservationEstimateResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Class that parses a Zalvedor estimate reservation response and sets the values
 * in a MakeReservationEstimateResponse object - This class overrides the event
 * handlers in DefaultHandler
 */

public class EstimateReservationResponseHandler extends ZalvedorXMLHandler {
	/**
	 * Nesting depth in spaces, four per level. It is reset in startDocument, not when the handler
	 * is built.
	 */
	int indent = 0;
	String xml_response = null;
	String current_element = null;
	private StringBuffer element_text = new StringBuffer();
	MakeReservationEstimateResponse estimateReservationResponseObject = null;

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

		// super.startElement is not called here, unlike in ChangeReservationResponseHandler.
		this.indent += 4;

		// Create the response object on the first element
		if (estimateReservationResponseObject == null) {
			// Created once per handler instance and never reset in startDocument, so a second
			// document parsed by the same handler fills the same object, and fields it lacks keep
			// the earlier values. It is never registered with the base handler; the caller gets it
			// only through setObject in endDocument.
			estimateReservationResponseObject = new MakeReservationEstimateResponse();
		}

		// The full qName, prefix included, is what characters compares against, so a prefixed tag
		// matches no branch. It is cleared in endElement, so text after a closing tag matches no
		// branch.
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
		// The depth drops and current_element is cleared, so text after this tag matches no branch.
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

		// The text is used untrimmed. If a parser splits an element's text over several calls,
		// the pieces are gathered, so every field gets the whole text read so far.
		element_text.append(ch, start, length);
		String chars = element_text.toString();

		// Each branch is a separate if, but the names all differ, so at most one branch matches
		// per call.
		if (current_element.equals("success")) {
			estimateReservationResponseObject.setSuccess(chars);
		}

		if (current_element.equals("result_msg")) {
			// result_msg is set on each call to the text gathered so far for the element.
			estimateReservationResponseObject.setResult_msg(chars);
		}
		if (current_element.equals("unavailable_msg")) {
			estimateReservationResponseObject.setUnavailable_msg(chars);
		}
		if (current_element.equals("res_id")) {
			estimateReservationResponseObject.setRes_id(chars);
		}
		if (current_element.equals("car_descr")) {
			estimateReservationResponseObject.setCar_descr(chars);
		}
		if (current_element.equals("car_type")) {
			estimateReservationResponseObject.setCar_type(chars);
		}
		if (current_element.equals("title")) {
			estimateReservationResponseObject.setTitle(chars);
		}
		if (current_element.equals("initials")) {
			estimateReservationResponseObject.setInitials(chars);
		}
		// There is no first_name branch, so that text is ignored, as is the text of any element
		// not listed here.
		if (current_element.equals("last_name")) {
			estimateReservationResponseObject.setLast_name(chars);
		}
		if (current_element.equals("cc_type")) {
			estimateReservationResponseObject.setCc_type(chars);
		}
		if (current_element.equals("cc_no")) {
			estimateReservationResponseObject.setCc_no(chars);
		}
		if (current_element.equals("res_date")) {
			estimateReservationResponseObject.setRes_date(chars);
		}
		if (current_element.equals("start_day")) {
			estimateReservationResponseObject.setStart_day(chars);
		}
		if (current_element.equals("start_month")) {
			estimateReservationResponseObject.setStart_month(chars);
		}
		if (current_element.equals("start_year")) {
			estimateReservationResponseObject.setStart_year(chars);
		}
		if (current_element.equals("start_hour")) {
			estimateReservationResponseObject.setStart_hour(chars);
		}
		if (current_element.equals("start_min")) {
			estimateReservationResponseObject.setStart_min(chars);
		}
		if (current_element.equals("start_weekday")) {
			estimateReservationResponseObject.setStart_weekday(chars);
		}
		if (current_element.equals("start_location")) {
			estimateReservationResponseObject.setStart_location(chars);
		}
		if (current_element.equals("end_day")) {
			estimateReservationResponseObject.setEnd_day(chars);
		}
		if (current_element.equals("end_month")) {
			estimateReservationResponseObject.setEnd_month(chars);
		}
		if (current_element.equals("end_year")) {
			estimateReservationResponseObject.setEnd_year(chars);
		}
		if (current_element.equals("end_hour")) {
			estimateReservationResponseObject.setEnd_hour(chars);
		}
		if (current_element.equals("end_min")) {
			estimateReservationResponseObject.setEnd_min(chars);
		}
		if (current_element.equals("end_weekday")) {
			estimateReservationResponseObject.setEnd_weekday(chars);
		}
		if (current_element.equals("end_location")) {
			estimateReservationResponseObject.setEnd_location(chars);
		}
		if (current_element.equals("rental_co_name")) {
			estimateReservationResponseObject.setRental_co_name(chars);
		}
		if (current_element.equals("est_days")) {
			estimateReservationResponseObject.setEst_days(chars);
		}
		if (current_element.equals("est_kilos")) {
			estimateReservationResponseObject.setEst_kilos(chars);
		}
		if (current_element.equals("discount_exc")) {
			estimateReservationResponseObject.setDiscount_exc(chars);
		}
		if (current_element.equals("discount_inc")) {
			estimateReservationResponseObject.setDiscount_inc(chars);
		}
		if (current_element.equals("fuel_exc")) {
			estimateReservationResponseObject.setFuel_exc(chars);
		}
		if (current_element.equals("fuel_inc")) {
			estimateReservationResponseObject.setFuel_inc(chars);
		}
		if (current_element.equals("dist_exc")) {
			estimateReservationResponseObject.setDist_exc(chars);
		}
		if (current_element.equals("dist_inc")) {
			estimateReservationResponseObject.setDist_inc(chars);
		}
		if (current_element.equals("del_col_exc")) {
			estimateReservationResponseObject.setDel_col_exc(chars);
		}
		if (current_element.equals("del_col_inc")) {
			estimateReservationResponseObject.setDel_col_inc(chars);
		}
		if (current_element.equals("stamps_exc")) {
			estimateReservationResponseObject.setStamps_exc(chars);
		}
		if (current_element.equals("stamps_inc")) {
			estimateReservationResponseObject.setStamps_inc(chars);
		}
		// The tag is matched as the response spells it, "expences", while the setter uses
		// "Expenses". The string here must follow the response, not the setter.
		if (current_element.equals("expences_exc")) {
			estimateReservationResponseObject.setExpenses_exc(chars);
		}
		if (current_element.equals("expences_inc")) {
			estimateReservationResponseObject.setExpenses_inc(chars);
		}
		if (current_element.equals("rental_costs_exc")) {
			estimateReservationResponseObject.setRental_costs_exc(chars);
		}
		if (current_element.equals("rental_costs_inc")) {
			estimateReservationResponseObject.setRental_costs_inc(chars);
		}
		if (current_element.equals("waivers_exc")) {
			estimateReservationResponseObject.setWaivers_exc(chars);
		}
		if (current_element.equals("waivers_inc")) {
			estimateReservationResponseObject.setWaivers_inc(chars);
		}
		if (current_element.equals("total_exc")) {
			estimateReservationResponseObject.setTotal_exc(chars);
		}
		if (current_element.equals("total_inc")) {
			estimateReservationResponseObject.setTotal_inc(chars);
		}
		if (current_element.equals("exp_cost1")) {
			estimateReservationResponseObject.setExp_cost1(chars);
		}
		if (current_element.equals("exp_cost2")) {
			estimateReservationResponseObject.setExp_cost2(chars);
		}
		if (current_element.equals("exp_cost3")) {
			estimateReservationResponseObject.setExp_cost3(chars);
		}
		if (current_element.equals("exp_cost4")) {
			estimateReservationResponseObject.setExp_cost4(chars);
		}
		if (current_element.equals("exp_cost5")) {
			estimateReservationResponseObject.setExp_cost5(chars);
		}
		if (current_element.equals("exp_cost6")) {
			estimateReservationResponseObject.setExp_cost6(chars);
		}
		if (current_element.equals("exp_desc1")) {
			estimateReservationResponseObject.setExp_desc1(chars);
		}
		if (current_element.equals("exp_desc2")) {
			estimateReservationResponseObject.setExp_desc2(chars);
		}
		if (current_element.equals("exp_desc3")) {
			estimateReservationResponseObject.setExp_desc3(chars);
		}
		if (current_element.equals("exp_desc4")) {
			estimateReservationResponseObject.setExp_desc4(chars);
		}
		if (current_element.equals("exp_desc5")) {
			estimateReservationResponseObject.setExp_desc5(chars);
		}
		if (current_element.equals("exp_desc6")) {
			estimateReservationResponseObject.setExp_desc6(chars);
		}
		// There are no waiver_pep or waiver_ali branches, so those elements are ignored by this
		// handler.
		if (current_element.equals("waiver_tw")) {
			estimateReservationResponseObject.setWaiver_tw(chars);
		}
		if (current_element.equals("waiver_pai")) {
			estimateReservationResponseObject.setWaiver_pai(chars);
		}
		if (current_element.equals("waiver_cdw")) {
			estimateReservationResponseObject.setWaiver_cdw(chars);
		}

		if (current_element.equals("note1")) {
			estimateReservationResponseObject.setNote1(chars);
		}
		if (current_element.equals("note2")) {
			estimateReservationResponseObject.setNote2(chars);
		}
		if (current_element.equals("note3")) {
			estimateReservationResponseObject.setNote3(chars);
		}

		if (current_element.equals("subnote1")) {
			estimateReservationResponseObject.setSubnote1(chars);
		}
		if (current_element.equals("subnote2")) {
			estimateReservationResponseObject.setSubnote2(chars);
		}
		if (current_element.equals("subnote3")) {
			estimateReservationResponseObject.setSubnote3(chars);
		}

		if (current_element.equals("cur_sign")) {
			estimateReservationResponseObject.setCur_sign(chars);
		}

		if (current_element.equals("cur")) {
			estimateReservationResponseObject.setCur(chars);
		}

		if (current_element.equals("cost_tax")) {
			estimateReservationResponseObject.setCost_tax(chars);
		}

		if (current_element.equals("display_cost")) {
			estimateReservationResponseObject.setDisplay_cost(chars);
		}

		if (current_element.equals("tax_unit")) {
			estimateReservationResponseObject.setTax_unit(chars);
		}

	}

	/**
	 * This method is called when the document is finished parsing. It hands
	 * the filled response object over via setObject.
	 */
	public void endDocument() {
		// If the document had no elements, the field is still null, and null is what setObject
		// receives.
		setObject(estimateReservationResponseObject);
	}
}
