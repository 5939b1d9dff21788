/*
 * Checked exception, with or without a message, for a flight fare id that matched nothing.
 */
package session.service.flight;

public class UnknownFlightFareIdException extends Exception
{
	public UnknownFlightFareIdException()
	{
		super();
	}

	public UnknownFlightFareIdException(String message)
	{
		super(message);
	}
}
