package entity;

/**
 * Exception to capture an invalid URI.
 */
@SuppressWarnings("PMD")
public class InvalidUriException extends Exception {

    /**
     * Construct a blank exception.
     */
    public InvalidUriException() {
    }
    
    /**
     * Construct an exception with a description.
     * @param desc the description of the exception.
     */
    public InvalidUriException(final String desc) {
        // This is a checked exception, so callers must catch or declare it. desc becomes the
        // message.
        super(desc);
    }
}
