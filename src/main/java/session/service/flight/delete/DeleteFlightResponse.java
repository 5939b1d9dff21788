package session.service.flight.delete;

/**
 * Response for deleting a flight.
 */
public class DeleteFlightResponse {

	/**
	 * Default constructor for DeleteFlightResponse.
	 */
	public DeleteFlightResponse() {}
}
