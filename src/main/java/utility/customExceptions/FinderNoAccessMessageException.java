/*
 * Checked exception whose message is the given name after a fixed label.
 */
package utility.customExceptions;

public class FinderNoAccessMessageException extends Exception {

    public FinderNoAccessMessageException(String name) {
        super("FinderErrorMessageException: " + name);
    }
}
