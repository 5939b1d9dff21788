/*
 * Checked exception that carries only a message; single sign-on authentication in the member
 * service declares it.
 */
package session.service;

public class MemberCouldNotBeInferredFromUserInformationException extends Exception {

    public MemberCouldNotBeInferredFromUserInformationException(String message) {
        super(message);
    }
}
