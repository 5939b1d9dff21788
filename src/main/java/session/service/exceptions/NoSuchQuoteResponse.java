package session.service.exceptions;

/**
 * Exception thrown when no such quote response exists.
 */
public class NoSuchQuoteResponse extends Exception
{
	
	/**
	 * The message is passed unchanged to Exception and returned by getMessage.
	 */
	public NoSuchQuoteResponse(String message)
	{
		super(message);
	}
}
