/*
 * Checked exception with no message, declared by AccomodationObject's date-string getters.
 */
package utility.customExceptions;

public class BadDateFormatException extends Exception {

    public BadDateFormatException() {
        super();
    }
}
