/*
 * Persists a new accommodation request through the container's entity manager and returns the
 * request's id.
 */
package session.service;

import entity.accommodation.AccomodationRequest;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@Local(AccomodationRequestServiceLocal.class)
public class AccomodationRequestServiceBean implements
		AccomodationRequestServiceLocal {

	@PersistenceContext
	EntityManager em;
	
	/**
	 * The request passed in becomes managed, and its id is read back right after persist.
	 */
	@Override
	public Long persistAccomodationRequest(AccomodationRequest accomodationRequest){
	
		em.persist(accomodationRequest);
		
		return accomodationRequest.getRequestID();
	}
	
	
	
}
