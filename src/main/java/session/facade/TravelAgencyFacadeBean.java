/*
 * Assembles an AgentObject for a member id from persistence lookups made in a fixed order: the
 * TravelAgent, then the Person, the first Contact, the agency's GalileoCredentials and its
 * AgencyCorporateLink rows. The agent must be found first, because every later lookup and most
 * copied fields hang off it and its TravelAgency. Failures not handled at a step are printed by
 * the outer handler, and the partly filled object is still returned. Callers therefore get data up
 * to the step that failed.
 */
package session.facade;

import entity.AgencyCorporateLink;
import entity.Contact;
import entity.GalileoCredentials;
import entity.Person;
import entity.TravelAgent;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import utility.dataobjects.AgentObject;

/**
 * The Class TravelAgencyFacadeBean.
 */
@Stateless
@Local(TravelAgencyFacadeLocal.class)
public class TravelAgencyFacadeBean implements TravelAgencyFacadeLocal {

    Logger logger = Logger.getLogger(TravelAgencyFacadeBean.class);

    @PersistenceContext
    EntityManager em;

    /* (non-Javadoc)
     * @see session.facade.TravelAgencyFacadeLocal#getAgentDetails(java.lang.Long)
     */
    @Override
    public AgentObject getAgentDetails(Long memberId) throws Exception {
        // The object exists before any lookup, so every return path, including agent-not-found,
        // yields a non-null AgentObject.
        AgentObject agentObject = new AgentObject();
        try {
            Query queryToGetAgentByMemberId = em.createNamedQuery("TravelAgent.findByMemberId");
            queryToGetAgentByMemberId.setParameter(1, memberId);
            TravelAgent travelAgent = null;
            try {
                travelAgent = (TravelAgent) queryToGetAgentByMemberId.getSingleResult();
            } catch (NoResultException nr) {
                // No agent for the member returns the blank object at once. Several matching
                // agents raise NonUniqueResultException, which the outer handler prints before
                // returning the same blank object.
                return agentObject;
            }
            

            agentObject.setAgencyID(travelAgent.getTravelAgency().getAgencyID().toString());
            agentObject.setAgencyName(travelAgent.getTravelAgency().getCompany().getCompany_name());
            agentObject.setAgentID(travelAgent.getAgentID().toString());
            agentObject.setMemberID(travelAgent.getMember().getMember_id().toString());
            agentObject.setCompanyId(travelAgent.getTravelAgency().getCompany().getMerchant_id());
            // Falls back to the agency company's merchant id when the agent has no default of its
            // own. For example, a null agent default and an agency merchant id of 42 give a
            // default company of 42.
            agentObject.setAgentDefaultCompany(travelAgent.getAgentDefaultCompany() == null ? agentObject.getCompanyId() : travelAgent.getAgentDefaultCompany());

            Query queryToGetPersonByMemberId = em.createNamedQuery("Person.findByMemberId");
            queryToGetPersonByMemberId.setParameter(1, memberId);
            // A missing Person throws NoResultException into the outer handler. The agency and
            // agent ids are then filled, but nothing from here on is set.
            Person person = (Person) queryToGetPersonByMemberId.getSingleResult();
            
            agentObject.setPersonId(person.getPersonId());

            // Each flag is only ever set to TRUE. A null or false source leaves the AgentObject's
            // own value untouched.
            if (travelAgent.getTravelAgency().isAccessFlightsModule() != null && travelAgent.getTravelAgency().isAccessFlightsModule()) {
                agentObject.setAccessFlightsModuleAgency(Boolean.TRUE);
            }
            if (travelAgent.isAccessFlightsModule() != null && travelAgent.isAccessFlightsModule()) {
                agentObject.setAccessFlightsModuleAgent(Boolean.TRUE);
            }
            
            if (travelAgent.getBranchID() != null) {
                agentObject.setBranchId(travelAgent.getBranchID().toString());
            }

            // These numeric flags count as true only when exactly 1. Null, 0 or 2 all give false.
            agentObject.setCreatePnr(travelAgent.getTravelAgency().getIsCreatePnr() != null && travelAgent.getTravelAgency().getIsCreatePnr().intValue() == 1);
            agentObject.setCreatePassiveEntry(travelAgent.getTravelAgency().getIsCreatePassive() != null && travelAgent.getTravelAgency().getIsCreatePassive().intValue() == 1);
            agentObject.setCreateTripOnPnrFail(travelAgent.getTravelAgency().getIsCreateTripOnPnrFail() != null && travelAgent.getTravelAgency().getIsCreateTripOnPnrFail().intValue() == 1);
            // Any exception while reading the type name, such as a null agency type, falls back to
            // "Corporate".
            try {
                agentObject.setAgencyType(travelAgent.getTravelAgency().getAgencyType().getTypeName());
            } catch (Exception e) {
                agentObject.setAgencyType("Corporate");
            }
            try {
                Query queryToGetContact = em.createNamedQuery("Contact.findByMemberId");
                queryToGetContact.setParameter(1, memberId);
                List<Contact> contactList = queryToGetContact.getResultList();
                // An empty contact list is raised as an exception, and the rethrow below hands it
                // to the outer handler. Credentials and allowed companies are then left unset, and
                // the object is returned without contact details.
                if (contactList == null || contactList.size() == 0) {
                    throw new Exception();
                }
                Contact contact = contactList.get(0);
                agentObject.setAgentName(contact.getFname());
                agentObject.setAgentSurname(contact.getSname());
                agentObject.setAgentEmail(contact.getEmail());
                agentObject.setAgentPhone(contact.getWorkPhone());
                agentObject.setAgentMobile(contact.getCell());
            } catch (Exception e) {
                throw e;
            }
            try{
                // Credentials are looked up by primary key equal to the agency id. When no row
                // exists, find returns null and the first getter throws. That exception is
                // swallowed, so every credential field stays unset.
                GalileoCredentials galileoCredentials = em.find(GalileoCredentials.class, travelAgent.getTravelAgency().getAgencyID());
                agentObject.setISOCurrency(galileoCredentials.getISOCurrency());
                agentObject.setPseudoCityCode(galileoCredentials.getPseudoCityCode());
                agentObject.setRequestorID(galileoCredentials.getRequestorID());
                agentObject.setRequestorIDType(galileoCredentials.getRequestorType());
                agentObject.setProviderName(galileoCredentials.getProviderName());
                agentObject.setProviderPassword(galileoCredentials.getProviderPassword());
                agentObject.setProviderSystem(galileoCredentials.getProviderSystem());
                agentObject.setProviderUserID(galileoCredentials.getProviderUserID());
            }catch(Exception e){
                //whatever the errror is , then there aren't any crededtials for the agency
            }
            try {
                // Collects the merchant id of each agency link, in query order. No links give an
                // empty list, while a failure is printed and leaves companiesAllowed unset.
                Query queryToGetAllowedCorporatesByAgencyId = em.createNamedQuery("AgencyCorporateLink.findByAgencyId");
                queryToGetAllowedCorporatesByAgencyId.setParameter(1, travelAgent.getTravelAgency().getAgencyID());
                List<AgencyCorporateLink> agencyCorporateLinkList = queryToGetAllowedCorporatesByAgencyId.getResultList();
                List<Long> companiesAllowed = new ArrayList<Long>();
                for (AgencyCorporateLink agencyCorporateLink : agencyCorporateLinkList) {
                    companiesAllowed.add(agencyCorporateLink.getMerchant_id());
                }
                agentObject.setCompaniesAllowed(companiesAllowed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return agentObject;
    }
}
