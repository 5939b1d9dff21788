/*
 * Looks up a trip status by its primary key through the container-injected EntityManager; find
 * returns null when no row has that id.
 */
package session.service;

import entity.TripStatus;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@Local(TripStatusServiceLocal.class)
public class TripStatusServiceBean implements TripStatusServiceLocal {
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public TripStatus getTripStatus(Long tripStatusId) throws Exception {
        return entityManager.find(TripStatus.class, tripStatusId);
    }
}
