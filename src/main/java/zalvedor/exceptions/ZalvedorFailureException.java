/*
 * Checked exception whose message is the given text after a fixed prefix.
 */
package zalvedor.exceptions;

public class ZalvedorFailureException extends Exception
{
	public ZalvedorFailureException(String message)
	{
		super("ConnectionException: "+message);
	}
}
