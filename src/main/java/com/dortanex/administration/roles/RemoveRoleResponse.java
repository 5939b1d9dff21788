/*
 * Empty result returned by RoleManager.removeRole; it carries no data.
 */
package com.dortanex.administration.roles;

public class RemoveRoleResponse {
}
