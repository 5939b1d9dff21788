/*
 * Asks whether the member with the given id holds the role with the given name. Both fields can be
 * null, so an instance built empty carries neither value.
 */
package com.dortanex.administration.roles;

import java.io.Serializable;

public class HasRoleRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long memberId;
	private String roleName;

	public HasRoleRequest() {
		super();
	}

	public HasRoleRequest(Long memberId, String roleName) {
		super();
		this.memberId = memberId;
		this.roleName = roleName;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

}
