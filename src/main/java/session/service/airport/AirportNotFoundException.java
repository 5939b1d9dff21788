/*
 * Checked exception signalling that an edit names an airport code with no stored record.
 */
package session.service.airport;

public class AirportNotFoundException extends Exception{

	public AirportNotFoundException() {
		super();
	}

	/**
	 * @param message
	 */
	public AirportNotFoundException(String message) {
		super(message);
	}

}
