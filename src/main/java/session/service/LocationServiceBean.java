/*
 * Stateless bean that returns every Country row through the named query Country.findAll. It holds
 * no state beyond the injected EntityManager, and any query failure reaches the caller.
 */
package session.service;

import entity.Country;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(LocationServiceLocal.class)
public class LocationServiceBean implements LocationServiceLocal {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<Country> getCountries() throws Exception {
        Query queryToRunToGetCountries = entityManager.createNamedQuery("Country.findAll");
        return queryToRunToGetCountries.getResultList();
    }
}
