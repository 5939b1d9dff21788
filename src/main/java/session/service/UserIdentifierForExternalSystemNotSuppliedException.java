package session.service;

/**
 * Checked exception that carries a caller-supplied message and no other state.
 */
public class UserIdentifierForExternalSystemNotSuppliedException extends Exception {

    public UserIdentifierForExternalSystemNotSuppliedException(String message) {
        super(message);
    }

}
