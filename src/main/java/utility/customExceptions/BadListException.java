/*
 * Checked exception with no message or cause; only its type tells the caller what failed.
 */
package utility.customExceptions;

public class BadListException extends Exception {

    public BadListException() {
        super();
    }
}
