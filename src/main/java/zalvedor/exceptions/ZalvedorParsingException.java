/*
 * Checked exception whose message is the given text after a fixed prefix.
 */
package zalvedor.exceptions;

public class ZalvedorParsingException extends Exception
{
	public ZalvedorParsingException(String message)
	{
		super("ParsingExcpetion: "+message);
	}
}
