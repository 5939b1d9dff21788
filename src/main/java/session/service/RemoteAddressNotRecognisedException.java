/*
 * Checked exception carrying only a message; single sign-on authentication in the member service
 * declares it.
 */
package session.service;

public class RemoteAddressNotRecognisedException extends Exception {

    public RemoteAddressNotRecognisedException(String message) {
        super(message);
    }
}
