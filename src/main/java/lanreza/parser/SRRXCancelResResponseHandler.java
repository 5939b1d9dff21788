/*
 * SAX handler that turns a cancel-reservation reply into an SRRXCancelResResp. The first start tag
 * creates the response object and registers it through setPassiveEntryResponse when none is set
 * yet. startElement and endElement track the current tag and whether parsing is inside
 * <reservation>, and characters routes text to the matching setter. endDocument hands the filled
 * object to setObject, so the result is only available after the parse finishes.
 */
package lanreza.parser;

import lanreza.response.SRRXCancelResResp;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SRRXCancelResResponseHandler extends LanreZaXMLHandler {
	int indent = 0;
	String xml_response = null;
	String current_element = null;
	private boolean in_reservation = false;
	private StringBuilder text = new StringBuilder();
	private SRRXCancelResResp cancelResResponseObject = null;

	public void error(SAXParseException e) {
	}

	public void warning(SAXParseException e) {
	}

	public void fatalError(SAXParseException e) {
	}

	public void startDocument() throws SAXException {
		// Starts at -4 so the root element, after its +4 in startElement, sits at indent 0.
		indent = -4;
	}

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		indent = indent + 4;

		// Handle start of a block
		if (getPassiveEntryResponse() == null) {
			cancelResResponseObject = new SRRXCancelResResp();
			this.setPassiveEntryResponse(cancelResResponseObject);
		}

		if (qName.equals("reservation"))
			in_reservation = true;

		// Keeps the last started element name. endElement clears it, so later text is not
		// matched against it.
		current_element = qName;
		// Clearing here means text from an earlier element never carries into this one.
		text.setLength(0);

	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		// Handle end of a block
		if (qName.equals("reservation"))
			in_reservation = false;
		current_element = null;
		indent = indent - 4;
	}

	public void printIndent(int indentSize) {

	}

	public void characters(char ch[], int start, int length) throws SAXException {
		super.characters(ch, start, length);
		if (current_element == null)
			return;

		// SAX may deliver one element's text over several calls, so text accumulates and each call
		// sets the field again with everything so far: chunks "Can" and "celled" set "Can", then
		// "Cancelled".
		text.append(ch, start, length);
		String chars = text.toString();

		if (current_element.equals("resnumber"))
			cancelResResponseObject.setResnumber(chars);

		// status and strerr inside <reservation> belong to the reservation itself
		if (current_element.equals("status")) {
			if (in_reservation)
				cancelResResponseObject.setResStatus(chars);
			else
				cancelResResponseObject.setStatus(chars);
		}

		if (current_element.equals("strerr")) {
			if (in_reservation)
				cancelResResponseObject.setResStrerr(chars);
			else
				cancelResResponseObject.setStrerr(chars);
		}

	}

	@Override
	public void endDocument() {
		setObject(cancelResResponseObject);
	}

}
