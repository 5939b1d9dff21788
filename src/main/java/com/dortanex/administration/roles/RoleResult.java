/*
 * Pairs a role with its member count and orders results by role alone. Two results for equal roles
 * compare as 0, so a TreeSet keeps only one of them.
 */
package com.dortanex.administration.roles;

import entity.Role;

/**
 * A role together with the number of members holding it.
 */
public class RoleResult implements Comparable<RoleResult> {

    private Role role;
    private Long numberOfMembers;

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public Long getNumberOfMembers() {
        return numberOfMembers;
    }

    public void setNumberOfMembers(Long numberOfMembers) {
        this.numberOfMembers = numberOfMembers;
    }

    @Override
    public int compareTo(RoleResult roleResult) {
        if (role != null && roleResult.role != null) {
            return role.compareTo(roleResult.role);
        }
        // Reached when either role is null; this entry then ranks as greater.
        return Integer.MAX_VALUE;
    }
}
