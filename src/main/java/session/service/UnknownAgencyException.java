package session.service;

/**
 * Thrown when an agency cannot be found.
 */
public class UnknownAgencyException extends Exception {
    /**
     * This form leaves getMessage null, so the log shows no agency detail.
     */
    public UnknownAgencyException() {
    }

    
    public UnknownAgencyException(String message) {
        super(message);
    }
}
