/*
 * Fills an AK_Cancel_RSObject from a SAX parse of a cancel response. The first startElement
 * creates the object and registers it through setPassiveEntryResponse. Each start tag then becomes
 * the current element, and characters sends its text to the setter for OK, RESPONSE, PNR or
 * ERROR_MESSAGE. endElement clears the current element, and endDocument passes the object to
 * setObject.
 */
package rendarel.xml.parsers;

import rendarel.xml.parsers.parseObjects.AK_Cancel_RSObject;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import utility.Debug;
import utility.dataobjects.parsers.PassiveEntryResponseHandler;

public class AK_Cancel_ResponseHandler extends PassiveEntryResponseHandler {

    Logger logger = Logger.getLogger(AK_Cancel_ResponseHandler.class);

    int indent = 0;

    /**
     * Counts ERROR_MESSAGE text chunks over the whole document and is never reset, so the first
     * chunk replaces the message and every later one is appended.
     */
    private int countError = 0;

    String xml_response = null;

    String current_element = null;

    AK_Cancel_RSObject ak_cancel_object = null;

    boolean inCancel = false;

    boolean inRoomRates = false;

    public void error(SAXParseException e) {

        logger.error("Parsing error: ", e);

    }

    public void warning(SAXParseException e) {

        logger.warn("Parsing error: ", e);

    }

    public void fatalError(SAXParseException e) {

        logger.fatal("Parsing error: ", e);

    }

    public void startDocument() throws SAXException {

        // Starts at -4 so that the first element's +4 brings indent to 0.
        indent = -4;

    } // startDocument

    public void startElement(String namespaceURI, String localName,

                             String qName, Attributes atts) throws SAXException {

        super.startElement(namespaceURI, localName, qName, atts);

        super.endDocument();

        indent += 4;

        // True only for the first element, because the object registered here makes later calls
        // see a non-null response.
        if (getPassiveEntryResponse() == null) {

            ak_cancel_object = new AK_Cancel_RSObject();

            setPassiveEntryResponse(ak_cancel_object);

        }

        // Text is matched by the most recent start tag until its end tag, so characters() calls
        // inside an element are routed to that element's setter.
        current_element = qName;

        if (qName.equals("AirKiosk")) {
        }

    }

    public void endElement(String namespaceURI, String localName,

                           String qName) throws SAXException {

        indent -= 4;

        // An empty name matches none of the checks in characters, so whitespace between tags is
        // not added to the previous element's value.
        current_element = "";

    }

    /**
     * Prints indentSize spaces through Debug.print; it takes the count as an argument and does not
     * read the indent field.
     */
    public void printIndent(int indentSize) {

        for (int s = 0; s < indentSize; s++) {

            Debug.print(" ");

        }

    } // printIndent(int)

    public void characters(char[] ch, int start, int length)
            throws SAXException {

        super.characters(ch, start, length);

        // SAX may split one element's text over several calls; for OK, RESPONSE and PNR each call
        // replaces the value, so only the last chunk stays.
        String chars = new String(ch, start, length);

        if (current_element.equals("OK"))

        {

            ak_cancel_object.setOk(chars);

        }

        if (current_element.equals("RESPONSE"))

        {

            ak_cancel_object.setResponse(chars);

        }

        if (current_element.equals("PNR"))

        {

            ak_cancel_object.setPNR(chars);

        }


        if (current_element.equals("ERROR_MESSAGE"))

        {

            // Example: chunks "Seat " then "sold" give "Seat " after the first call and "Seat
            // sold" after the second.
            if (countError < 1) {

                ak_cancel_object.setErrorMessage(chars);

            } else {

                ak_cancel_object.setErrorMessage(ak_cancel_object.getErrorMessage() + chars);

            }

            countError++;

        }

    }

    public void endDocument() {

        // Passes null if the document had no elements, because the object is only created in
        // startElement.
        setObject(ak_cancel_object);

    }

}
