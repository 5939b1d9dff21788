package session.service;

/**
 * Thrown when the company cannot be found.
 */
public class UnkownCompanyException extends Exception {
    /**
     * Separate from UnknownCompanyException; getTripFromCompanyURIAndOrderNumber declares this
     * spelling.
     */
    public UnkownCompanyException() {
    }

    
    public UnkownCompanyException(String message) {
        super(message);
    }
}
