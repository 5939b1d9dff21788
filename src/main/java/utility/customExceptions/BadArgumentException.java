/*
 * Checked exception with no message or cause; only its type signals a bad argument.
 */
package utility.customExceptions;

public class BadArgumentException extends Exception {

    public BadArgumentException() {
        super();
    }
}
