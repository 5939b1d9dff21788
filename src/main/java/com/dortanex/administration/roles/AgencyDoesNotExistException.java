package com.dortanex.administration.roles;

/**
 * Thrown by setMemberRoles when the company does not exist. It carries no message.
 */
public class AgencyDoesNotExistException extends Exception {
}
