package entity.utility.flight;

/**
 * This exception is thrown when the flight sector does not exist.
 */
public class UnknownFlightSectorException extends Exception {
    /**
     * Message-less form, so getMessage() returns null.
     */
    public UnknownFlightSectorException() {

    }

    public UnknownFlightSectorException(final String message) {
        super(message);
    }
}
