/*
 * JPA static metamodel for WhiteListedCaptchaIpAddress, giving typed id, address and description
 * attributes to criteria queries; the persistence provider fills these fields.
 */
package session.service.captcha;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(WhiteListedCaptchaIpAddress.class)
public abstract class WhiteListedCaptchaIpAddress_ {
	public static volatile SingularAttribute<WhiteListedCaptchaIpAddress, Long> id;
	public static volatile SingularAttribute<WhiteListedCaptchaIpAddress, String> ipAddressDescription;
	public static volatile SingularAttribute<WhiteListedCaptchaIpAddress, String> ipAddress;
}
