/*
 * Local EJB contract that reports whether a request's IP address is whitelisted.
 */
package session.service.captcha;

import javax.ejb.Local;

@Local
public interface CaptchaWhiteListService {
	
	CheckIfIpIsWhiteListedResponse checkIfIpIsWhiteListed(CheckIfIpIsWhiteListedRequest checkIfIpIsWhiteListedRequest);

}
