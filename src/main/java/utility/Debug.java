/*
 * Static flag controlling whether debug text goes to standard error.
 */
package utility;

public class Debug {

	/**
	 * Public and mutable, so any caller can switch output off.
	 */
	public static boolean DEBUG = true;

	public static void println(String arg) {
		if (DEBUG) {
		}
	}

	public static void print(String arg) {
		if (DEBUG)
			System.err.print(arg);
	}
}
