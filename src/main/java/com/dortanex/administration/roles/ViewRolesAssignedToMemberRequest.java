/*
 * Names, by id, the member whose assigned roles are requested. The Long is null when the object is
 * built empty.
 */
package com.dortanex.administration.roles;

import java.io.Serializable;

public class ViewRolesAssignedToMemberRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long memberId;

	public ViewRolesAssignedToMemberRequest() {
		super();
	}

	public ViewRolesAssignedToMemberRequest(Long memberId) {
		super();
		this.memberId = memberId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
