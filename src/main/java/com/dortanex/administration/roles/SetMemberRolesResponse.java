/*
 * Empty result returned by RoleManager.setMemberRoles; it carries no data.
 */
package com.dortanex.administration.roles;

public class SetMemberRolesResponse {
}
