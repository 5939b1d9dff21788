/*
 * Local contract for agency lookups and for managing agency-to-merchant links. The link operations
 * report a missing agency, company or link through dedicated checked exceptions.
 */
package session.service;

import com.dortanex.travelagent.ActiveAgentsResponse;

import entity.AgencyCorporateLink;
import entity.TravelAgency;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TravelAgencyServiceLocal {

    public TravelAgency getTravelAgency(Long agencyId) throws Exception;

    public TravelAgency findTravelAgencyByMerchantUri(String uri) throws Exception;

    /** get all travel agencies link to this merchant using the corporate link **/
    public List<AgencyCorporateLink> findAllAgenciesThatServiceACompany(Long merchantId);

    public List<AgencyCorporateLink> findAllAgencyCorporateLinksForAgency(Long agencyId);

    /**
     * Returns the existing link for the pair or creates one, and throws UnknownAgencyException or
     * CompanyDoesNotExistException when either ID is unknown.
     */
    public TravelAgencyLinkResponse linkTravelAgencyToCompany(Long travelAgencyId, Long merchantId) throws CompanyDoesNotExistException, UnknownAgencyException;

    public void unlinkTravelAgencyToCompany(Long linkId) throws UnknownAgencyCompanyLink;

    public List<ActiveAgentsResponse> findAllActiveTravelAgencies();

}
