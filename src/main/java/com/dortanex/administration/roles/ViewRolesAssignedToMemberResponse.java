package com.dortanex.administration.roles;

import entity.Role;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewRolesAssignedToMemberResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Role> roles = new ArrayList<Role>();

	public List<Role> getRoles() {
		return roles;
	}

}
