/*
 * Checked exception that prefixes a given message, or carries a fixed no-availability message when
 * built without one.
 */
package zalvedor.exceptions;

public class ZalvedorAvailabiltyException extends Exception
{
	public ZalvedorAvailabiltyException(String message)
	{
		super("Zalvedor failure message: "+message);
	}
	
	public ZalvedorAvailabiltyException()
	{
		super("ZalvedorAvailabiltyException: No Availabilty");
	}
}
