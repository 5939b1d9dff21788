/*
 * Stateless bean that returns a status row by its integer key.
 */
package session.service;

import entity.ResStatusTable;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.PersistenceContext;

@Stateless
public class ResStatusTableServiceBean implements ResStatusTableServiceLocal {

    @PersistenceContext
    EntityManager em;

    @Override
    public ResStatusTable getStatusById(Integer resStatusId) throws EntityNotFoundException {
        // getReference may hand back an unloaded proxy, so a missing id can raise
        // EntityNotFoundException only when the proxy's state is first read.
        return em.getReference(ResStatusTable.class, resStatusId);
    }
}
