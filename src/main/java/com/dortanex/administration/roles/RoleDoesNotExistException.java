/*
 * Checked exception declared by removeRole, setMemberRoles and editRole in RoleManager.
 */
package com.dortanex.administration.roles;

public class RoleDoesNotExistException extends Exception {
}
