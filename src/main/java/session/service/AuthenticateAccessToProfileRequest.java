/*
 * Carries a request for a member to access another person's profile: the requesting member id, the
 * profile person id, and credentials keyed by credential type. toString reports only how many
 * credentials there are, never their values.
 */
package session.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AuthenticateAccessToProfileRequest implements Serializable{

	public AuthenticateAccessToProfileRequest() {
	}
	
	public AuthenticateAccessToProfileRequest(Long requestingMemberId, Long accessedProfilePersonId) {
		this.setRequestingMemberId(requestingMemberId);
		this.setAccessedProfilePersonId(accessedProfilePersonId);
	}

	/**
	 * The map starts empty and is handed out directly by the getter, so callers add credentials
	 * through it; each type can hold only one value.
	 */
	private Map<ProfileAccessCredentialType, String> credentials = new HashMap<ProfileAccessCredentialType, String>();

	public Map<ProfileAccessCredentialType, String> getCredentials() {
		return this.credentials ;
	}

	private Long requestingMemberId;
	
	public Long getRequestingMemberId() {
		return this.requestingMemberId;
	}
	public void setRequestingMemberId(Long requestingMemberId) {
		this.requestingMemberId = requestingMemberId;
	}
	
	private Long accessedProfilePersonId;
	
	public Long getAccessedProfilePersonId() {
		return this.accessedProfilePersonId;
	}
	public void setAccessedProfilePersonId(Long accessedProfileUserId) {
		this.accessedProfilePersonId = accessedProfileUserId;
	}
	
	@Override
	public String toString(){
		
		return "Request to authenticate: Member "+requestingMemberId+" wants to access profile of person "+accessedProfilePersonId+" using: "+credentials.size()+" credential(s).";
	}
	
}
