/*
 * The static DEBUG switch gates print, which writes its argument to standard error without a
 * newline.
 */
package zalvedor.utility;

public class Debug 
{
	public static boolean DEBUG = true;
	
	public static void println(String arg)
	{
		if(DEBUG == true)
		{
		}
	}

	public static void print(String arg)
	{
		if(DEBUG == true)
		{
			System.err.print(arg);
		}
	}
}
