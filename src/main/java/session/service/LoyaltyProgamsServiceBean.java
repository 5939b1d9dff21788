/*
 * Stateless bean that runs named queries on the container-injected entity manager to list loyalty
 * programs, find a company's wizard number and load a person by id. Each method runs its own query
 * and shares no state with the others. The two single-item lookups return null instead of throwing
 * when nothing matches.
 */
package session.service;

import entity.AvisWizardCorporateLink;
import entity.LoyaltyProgram;
import entity.Person;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.Context;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(LoyaltyProgamsServiceLocal.class)
public class LoyaltyProgamsServiceBean implements LoyaltyProgamsServiceLocal {

    Context context = null;
    /**
     * Injected by the container, so it is only usable once the bean is managed, not when the class
     * is created with new.
     */
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<LoyaltyProgram> getLoyaltyPrograms() throws Exception {

        // The raw result list is returned unchecked as a list of loyalty programs; an empty table
        // gives an empty list, not null.
        Query queryToRunToGetLoyaltyPrograms = entityManager.createNamedQuery("LoyaltyProgram.findAll");
        return queryToRunToGetLoyaltyPrograms.getResultList();
    }

    @Override
    public String getAvisWizardNumber(Long companyId) {
        AvisWizardCorporateLink avisWizardCorporateLink = null;
        try {
            // The named query binds the company id as positional parameter 1.
            Query queryToGetAvisWizardNumber = entityManager.createNamedQuery("AvisWizardCorporateLink.findByCompanyId");
            queryToGetAvisWizardNumber.setParameter(1, companyId);
            // getSingleResult throws on zero matches and also on several; the catch below swallows
            // every exception, so all of these cases come back as null.
            avisWizardCorporateLink = (AvisWizardCorporateLink) queryToGetAvisWizardNumber.getSingleResult();
        } catch (Exception e) {
            //ignore
        }

        return avisWizardCorporateLink == null ? null : avisWizardCorporateLink.getWizardNumber();
    }

    @Override
    public Person getPersonForLoyaltyProgram(String personId) throws Exception {
        Person person = null;
        try {
            Query queryToRunToGetPerson = entityManager.createNamedQuery("Person.findByPersonId");
            // A null or non-numeric personId names no person, so it gives null like an unknown id.
            queryToRunToGetPerson.setParameter(1, new Long(personId));
            // Several persons with one id raise NonUniqueResultException, which the catch below
            // does not cover.
            person = (Person) queryToRunToGetPerson.getSingleResult();
        } catch (NoResultException | NumberFormatException e) {
            // no person with this id; null is returned, and other failures reach the caller
        }
        return person;
    }
}
