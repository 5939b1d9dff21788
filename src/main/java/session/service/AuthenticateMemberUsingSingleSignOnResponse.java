/*
 * Response for a single sign-on authentication, with no fields beyond the base response.
 */
package session.service;

public class AuthenticateMemberUsingSingleSignOnResponse extends
		AuthenticateMemberResponse {
}
