/*
 * Stateless session bean that creates travel agents and answers lookups about them through one
 * container-managed EntityManager. Creation builds a Person with one contact and one employment
 * record, then the TravelAgent, its role links and an Account, all in the caller's transaction,
 * which is marked for rollback on any failure. The read methods run named or native queries and
 * map rows into entities or DTOs. Several of them catch every exception, log it and return an
 * empty or partial result instead of failing. Company lookups go to the injected merchant service,
 * and the trips report reuses the agency agent lookup.
 */
package session.service;

import com.dortanex.travelagent.AgentStatus;
import com.dortanex.travelagent.FindAgentsByAgencyRequest;
import com.dortanex.travelagent.agentTrips.FindAllTripsThatBelongToAllAgentsRequest;
import com.dortanex.travelagent.agentTrips.FindAllTripsThatBelongToAllAgentsResponse;
import com.dortanex.travelagent.consultantProductivity.ConsultantProductivityResponse;

import dataTransferObject.company.CompanyDTO;
import dataTransferObject.person.AgentDTO;

import entity.Account;
import entity.AgencyCorporateLink;
import entity.Contact;
import entity.Employee;
import entity.EmploymentType;
import entity.MemberRole;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.Province;
import entity.Role;
import entity.Title;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.Trip;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.ejb.Local;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.merchant.MerchantsServiceLocal;

import utility.TravelAgentDTO;
import utility.encryption.CardEncryption;

@Stateless
@Local(value = TravelAgentServiceLocal.class)
public class TravelAgentServiceBean implements TravelAgentServiceLocal
{
    Logger logger = Logger.getLogger(TravelAgentServiceBean.class.getName());
    /**
     * Container-injected, transaction-scoped persistence context shared by every method. Entities
     * it returns stay managed until the transaction ends, so changes to them are written on commit
     * without an explicit merge.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Used only to mark the current container transaction for rollback when agent creation fails.
     */
    @Resource
    SessionContext sessionContext;

    /**
     * Builds the CompanyDTO for each merchant linked to the agent's agency.
     */
    @Inject
    MerchantsServiceLocal merchantsServiceLocal;

    /**
     * Returns null rather than throwing when no agent has this id, so callers must check the
     * result.
     */
    @Override
    public TravelAgent getTravelAgent(Long agentId)
    {
        return entityManager.find(TravelAgent.class, agentId);
    }

    /**
     * Writes a member, contact, employee, person, travel agent, one or two role links and an
     * account in one transaction. Any exception is wrapped and rethrown after setRollbackOnly,
     * because a checked exception from an EJB does not roll back the container transaction by
     * default.
     */
    @Override
    public void createTravelAgent(TravelAgentDTO travelAgentDTO) throws Exception
    {
        try
        {
            Members members = travelAgentDTO.getMembers();
            members.setDisabled(false);
            // The password is replaced by its encrypted form before the member is persisted.
            String encryptPwrd = CardEncryption.encryptPwrd(travelAgentDTO.getMembers().getPassword());
            members.setPassword(encryptPwrd);

            Contact contact = travelAgentDTO.getContact();
            // Title and Province are re-read by id so the contact points at managed rows instead
            // of the detached objects sent in the DTO.
            Title title = entityManager.find(Title.class, travelAgentDTO.getContact().getTitle().getTitle_id());
            contact.setTitle(title);
            Province province = entityManager.find(Province.class, travelAgentDTO.getContact().getProvince().getProvince_id());
            contact.setProvince(province);
            contact.setMember(members);

            Employee employee = new Employee();
            // The employer is the merchant given by companyId, which the agency lookup below also
            // uses.
            employee.setCompany(entityManager.find(Merchants.class, travelAgentDTO.getCompanyId()));
            employee.setCreated(new Timestamp(System.currentTimeMillis()));
            employee.setEmploymentType(EmploymentType.Permanent);
            employee.setDepartment(null);
            employee.setDepartmentId(null);
            employee.setLob(null);
            employee.setTheLob(null);
            employee.setStaff_code(null);
            employee.setMember(members);

            Person person = new Person();
            List<Contact> contactList = new ArrayList<Contact>();
            contactList.add(contact);
            person.setPersonalDetails(contactList);

            Set<Employee> employeeList = new HashSet<Employee>();
            employeeList.add(employee);
            person.setEmploymentDetails(employeeList);
            //Call to persist.
            entityManager.persist(person);

            //Get travel agency by merchant id
            Query queryToRunToGetTravelAgency = entityManager.createNamedQuery("TravelAgency.findByMerchantId");
            queryToRunToGetTravelAgency.setParameter(1, travelAgentDTO.getCompanyId());
            // getSingleResult throws NoResultException when no agency matches the merchant, and
            // NonUniqueResultException when several do. Either one ends in the catch below and
            // rolls back everything written so far.
            TravelAgency travelAgency = (TravelAgency) queryToRunToGetTravelAgency.getSingleResult();
            if(travelAgency == null)
                throw new Exception();

            //Persist Travel Agent
            TravelAgent travelAgent = new TravelAgent();
            travelAgent.setTravelAgency(travelAgency);
            // Loads the managed member through the id on the contact just persisted, so the agent,
            // its roles and its account all refer to that one member.
            Members memberAgent = entityManager.find(Members.class, person.getPersonalDetails().get(0).getMember().getMember_id());
            travelAgent.setMember(memberAgent);

            entityManager.persist(travelAgent);

            MemberRole memberRole = null;
            // A non-admin agent gets only the "travel agent" role.
            if(!travelAgentDTO.getAdminType())
            {
                memberRole = new MemberRole();
                Query findAgentRole = entityManager.createNamedQuery("Role.findByName");
                Role travelAgentRole = (Role) findAgentRole.setParameter(1, "travel agent").getSingleResult();
                memberRole.setRole(travelAgentRole);
                memberRole.setMember(memberAgent);
                entityManager.persist(memberRole);
            }
            else
            {
                // Admin path: pass 0 links "travel agency admin" and pass 1 links "travel agent",
                // so an admin ends up with two MemberRole rows.
                for(int counter = 0; counter < 2; counter++)
                {
                    memberRole = new MemberRole();
                    if(counter < 1)
                    {
                        Query findAgentRole = entityManager.createNamedQuery("Role.findByName");
                        Role agencyAdminRole = (Role) findAgentRole.setParameter(1, "travel agency admin").getSingleResult();
                        memberRole.setRole(agencyAdminRole);

                    }
                    else if(counter > 0 && counter < 2)
                    {
                        Query findAgentRole = entityManager.createNamedQuery("Role.findByName");
                        Role travelAgentRole = (Role) findAgentRole.setParameter(1, "travel agent").getSingleResult();
                        memberRole.setRole(travelAgentRole);
                    }

                    memberRole.setMember(memberAgent);
                    entityManager.persist(memberRole);
                }
            }

            Account account = new Account();
            account.setMember(memberAgent);
            // The account is written with fixed status, program and type values.
            account.setStatusId(0);
            account.setProgramId(new Long(1));
            account.setAccountType(2);
            entityManager.persist(account);
        }
        catch(Exception e)
        {
            // Marks the whole creation for rollback before rethrowing, so a failure at any step
            // leaves none of the rows behind.
            sessionContext.setRollbackOnly();
            throw new Exception(e);
        }
    }

    /**
     * No persist call is needed, because the agent found is managed and the new value is written
     * on commit. An unknown agentId gives a null agent, and the resulting NullPointerException is
     * rethrown wrapped in a RuntimeException.
     */
    @Override
    public void updateTravelAgentDefaultCompany(Long agentId, Long companyId)
    {
        try
        {
            TravelAgent travelAgent = getTravelAgent(agentId);
            travelAgent.setAgentDefaultCompany(companyId);
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Collects companies through the agency's corporate links. An agent without an agency gets an
     * empty set, and an unknown agent gets NoSuchAgentException.
     */
    @Override
    public FindAllCompaniesAccessibleToAnAgentResponse findAllCompaniesAccessibleToAnAgent(FindAllCompaniesAccessibleToAnAgentRequest findAllCompaniesAccessibleToAnAgentRequest) throws NoSuchAgentException
    {
        // A Set, so equal CompanyDTOs reached through several links appear only once.
        Set<CompanyDTO> companyDTOs = new HashSet<CompanyDTO>();
        TravelAgent travelAgent = getTravelAgent(findAllCompaniesAccessibleToAnAgentRequest.getAgentId());
        if(travelAgent == null)
            throw new NoSuchAgentException();
        if(travelAgent.getTravelAgency() != null)
        {
            //Obtain the companies linked to the travel agency
            Query findAgencyCorporateLinkQuery = entityManager.createNamedQuery("AgencyCorporateLink.findByAgencyId");
            findAgencyCorporateLinkQuery.setParameter(1, travelAgent.getTravelAgency().getAgencyID());
            List<AgencyCorporateLink> agencyCorporateLinks = (List<AgencyCorporateLink>) findAgencyCorporateLinkQuery.getResultList();
            for(AgencyCorporateLink agencyCorporateLink : agencyCorporateLinks) {
                try
                {
                    Merchants merchant = entityManager.find(Merchants.class, agencyCorporateLink.getMerchant_id());
                    // Links whose merchant row no longer exists are skipped.
                    if (merchant != null) {
                        CompanyDTO companyDTO = merchantsServiceLocal.getCompanyDTO(merchant.getMerchant_id());
                        companyDTOs.add(companyDTO);
                    }
                }
                catch(UnknownCompanyException exception)
                {
                    //If this exception is thrown ignore the exception.
                }
            }

        }
        FindAllCompaniesAccessibleToAnAgentResponse findAllCompaniesAccessibleToAnAgentResponse = new FindAllCompaniesAccessibleToAnAgentResponse();
        findAllCompaniesAccessibleToAnAgentResponse.setCompanyDTOs(companyDTOs);
        return findAllCompaniesAccessibleToAnAgentResponse;
    }

    /**
     * Any failure is logged and an empty list is returned.
     */
    @Override
    public List<TravelAgent> findAllAgentsOfAnAgency(FindAgentsByAgencyRequest findAgentsByAgencyRequest) throws UnknownAgencyException
    {
        List<TravelAgent> travelAgentList = new ArrayList<TravelAgent>();
        try
        {
            //Obtain all agents
            Query findAllAgentsQuery = entityManager.createNamedQuery("TravelAgent.findAllAgentsByAgencyIdAndStatus");
            findAllAgentsQuery.setParameter(1,findAgentsByAgencyRequest.getTravelAgencyId());
            // Boolean.valueOf(String) is true only for "true", ignoring case, so AgentStatus.FALSE
            // binds false and any other name that is not spelled true also binds false.
            findAllAgentsQuery.setParameter(2, Boolean.valueOf(findAgentsByAgencyRequest.getAgentStatus().name()));
            travelAgentList = (List<TravelAgent>) findAllAgentsQuery.getResultList();

        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, "There was a problem retrieving all agents for an agency.", e);
        }
        return travelAgentList;
    }

    /**
     * A null or empty agencyId returns an empty list without querying. A non-numeric agencyId or
     * any query error is logged and also returns an empty list.
     */
    @Override
    public List<TravelAgentDTO> searchAgentsByName(String name, String agencyId)
    {
        List<TravelAgentDTO> travelAgentList = new ArrayList<TravelAgentDTO>();
        try
        {
            if(agencyId != null && !agencyId.equals("")){
                // Both sides of the LIKE are lower-cased and the full name is built as first name,
                // space, surname. The caller must supply the wildcards: "%john s%" matches "John
                // Smith". Only agents whose member is not disabled are returned.
                Query findAllAgents = entityManager.createNativeQuery("select t.agentid, c.fname, c.sname, c.email, c.workphone " +
                        "from travelagent t left join travelagency as ta on ta.agencyid = t.travelagencyid left join contact as c on c.member_id = t.memberid left join members m on m.member_id = t.memberid where ta.agencyid = ?1 and m.disabled = false and " +
                        "CONCAT(LOWER(c.fname),' ',LOWER(c.sname)) like LOWER(?2)");
                findAllAgents.setParameter(1, new Long(agencyId));
                findAllAgents.setParameter(2, name);
                List<Object[]> agents = (List<Object[]>) findAllAgents.getResultList();
                // Batches of 1000 are flattened straight back in order, so the result has one DTO
                // per row. For example, 2500 rows give batches of 1000, 1000 and 500.
                List<List<Object[]>> lists = split(agents,1000);
                for(List<Object[]> lo: lists){
                    for(Object[] obj : lo){
                        TravelAgentDTO travelAgentDTO = new TravelAgentDTO();
                        // Builds unmanaged entities holding only the selected columns. Nothing
                        // here is attached to the persistence context.
                        TravelAgent travelAgent = new TravelAgent();
                        // The native query returns the agent id as BigInteger. It is narrowed to
                        // long.
                        BigInteger agentId = (BigInteger)obj[0];
                        travelAgent.setAgentID(agentId.longValue());
                        travelAgentDTO.setTravelAgent(travelAgent);
                        Contact contact = new Contact();
                        contact.setFname((String)obj[1]);
                        contact.setSname((String)obj[2]);
                        contact.setEmail((String)obj[3]);
                        contact.setWorkPhone((String)obj[4]);
                        travelAgentDTO.setContact(contact);
                        travelAgentList.add(travelAgentDTO);
                    }
                }
            }
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, "There was a problem searching for all agents", e);
        }
        return travelAgentList;
    }

    /**
     * Returns subList views of the input, so each batch stays backed by the original list. An
     * empty list gives no batches.
     */
    private <T> List<List<T>> split(List<T> list, int targetSize) {
        List<List<T>> lists = new ArrayList<List<T>>();
        for (int i = 0; i < list.size(); i += targetSize) {
            lists.add(list.subList(i, Math.min(i + targetSize, list.size())));
        }
        return lists;
    }

    /**
     * Lists the agency's agents, status bound as false, that have at least one future trip. It
     * returns the agents' details but not the trips themselves.
     */
    @Override
    @Deprecated
    public FindAllTripsThatBelongToAllAgentsResponse findAllTripsThatBelongsToAgentOfTheAgency(FindAllTripsThatBelongToAllAgentsRequest findAllTripsThatBelongToAllAgentsRequest)
    {
        List<ConsultantProductivityResponse> agentTripsDetailsList = new ArrayList<ConsultantProductivityResponse>();
        try
        {
            //Obtain all agents
            FindAgentsByAgencyRequest findAgentsByAgencyRequest = new FindAgentsByAgencyRequest();
            findAgentsByAgencyRequest.setTravelAgencyId(findAllTripsThatBelongToAllAgentsRequest.getTravelAgencyId());
            findAgentsByAgencyRequest.setAgentStatus(AgentStatus.FALSE);
            List<TravelAgent> travelAgents = findAllAgentsOfAnAgency(findAgentsByAgencyRequest);

            //Obtain the trips.
            Query findAllTripsForAnAgent = entityManager.createNamedQuery("Trip.findAllFutureTripsForAnAgent");
            Query findContactDetailsForAnAgent = entityManager.createNamedQuery("Contact.findByMemberId");
            for(TravelAgent travelAgent : travelAgents) {
                //Find all trips
                findAllTripsForAnAgent.setParameter(1, travelAgent.getAgentID());

                Calendar now = new GregorianCalendar();
                // "Now" is taken again for each agent, so it is the lower bound for that agent's
                // future trips.
                findAllTripsForAnAgent.setParameter(2, new java.sql.Timestamp(now.getTimeInMillis()));

                List<Trip> tripList = (List<Trip>) findAllTripsForAnAgent.getResultList();

                findContactDetailsForAnAgent.setParameter(1, travelAgent.getMember().getMember_id());
                // Throws if an agent has no contact or has several. The catch below then stops the
                // loop, and only the agents added before that point are returned.
                Contact agentContact = (Contact) findContactDetailsForAnAgent.getSingleResult();

                //Do not show in result if there are no trips for the agent.
                if(tripList != null && tripList.isEmpty() == false) {
                    //Create a new instance of the AgentTripsDetails;
                    ConsultantProductivityResponse agentTripsDetails = new ConsultantProductivityResponse(new AgentDTO(travelAgent.getAgentID(), agentContact.getFname(),
                                                                                                                       agentContact.getSname(), agentContact.getEmail()));
                    agentTripsDetailsList.add(agentTripsDetails);
                }
            }
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, "There was a problem retrieving all agents for this agency.", e);
        }
        FindAllTripsThatBelongToAllAgentsResponse findAllTripsThatBelongToAllAgentsResponse = new FindAllTripsThatBelongToAllAgentsResponse();
        findAllTripsThatBelongToAllAgentsResponse.getAgentsTripsDetailsList().addAll(agentTripsDetailsList);
        return findAllTripsThatBelongToAllAgentsResponse;
    }

    /**
     * Throws NoSuchAgentException for an unknown id. The contact lookup throws the JPA
     * NoResultException or NonUniqueResultException if the member does not have exactly one
     * contact.
     */
    @Override
    public TravelAgentDTO retrieveTravelAgentDetails(Long agentId) throws NoSuchAgentException
    {
        TravelAgent travelAgent = entityManager.find(TravelAgent.class, agentId);
        if(travelAgent == null)
            throw new NoSuchAgentException();
        //We have a known agent.

        //Obtain details.
        Query findContactQuery = entityManager.createNamedQuery("Contact.findByMemberId");
        findContactQuery.setParameter(1, travelAgent.getMember().getMember_id());
        Contact contact = (Contact) findContactQuery.getSingleResult();

        //Create the return object.
        TravelAgentDTO travelAgentDTO = new TravelAgentDTO();
        travelAgentDTO.setTravelAgent(travelAgent);
        travelAgentDTO.setContact(contact);
        return travelAgentDTO;
    }

    @Override
    public AgentDTO getAgentDTOForAgent(Long agentId) throws NoSuchAgentException {
        TravelAgentDTO travelAgentDTO = retrieveTravelAgentDetails(agentId);
        AgentDTO agentDTO = new AgentDTO();
        agentDTO.setAgentId(travelAgentDTO.getTravelAgent().getAgentID().toString());
        agentDTO.setAgencyId(travelAgentDTO.getTravelAgent().getTravelAgency().getAgencyID());
        agentDTO.setEmail(travelAgentDTO.getContact().getEmail());
        agentDTO.setWorkPhone(travelAgentDTO.getContact().getWorkPhone());
        agentDTO.setFistName(travelAgentDTO.getContact().getFname());
        agentDTO.setLastName(travelAgentDTO.getContact().getSname());
        return agentDTO;
    }

    @Override
    public List<AgentDTO> retrieveMinimalAgentsDetailsForAnAgency(FindAgentsByAgencyRequest findAgentsByAgencyRequest) throws UnknownAgencyException
    {
        List<AgentDTO> travelAgentList = new ArrayList<AgentDTO>();
        try
        {
            //Obtain all agents
            Query findAllAgentsQuery = entityManager.createNamedQuery("TravelAgent.retrieveMinimalAgentsDetailsForAnAgency");
            findAllAgentsQuery.setParameter(1,findAgentsByAgencyRequest.getTravelAgencyId());
            findAllAgentsQuery.setParameter(2, Boolean.valueOf(findAgentsByAgencyRequest.getAgentStatus().name()));
            // Each row must hold the agent id as Long and then three strings, in the order the
            // AgentDTO constructor takes them.
            List<Object[]> resultList = findAllAgentsQuery.getResultList();

            for(Object[] result : resultList)
            {
                travelAgentList.add(new AgentDTO((Long)result[0], (String)result[1], (String)result[2], (String)result[3]));
            }
        }
        catch (Exception e)
        {
            // Any failure, including a row of the wrong shape, is logged and an empty list is
            // returned.
            logger.log(Level.SEVERE, "There was a problem retrieving the minmal details of all agents for an agency.", e);
        }
        return travelAgentList;
    }

    /**
     * Method used to find a travel agent based on a member ID
     * @param memberId the account holder's member id
     * @return the travel agent that this member id represents.
     * @throws MemberIsNotAnAgentException
     */
    @Override
    public TravelAgent findAgentByMemberId(Long memberId) throws MemberIsNotAnAgentException {
        try
        {
            // Translates the JPA no-result case into MemberIsNotAnAgentException. A member mapped
            // to several agents still surfaces as NonUniqueResultException.
            return (TravelAgent) entityManager.createNamedQuery("TravelAgent.findByMemberId")
                    .setParameter(1, memberId)
                    .getSingleResult();
        }
        catch (NoResultException e)
        {
            throw new MemberIsNotAnAgentException();
        }
    }
}
