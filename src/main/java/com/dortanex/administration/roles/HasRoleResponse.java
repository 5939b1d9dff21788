/*
 * Answer to a role check. The Boolean stays null until it is set, so a reader can see null as well
 * as true or false.
 */
package com.dortanex.administration.roles;

import java.io.Serializable;

public class HasRoleResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Boolean hasRole;

	public HasRoleResponse() {
		super();
	}

	public HasRoleResponse(Boolean hasRole) {
		super();
		this.hasRole = hasRole;
	}

	public Boolean getHasRole() {
		return hasRole;
	}

	public void setHasRole(Boolean hasRole) {
		this.hasRole = hasRole;
	}

}
