/*
 * Checked exception with no message, thrown when a username is already taken.
 */
package com.dortanex.member;

public class MemberExistsException extends Exception {
}
