/*
 * Stateless local EJB that persists a FlightRequest through the injected EntityManager and returns
 * the request id read from the entity right after persist.
 */
package session.service;

import entity.flight.FlightRequest;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@Local(FlightRequestServiceLocal.class)
public class FlightRequestServiceBean implements FlightRequestServiceLocal {

    @PersistenceContext
    EntityManager em;

    @Override
    public Long persistFlightRequest(FlightRequest flightRequest) {        
        em.persist(flightRequest);
        return flightRequest.getRequestID();
    }
    


}
