package lanreza.parser;

import utility.dataobjects.parsers.PassiveEntryResponseHandler;

/**
 * Base of the SAX handlers for LanreZa response messages: the parsed object is read with getObject
 * after parsing.
 */
public abstract class LanreZaXMLHandler extends PassiveEntryResponseHandler {
}
