package session.service;

/**
 *
 * Indicates that a Person with the specified criteria does not exist.
 *
 */
public class PersonDoesNotExistException extends Exception {

    /**
     * With this constructor the message stays null, so getMessage() returns null.
     */
    public PersonDoesNotExistException() {
    }

    public PersonDoesNotExistException(String message) {
        super(message);
    }
}//end PersonDoesNotExistException
