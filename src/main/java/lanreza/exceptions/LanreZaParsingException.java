package lanreza.exceptions;

/**
 * getMessage() returns the given text prefixed with "ConnectionException: ", the same prefix as
 * LanreZaConnectionException.
 */
public class LanreZaParsingException extends Exception {
	public LanreZaParsingException(String message) {
		super("ConnectionException: "+message);
	}
}
