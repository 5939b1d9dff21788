/*
 * Names the role to remove by its name alone. The no-argument constructor leaves the name null.
 */
package com.dortanex.administration.roles;

import java.io.Serializable;

public class RemoveRoleRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String roleName;

	public RemoveRoleRequest() {
		super();
	}

	public RemoveRoleRequest(String roleName) {
		super();
		this.roleName = roleName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

}
