/*
 * Local contract for storing an accommodation request and getting back its request id.
 */
package session.service;

import entity.accommodation.AccomodationRequest;

import javax.ejb.Local;

@Local
public interface AccomodationRequestServiceLocal {
	
	public Long persistAccomodationRequest(AccomodationRequest accomodationRequest);

}
