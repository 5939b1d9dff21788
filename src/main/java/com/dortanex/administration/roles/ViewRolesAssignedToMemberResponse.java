/*
 * Returns a member's roles as a set that starts empty. Callers add to the live set, where Role's
 * equals and hashCode collapse duplicates.
 */
package com.dortanex.administration.roles;

import entity.Role;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ViewRolesAssignedToMemberResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Set<Role> roles = new HashSet<Role>();

	public Set<Role> getRoles() {
		return roles;
	}

}
