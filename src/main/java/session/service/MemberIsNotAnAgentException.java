/*
 * Checked exception with no message or data; callers must declare or catch it.
 */
package session.service;

public class MemberIsNotAnAgentException extends Exception {

    private static final long serialVersionUID = 1L;
}
