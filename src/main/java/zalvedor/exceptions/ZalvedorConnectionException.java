/*
 * Checked exception whose message is the given text after a fixed prefix.
 */
package zalvedor.exceptions;

public class ZalvedorConnectionException extends Exception
{
	public ZalvedorConnectionException(String message)
	{
		super("ConnectionException: "+message);
	}
}
