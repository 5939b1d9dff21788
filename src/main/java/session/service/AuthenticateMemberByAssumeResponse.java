/*
 * Response for a switch-user authentication, with no fields beyond the base response.
 */
package session.service;

public class AuthenticateMemberByAssumeResponse extends AuthenticateMemberResponse {
}
