/*
 * Checked exception with no message or fields, declared by RoleManager.addRole.
 */
package com.dortanex.administration.roles;

public class DuplicateRoleException extends Exception {
}
