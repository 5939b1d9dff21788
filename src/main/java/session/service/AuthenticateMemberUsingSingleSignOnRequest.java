package session.service;

/**
 * Sign-on through an external system: the token it issued and the referer address it is known by.
 */
public class AuthenticateMemberUsingSingleSignOnRequest extends AuthenticateMemberRequest {

    private String token;
    private String referer;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    @Override
    public String toString() {
        return "Single sign-on request from " + referer + " (" + (getRemoteAddress() != null ? "IP: " + getRemoteAddress() : "no IP") + ")";
    }
}
