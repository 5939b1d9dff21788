/*
 * Empty result returned by RoleManager.editRole; it carries no data.
 */
package com.dortanex.administration.roles;

public class EditRoleResponse {
}
