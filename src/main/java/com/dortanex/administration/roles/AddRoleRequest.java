/*
 * Serializable message carrying one Role to add. The no-argument constructor leaves the role null,
 * and the other constructor stores the given object by reference.
 */
package com.dortanex.administration.roles;

import entity.Role;
import java.io.Serializable;

public class AddRoleRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Role role;

	public AddRoleRequest() {
		super();
	}

	public AddRoleRequest(Role role) {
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
