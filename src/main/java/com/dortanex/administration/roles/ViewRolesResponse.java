/*
 * Result of viewRoles: a TreeSet keeps RoleResults in RoleResult.compareTo order, dropping
 * duplicates by role.
 */
package com.dortanex.administration.roles;

import java.util.Set;
import java.util.TreeSet;

public class ViewRolesResponse {

    private Set<RoleResult> roleResults = new TreeSet<RoleResult>();

    public Set<RoleResult> getRoleResults() {
        return roleResults;
    }

    public void setRoleResults(Set<RoleResult> roleResults) {
        this.roleResults = roleResults;
    }
}
