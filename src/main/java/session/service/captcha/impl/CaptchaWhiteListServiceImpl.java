/*
 * Stateless bean that answers a whitelist check by running a named query for the caller's IP
 * address and building a response. The response always echoes the requested address. It is marked
 * whitelisted when at least one stored row matches, and then it carries that row's description.
 */
package session.service.captcha.impl;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.captcha.CaptchaWhiteListService;
import session.service.captcha.CheckIfIpIsWhiteListedRequest;
import session.service.captcha.CheckIfIpIsWhiteListedResponse;
import session.service.captcha.WhiteListedCaptchaIpAddress;

/**
 * Session bean implementation class CaptchaWhiteListServiceImpl
 */
@Stateless
@Local(CaptchaWhiteListService.class)
public class CaptchaWhiteListServiceImpl implements CaptchaWhiteListService {
	
	@PersistenceContext
	EntityManager entityManager;

    /**
     * Default constructor. 
     */
    public CaptchaWhiteListServiceImpl() {
    }
    
    @Override
    public CheckIfIpIsWhiteListedResponse checkIfIpIsWhiteListed(CheckIfIpIsWhiteListedRequest checkIfIpIsWhiteListedRequest) {
    	
    	CheckIfIpIsWhiteListedResponse checkIfIpIsWhiteListedResponse = new CheckIfIpIsWhiteListedResponse();
    	checkIfIpIsWhiteListedResponse.setIpAddress(checkIfIpIsWhiteListedRequest.getIpAddress());
    	Query findWhiteListedByIp = entityManager.createNamedQuery("WhiteListedCaptchaIpAddress.findByIpAddress");
    	// The address is bound under the named parameter "ipAddress" exactly as received, with no
    	// trimming, so it must equal the stored form.
    	findWhiteListedByIp.setParameter("ipAddress", checkIfIpIsWhiteListedRequest.getIpAddress());
    	List<WhiteListedCaptchaIpAddress> ipAddresses = (List<WhiteListedCaptchaIpAddress>) findWhiteListedByIp.getResultList();
    	
    	// If several rows match, the description comes from the first row in the query's result
    	// order.
    	if (!ipAddresses.isEmpty()) {
    		checkIfIpIsWhiteListedResponse.setWhitelisted(true);
    		checkIfIpIsWhiteListedResponse.setIpAddressDescription(ipAddresses.get(0).getIpAddressDescription());
    	} else {
    		// The description is left unset here, so it stays null.
    		checkIfIpIsWhiteListedResponse.setWhitelisted(false);
    	}
    	
    	return checkIfIpIsWhiteListedResponse;
    }

}
