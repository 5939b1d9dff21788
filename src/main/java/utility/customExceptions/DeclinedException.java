/*
 * Checked exception whose message, when a name is given, is that name after a fixed
 * "DeclinedException: " prefix.
 */
package utility.customExceptions;

public class DeclinedException extends Exception {

    public DeclinedException(String name) {
        super("DeclinedException: " + name);
    }

    public DeclinedException() {
        super();
    }
}
