/*
 * Persists a new traveller-to-trip mapping through the injected EntityManager and hands back the
 * mapping's id.
 */
package session.service;

import entity.TripTravellerMap;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@Local(TripTravellerMapServiceLocal.class)
public class TripTravellerMapServiceBean implements TripTravellerMapServiceLocal {
    @PersistenceContext
    EntityManager em;

    @Override
    public Long persistTripTravellerMap(TripTravellerMap tripTravellerMap) {
        em.persist(tripTravellerMap);
        // The id is read from the entity right after persist, so it reflects whatever the
        // persistence provider has assigned by then.
        return tripTravellerMap.getTripTravId();
    }
}
