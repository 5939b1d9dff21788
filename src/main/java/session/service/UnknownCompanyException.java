package session.service;

/**
 * Thrown when the company cannot be found.
 */
public class UnknownCompanyException extends Exception {
    /**
     * Distinct from UnkownCompanyException; catch the type the throwing method actually declares.
     */
    public UnknownCompanyException() {
    }

    public UnknownCompanyException(String message) {
        super(message);
    }
}
