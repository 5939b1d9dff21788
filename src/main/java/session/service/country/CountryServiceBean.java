/*
 * Stateless bean that reads Country entities through typed named queries, listing all of them or
 * fetching one by code.
 */
package session.service.country;

import com.dortanex.administration.country.CountryNotFoundException;

import entity.Country;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

/**
 * Session Bean implementation class CountryServiceBean
 */
@Stateless
@Local(CountryServiceLocal.class)
public class CountryServiceBean implements CountryServiceLocal {


    @PersistenceContext
    EntityManager entityManager;

    /**
     * Default constructor.
     */
    public CountryServiceBean() {

    }

    @Override public List<Country> findAllCountries() {
        // Returns an empty list, not null, when no countries are stored.
        return entityManager.createNamedQuery("Country.findAll", Country.class).getResultList();
    }

    @Override public Country findCountryByCode(String countryCode) throws CountryNotFoundException {
        try {
            // The code is bound as given, untrimmed; if several countries match, the
            // NonUniqueResultException is not caught and reaches the caller.
            return entityManager.createNamedQuery("Country.findByCode", Country.class).setParameter(1, countryCode).getSingleResult();
        } catch (NoResultException e) {
            throw new CountryNotFoundException("Can not find country code " + countryCode);
        }
    }
}
