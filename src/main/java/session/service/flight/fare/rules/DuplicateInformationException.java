package session.service.flight.fare.rules;

/**
 * Thrown when the user attempts to add airline information that already exists.
 * 
 * @see java.lang.Exception
 */
public class DuplicateInformationException extends Exception {

	/**
	 * Default constructor for DuplicateInformationException.
	 */
	public DuplicateInformationException() {
		// With no message given, getMessage() returns null.
		super();
	}

	/**
	 * Constructor for DuplicateInformationException with a message.
	 * @param errorMsg String This String describes the duplicate event
	 */
	public DuplicateInformationException(String errorMsg) {
		// The message is passed to Exception and returned by getMessage().
		super(errorMsg);
	}

}
