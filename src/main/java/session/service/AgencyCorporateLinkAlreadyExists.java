/*
 * A checked exception that may carry a message, so callers must declare or catch it.
 */
package session.service;

public class AgencyCorporateLinkAlreadyExists extends Exception {

	public AgencyCorporateLinkAlreadyExists() {
		super();
	}

	public AgencyCorporateLinkAlreadyExists(String string) {
		super(string);
	}
}
