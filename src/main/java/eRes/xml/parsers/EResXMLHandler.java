package eRes.xml.parsers;

import utility.dataobjects.parsers.PassiveEntryResponseHandler;

/**
 * Base of the SAX handlers for eRes response messages: the parsed object is read with getObject
 * after parsing.
 */
public abstract class EResXMLHandler extends PassiveEntryResponseHandler {
}
