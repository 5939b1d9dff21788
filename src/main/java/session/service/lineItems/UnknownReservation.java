package session.service.lineItems;

/**
 * An exception to be thrown in the event that a reservation
 * cannot be found while processing some operation.
 */
public class UnknownReservation extends Exception {

	/**
	 * With no message given, getMessage() returns null.
	 */
	public UnknownReservation() {
		
	}
	
	public UnknownReservation(String message) {
		super(message);
	}
}
