/*
 * Carries a username and password on top of the remote address held by the base request.
 */
package session.service;

/**
 * Sign-on with a username and password. toString leaves the password out.
 */
public class AuthenticateMemberUsingUsernamePasswordRequest extends AuthenticateMemberRequest {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // For example, username u1 with no address gives "Username/password request for u1 (no
        // IP)"; a null username prints as null.
        return "Username/password request for " + username + " (" + (getRemoteAddress() != null ? "IP: " + getRemoteAddress() : "no IP") + ")";
    }
}
