/*
 * Result of RoleManager.getSubordinateRoles, holding the assignable roles in a set that starts
 * empty and is returned live, not copied.
 */
package com.dortanex.administration.roles;

import entity.Role;

import java.util.HashSet;
import java.util.Set;

public class GetSubordinateRolesResponse {
    
    Set<Role> assignableRoles = new HashSet<Role>();

    public Set<Role> getAssignableRoles() {
        return assignableRoles;
    }

    public void setAssignableRoles(Set<Role> assignableRoles) {
        this.assignableRoles = assignableRoles;
    }
}
