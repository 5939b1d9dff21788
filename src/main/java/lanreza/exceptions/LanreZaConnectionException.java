/*
 * Checked exception whose message prefixes the given text with "ConnectionException: ".
 */
package lanreza.exceptions;

public class LanreZaConnectionException extends Exception {
	public LanreZaConnectionException(String message) {
		super("ConnectionException: "+message);
	}
}
