package session.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An exception that is thrown when invalid profile access credentials are entered.
 */
public class InvalidProfileAccessCredentialsException extends Exception {

    /**
     * Creates an exception.
     *
     * @param invalidCredentials 
     */
    public InvalidProfileAccessCredentialsException(Collection<ProfileAccessCredentialType> invalidCredentials) {
        // Concatenation uses the collection's toString, so a null argument puts the text null into
        // the message.
        super("Invalid or missing profile access credentials: " + invalidCredentials);
        if (invalidCredentials != null) {
            this.invalidCredentials.addAll(invalidCredentials);
        }
    }

    public List<ProfileAccessCredentialType> getInvalidCredentials() {
        return invalidCredentials;
    }
    
    /**
     * Initialised before the constructor body runs, so addAll has a list to fill and the getter
     * never returns null.
     */
    private List<ProfileAccessCredentialType> invalidCredentials = new ArrayList<ProfileAccessCredentialType>();
}
