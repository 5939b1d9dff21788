package session.service.captcha;

/**
 * Asks whether an IP address may skip the captcha.
 */
public class CheckIfIpIsWhiteListedRequest {

    private String ipAddress;

    public CheckIfIpIsWhiteListedRequest() {
    }

    public CheckIfIpIsWhiteListedRequest(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
