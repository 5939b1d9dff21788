/*
 * Asks to authenticate by switching from one username to another, adding both names to the base
 * request and reusing its remote address.
 */
package session.service;

import javax.validation.constraints.NotNull;

public class AuthenticateMemberByAssumeRequest extends AuthenticateMemberRequest {

	public AuthenticateMemberByAssumeRequest() {
	}

	public AuthenticateMemberByAssumeRequest(String switchFromUserName, String switchToUserName,	String remoteAddress) {
		this.setSwitchFromUserName(switchFromUserName);
		this.setSwitchToUserName(switchToUserName);
		this.setRemoteAddress(remoteAddress);
	}

	private String switchFromUserName;
	
	/**
	 * NotNull is placed on the getters, so bean validation checks these properties through their
	 * accessors; the no-argument constructor leaves both null until they are set.
	 */
	@NotNull
	public String getSwitchFromUserName() {
		return switchFromUserName;
	}
	public void setSwitchFromUserName(String switchFromUserName) {
		this.switchFromUserName = switchFromUserName;
	}
	
	private String switchToUserName;
	
	@NotNull
	public String getSwitchToUserName() {
		return switchToUserName;
	}
	public void setSwitchToUserName(String switchToUserName) {
		this.switchToUserName = switchToUserName;
	}

	@Override
	public String toString(){
		return "Request to switch from "+switchFromUserName+" to "+switchToUserName+" (" + (getRemoteAddress()!=null?"IP: "+getRemoteAddress():"no IP")+")";
	}
}
