/*
 * Serializable message carrying the Role with its edited values. It holds the same reference it is
 * given, or null when built empty.
 */
package com.dortanex.administration.roles;

import entity.Role;
import java.io.Serializable;

public class EditRoleRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Role role;

	public EditRoleRequest() {
		super();
	}

	public EditRoleRequest(Role role) {
		super();
		this.role = role;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

}
