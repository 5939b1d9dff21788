/*
 * Checked exception whose caller-supplied message is passed straight to Exception's constructor.
 */
package session.service.flight.delete;

public class FlightSectorDoesntExist extends Exception {

	public FlightSectorDoesntExist(String error) {
		super(error);
	}

}
