/*
 * Manages travel agencies and their links to corporate merchants, stored as AgencyCorporateLink
 * rows. Lookups read agencies by ID, by merchant URL or by active status, and list links per
 * merchant or per agency. Linking first checks that both sides exist, then reuses an existing link
 * for the pair or persists a new one with an ID from GenerateIDs, and finally builds a response by
 * reloading both entities for their names. Unlinking removes a link found by its ID.
 */
package session.service;

import com.dortanex.logging.TravelEventLogger;
import com.dortanex.travelagent.ActiveAgentsResponse;

import entity.AgencyCorporateLink;
import entity.Merchants;
import entity.TravelAgency;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TypedQuery;

import utility.GenerateIDs;

@Stateless
@Local(TravelAgencyServiceLocal.class)
public class TravelAgencyServiceBean implements TravelAgencyServiceLocal {
    Logger logger = Logger.getLogger(TravelAgencyServiceBean.class.getName());

    @PersistenceContext
    EntityManager entityManager;

    @Inject
    TravelAgentServiceLocal travelAgentServiceLocal;

    @Inject
    ContactServiceLocal contactServiceLocal;

    @Inject
    TravelEventLogger travelEventLogger;

    @Override
    public TravelAgency getTravelAgency(Long agencyId) throws Exception {
        // Returns null when no agency has this ID.
        return entityManager.find(TravelAgency.class, agencyId);
    }

    @Override
    public TravelAgency findTravelAgencyByMerchantUri(String uri) throws Exception {

        //method that find the travel agency by checking if their merchants
        //contact uri is the same as the uri passed to this method.

        String query = "SELECT t FROM TravelAgency t JOIN t.company m WHERE m.url = :uri";
        // Joins each agency to its company and matches the company's url; getSingleResult throws
        // NoResultException when none match and NonUniqueResultException when several do.
        Query findTravelAgencybyMerchantUriQry = entityManager.createQuery(query);
        findTravelAgencybyMerchantUriQry.setParameter("uri", uri);

        return (TravelAgency) findTravelAgencybyMerchantUriQry.getSingleResult();
    }

    @Override
    public List<AgencyCorporateLink> findAllAgenciesThatServiceACompany(Long merchantId) {
        TypedQuery findAllAgenciesForCompany = entityManager.createNamedQuery("AgencyCorporateLink.findByMerchantId", AgencyCorporateLink.class);
        findAllAgenciesForCompany.setParameter(1, merchantId);
        List<AgencyCorporateLink> agencyList = findAllAgenciesForCompany.getResultList();

        // An empty result is turned into null, so callers must check for null rather than for an
        // empty list.
        if (agencyList != null && !agencyList.isEmpty()) {
            return agencyList;
        } else {
            return null;
        }
    }

    @Override
    public List<AgencyCorporateLink> findAllAgencyCorporateLinksForAgency(Long agencyId) {
        // Unlike the per-merchant lookup, this returns an empty list when the agency has no links.
        return entityManager.createNamedQuery("AgencyCorporateLink.findByAgencyId", AgencyCorporateLink.class)
                .setParameter(1, agencyId)
                .getResultList();
    }

    @Override
    public TravelAgencyLinkResponse linkTravelAgencyToCompany(Long travelAgencyId, Long merchantId) throws CompanyDoesNotExistException, UnknownAgencyException {

        AgencyCorporateLink agencyCorporateLink;
        try {
            // Both sides are checked before any link query runs, so a missing agency or company
            // fails before anything is read or written.
            checkAgencyMerchantExist(travelAgencyId, merchantId);
        } catch (CompanyDoesNotExistException | UnknownAgencyException e) {
            throw e;
        }

        TypedQuery findAllLinksForAgencyAndCompany = entityManager.createNamedQuery("AgencyCorporateLink.findByMerchantAndAgentId", AgencyCorporateLink.class);
        findAllLinksForAgencyAndCompany.setParameter(1, merchantId);
        findAllLinksForAgencyAndCompany.setParameter(2, travelAgencyId);

        try {
            // An existing link for the same merchant and agency is returned unchanged, so repeated
            // calls for one pair create no second row; more than one stored link for the pair
            // makes getSingleResult throw NonUniqueResultException.
            agencyCorporateLink = (AgencyCorporateLink) findAllLinksForAgencyAndCompany.getSingleResult();
        } catch (NoResultException e) {
            agencyCorporateLink = new AgencyCorporateLink();
            try {
                // GenerateIDs supplies the new link ID, and its SQLException is wrapped in
                // EJBException, which is unchecked.
                agencyCorporateLink.setLinkId(new GenerateIDs().getNextValFor(GenerateIDs.LINK_ID));
            } catch (SQLException sqlException) {
                throw new EJBException(sqlException);
            }
            agencyCorporateLink.setAgencyId(travelAgencyId);
            agencyCorporateLink.setMerchant_id(merchantId);
            // The new row joins the bean's transaction and is written when that transaction
            // commits.
            entityManager.persist(agencyCorporateLink);
        }

        return createTravelAgencyLinkResponse(agencyCorporateLink);
    }

    /**
     * The agency is checked first, so when both IDs are unknown the caller gets
     * UnknownAgencyException. The method returns true or throws, and its caller relies only on the
     * throw.
     */
    private boolean checkAgencyMerchantExist(Long travelAgencyId, Long merchantId) throws CompanyDoesNotExistException, UnknownAgencyException {
        TravelAgency travelAgency = entityManager.find(TravelAgency.class, travelAgencyId);
        Merchants merchants = entityManager.find(Merchants.class, merchantId);

        if(travelAgency == null){
            throw new UnknownAgencyException("Agency does not exist");
        } else if(merchants == null){
            throw new CompanyDoesNotExistException("Company does not exist");
        } else {
            return true;
        }
    }

    private TravelAgencyLinkResponse createTravelAgencyLinkResponse(AgencyCorporateLink agencyCorporateLink) {
        // Both entities are looked up again by the link's IDs, and a missing agency or merchant
        // leaves its name null instead of failing.
        TravelAgency travelAgency = entityManager.find(TravelAgency.class, agencyCorporateLink.getAgencyId());
        String agencyName = null;
        String merchantName = null;

        if (travelAgency != null) {
            // The agency name is read from the agency's company record, while the merchant name is
            // read from the merchant itself.
            agencyName = travelAgency.getCompany().getCompany_name();
        }

        Merchants merchants = entityManager.find(Merchants.class, agencyCorporateLink.getMerchant_id());

        if (merchants != null) {
            merchantName = merchants.getCompany_name();
        }

        return new TravelAgencyLinkResponse(agencyCorporateLink.getLinkId(), agencyName, merchantName);
    }

    @Override
    public void unlinkTravelAgencyToCompany(Long linkId) throws UnknownAgencyCompanyLink {
        TypedQuery findLinkByLinkId = entityManager.createNamedQuery("AgencyCorporateLink.findByLinkId", AgencyCorporateLink.class);
        findLinkByLinkId.setParameter(1, linkId);
        AgencyCorporateLink agencyCorporateLinkFound;
        try {
            // A missing link becomes null here so that the branch below turns it into
            // UnknownAgencyCompanyLink.
            agencyCorporateLinkFound = (AgencyCorporateLink) findLinkByLinkId.getSingleResult();
        } catch (NoResultException e) {
            agencyCorporateLinkFound = null;
        }

        if(agencyCorporateLinkFound != null) {
            entityManager.remove(agencyCorporateLinkFound);
        } else {
            throw new UnknownAgencyCompanyLink("Agency Company link does not exist for companyId: "+" and travelAgencyMerchantLinkId: "+linkId);
        }
    }

    @Override
    public List<ActiveAgentsResponse> findAllActiveTravelAgencies() {
        List<TravelAgency> results = entityManager.createNamedQuery("TravelAgency.findAllActive", TravelAgency.class).getResultList();
        List<ActiveAgentsResponse> activeAgents = new ArrayList<>();

        for (TravelAgency agency : results) {
            // Each active agency maps to its ID and its company's name in query order, and no
            // active agencies gives an empty list.
            activeAgents.add(new ActiveAgentsResponse(agency.getAgencyID(), agency.getCompany().getCompany_name()));
        }
        return activeAgents;
    }

    /**
     * Lets a caller set the entity manager directly instead of relying on container injection.
     */
    public void setEntityManager(EntityManager entityManager){
        this.entityManager = entityManager;
    }
}
