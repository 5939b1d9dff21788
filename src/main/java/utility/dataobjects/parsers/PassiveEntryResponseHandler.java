package utility.dataobjects.parsers;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the SAX handlers that read a supplier's response. A handler registers the response
 * object it fills as the passive entry response when the first element starts, and hands the
 * finished object over through setObject when the document ends; the caller reads it with
 * getObject after parsing.
 */
public abstract class PassiveEntryResponseHandler extends DefaultHandler {

	private Object object;

	private PassiveEntryResponse passiveEntryResponse;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public PassiveEntryResponse getPassiveEntryResponse() {
		return passiveEntryResponse;
	}

	public void setPassiveEntryResponse(PassiveEntryResponse passiveEntryResponse) {
		this.passiveEntryResponse = passiveEntryResponse;
	}
}
