/*
 * Empty response type with no fields or methods; it carries no data.
 */
package com.dortanex.administration.roles;

public class RemoveMemberFromRolesResponse {
}
