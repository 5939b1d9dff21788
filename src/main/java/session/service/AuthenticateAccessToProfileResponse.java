/*
 * Holds the member id and profile person id for a profile access; toString words it as a granted
 * access.
 */
package session.service;

import java.io.Serializable;

public class AuthenticateAccessToProfileResponse implements Serializable{
	
	public AuthenticateAccessToProfileResponse() {
	}

	/**
	 * The no-argument constructor leaves both ids null; this one sets them through the setters.
	 */
	public AuthenticateAccessToProfileResponse(Long requestingMemberId, Long accessedProfilePersonId) {
		this.setRequestingMemberId(requestingMemberId);
		this.setAccessedProfilePersonId(accessedProfilePersonId);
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
	public void setAccessedProfilePersonId(Long accessedProfilePersonId) {
		this.accessedProfilePersonId = accessedProfilePersonId;
	}
	
	@Override
	public String toString(){
		return "Member "+requestingMemberId+" is allowed to access profile of person "+accessedProfilePersonId;
	}
}
