package session.service.flight;

/**
 * Exception thrown when search for a non-existing trip id is received.
 */
public class UnknownTripException extends Exception
{
	
	private Long tripId;
	
	/**
	 * No message is set; the trip id is available only through getTripId.
	 */
	public UnknownTripException(Long tripId) {
		this.tripId = tripId;
	}

	public Long getTripId()
	{
		return tripId;
	}

	public void setTripId(Long tripId)
	{
		this.tripId = tripId;
	}
	
}
