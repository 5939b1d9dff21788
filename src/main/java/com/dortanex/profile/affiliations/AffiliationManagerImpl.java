/*
 * Looks up the traveller by the person id taken from the request's URI and copies that person's
 * loyalty programs into the response. It then resolves each requested company URI with a named
 * query and appends that company's affiliations to the inherited list. A missing traveller, or any
 * unmatched company, aborts the call with a checked exception and no partial response.
 */
package com.dortanex.profile.affiliations;

import entity.Merchants;
import entity.Person;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

import utility.person.URIManager;

@Stateless
public class AffiliationManagerImpl implements AffiliationManager {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public GetTravellerAffiliationsResponse getTravellerAffiliations(GetTravellerAffiliationsRequest getTravellerAffiliationsRequest) throws UnknownTravellerException, UnknownCompanyException {
        Person traveller = entityManager.find(Person.class, URIManager.getPersonIdFromPersonURI(getTravellerAffiliationsRequest.getTravellerURI()));
        if (traveller == null) {
            throw new UnknownTravellerException();
        }

        GetTravellerAffiliationsResponse getTravellerAffiliationsResponse = new GetTravellerAffiliationsResponse();
        getTravellerAffiliationsResponse.setTravellerURI(getTravellerAffiliationsRequest.getTravellerURI());
        getTravellerAffiliationsResponse.setTravellerAffiliations(traveller.getLoyaltyPrograms());

        // With no company URIs, the inherited list stays as the response's initial empty list.
        for (String companyURI : getTravellerAffiliationsRequest.getCompanyURIs()) {
            try {
                Merchants company = (Merchants) entityManager.createNamedQuery("Merchants.findByURI").setParameter(1, companyURI).getSingleResult();
                // A new response already holds an empty list, so the addAll branch runs; programs
                // shared by two companies appear twice.
                if (getTravellerAffiliationsResponse.getInheritedAffiliations() == null) {
                    getTravellerAffiliationsResponse.setInheritedAffiliations((company.getAffiliations()));
                } else {
                    getTravellerAffiliationsResponse.getInheritedAffiliations().addAll(company.getAffiliations());
                }
            } catch (NoResultException e) {
                throw new UnknownCompanyException();
            }
        }
        return getTravellerAffiliationsResponse;
    }

    Logger logger = Logger.getLogger(AffiliationManagerImpl.class);
}
