package session.service;

/**
 * Common part of the member authentication requests: the address the request came from.
 */
public class AuthenticateMemberRequest {

    private String remoteAddress;

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }
}
