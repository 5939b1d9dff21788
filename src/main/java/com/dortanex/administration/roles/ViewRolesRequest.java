/*
 * Empty argument for RoleManager.viewRoles; it has no filter or fields.
 */
package com.dortanex.administration.roles;

public class ViewRolesRequest {
}
