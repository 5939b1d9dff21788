/*
 * Carries a member id and the list of role names to assign to that member.
 */
package com.dortanex.administration.roles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetMemberRolesRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long memberId;
	/**
	 * Starts as an empty list. There is no setter, so callers fill it through the live list that
	 * getRoles returns.
	 */
	private List<String> roles = new ArrayList<String>();

	public SetMemberRolesRequest() {
		super();
	}

	public SetMemberRolesRequest(Long memberId, List<String> roles) {
		super();
		this.memberId = memberId;
		// Keeps the caller's own list, so passing null here makes getRoles return null.
		this.roles = roles;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public List<String> getRoles() {
		return roles;
	}

}
