/*
 * Empty result returned by RoleManager.addRole; it carries no data.
 */
package com.dortanex.administration.roles;

public class AddRoleResponse {
}
