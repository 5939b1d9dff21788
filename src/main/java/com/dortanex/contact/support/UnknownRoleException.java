/*
 * Checked exception with no message; SupportContactsImpl throws it when the request lacks a role
 * name.
 */
package com.dortanex.contact.support;

public class UnknownRoleException extends Exception {

}
