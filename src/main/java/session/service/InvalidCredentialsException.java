/*
 * Checked exception that carries only the message label it is given.
 */
package session.service;

public class InvalidCredentialsException extends Exception {

    public InvalidCredentialsException(String messageLabel) {
        super(messageLabel);
    }
}
