/*
 * Base result of a member authentication, holding the username, member id, person id and a map
 * from role name to role number. Each authentication style has its own empty subclass.
 */
package session.service;

import java.util.HashMap;
import java.util.Map;

public abstract class AuthenticateMemberResponse {
	
	private String username;
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * These ids are primitive longs, so an unset id reads as 0 rather than null.
	 */
	private long memberId;

	public long getMemberId() {
		return memberId;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	
	
	private long personId;
	
	public long getPersonId() {
		return this.personId;
	}
	public void setPersonId(long personId){
		this.personId = personId;
	}

	/**
	 * Authorised roles of the member, mapping role name to role number.
	 */
	private Map<String, Integer> authorisedRoles = new HashMap<String, Integer>();
	
	/**
	 * The live map is returned, so callers add roles through it; toString lists only the role
	 * names.
	 */
	public Map<String, Integer> getAuthorisedRoles() {
		return this.authorisedRoles;
	}
	
	@Override
	public String toString(){
		return "Authenticated "+username+" with roles "+authorisedRoles.keySet();
	}	
}
