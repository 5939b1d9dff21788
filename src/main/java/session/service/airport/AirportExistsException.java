/*
 * Checked exception signalling that an airport with the given code is already stored.
 */
package session.service.airport;

public class AirportExistsException extends Exception{

	public AirportExistsException() {
		super();
	}

	/**
	 * @param message
	 */
	public AirportExistsException(String message) {
		super(message);
	}

}
