package zalvedor.xml.parsers;

import utility.dataobjects.parsers.PassiveEntryResponseHandler;

/**
 * Base of the SAX handlers for Zalvedor response messages: the parsed object is read with getObject
 * after parsing.
 */
public abstract class ZalvedorXMLHandler extends PassiveEntryResponseHandler {
}
