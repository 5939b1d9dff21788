/*
 * Holds the result of a whitelist check: the address checked, whether it matched, and the
 * description stored for it.
 */
package session.service.captcha;

public class CheckIfIpIsWhiteListedResponse {
	
	private boolean whitelisted;
	private String ipAddress;
	/**
	 * Set only when a match is found, so it stays null for an address that is not whitelisted.
	 */
	private String ipAddressDescription;
	
	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddressDescription() {
		return ipAddressDescription;
	}

	public void setIpAddressDescription(String ipAddressDescription) {
		this.ipAddressDescription = ipAddressDescription;
	}

	public boolean getWhitelisted() {
		return whitelisted;
	}

	public void setWhitelisted(boolean whitelisted) {
		this.whitelisted = whitelisted;
	}
	
	@Override
	public String toString() {
		return  "The IP address " + this.ipAddress + "(" + this.ipAddressDescription + ")" + (this.whitelisted ? " is whitelisted." : " is not whitelisted.");
	}
	

}
