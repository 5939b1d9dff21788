/*
 * Checked exception for rejected search criteria, carrying only a message.
 */
package session.service;

public class InvalidSearchCriteriaException extends Exception {

    public InvalidSearchCriteriaException(String message) {
        super(message);
    }
}
