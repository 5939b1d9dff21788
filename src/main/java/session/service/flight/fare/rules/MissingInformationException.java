package session.service.flight.fare.rules;

/**
 * Thrown when the user attempts to ammend airline information
 * but the airline with the airline code doesn't exist.
 * 
 * @see java.lang.Exception
 */
public class MissingInformationException extends Exception {

	/**
	 * Default constructor for MissingInformationException.
	 */
	public MissingInformationException() {
		// With no message given, getMessage() returns null.
		super();
	}

	/**
	 * Constructor for MissingInformationException with a message.
	 * @param errorMsg String This String describes the missing event
	 */
	public MissingInformationException(String errorMsg) {
		// The message is passed to Exception and returned by getMessage().
		super(errorMsg);
	}

}
