/*
 * Checked exception that reports a rejected search request through its message.
 */
package session.service.trip.search;

public class InvalidSearchRequest extends Exception {

     private String message;

    public InvalidSearchRequest(String message) {
        super(message);
        this.message = message;
    }
}
