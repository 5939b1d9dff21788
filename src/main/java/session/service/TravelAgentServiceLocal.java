package session.service;

import com.dortanex.travelagent.FindAgentsByAgencyRequest;
import com.dortanex.travelagent.agentTrips.FindAllTripsThatBelongToAllAgentsRequest;
import com.dortanex.travelagent.agentTrips.FindAllTripsThatBelongToAllAgentsResponse;

import dataTransferObject.person.AgentDTO;

import entity.TravelAgent;

import java.util.List;

import javax.ejb.Local;

import utility.TravelAgentDTO;

/**
 * getTravelAgent returns null for an unknown id rather than throwing. createTravelAgent wraps
 * every failure in Exception. searchAgentsByName treats the name as a LIKE pattern and returns an
 * empty list for a null or empty agency id or on error. The list methods log failures and return
 * empty lists instead of throwing.
 */
@Local
public interface TravelAgentServiceLocal {
    /**
     * Retrieve a travel agent based on the id provided.
     * @param agentId travel agent id
     * @return travel agent found.
     */
    public TravelAgent getTravelAgent(Long agentId);

    /**
     * Creates the travel agent
     * @param travelAgentDTO
     * @throws Exception
     */
    public void createTravelAgent(TravelAgentDTO travelAgentDTO) throws Exception;

    /**
     * updates the travel agent default company.
     * @param agentId
     * @param companyId
     */
    public void updateTravelAgentDefaultCompany(Long agentId, Long companyId);

    /**
     * Retrieves all companies linked to the travel agency the agent works for.
     * @param findAllCompaniesAccessibleToAnAgentRequest
     * @return
     * @throws NoSuchAgentException
     */
    public FindAllCompaniesAccessibleToAnAgentResponse findAllCompaniesAccessibleToAnAgent(FindAllCompaniesAccessibleToAnAgentRequest findAllCompaniesAccessibleToAnAgentRequest) throws NoSuchAgentException;

    /**
     * Method used to find all agents for an agency.
     * @return the agents of the agency.
     */
    public List<TravelAgent> findAllAgentsOfAnAgency(FindAgentsByAgencyRequest findAgentsByAgencyRequest) throws UnknownAgencyException;

    /**
     * Method used to search for all agents based on a name.
     * @param name the given name to search by
     * @return the matching agents.
     */
    public List<TravelAgentDTO> searchAgentsByName(String name, String agencyId);

    /**
     * Method used to find all trips that belongs to an agent of an agency.
     * @return
     */
    public FindAllTripsThatBelongToAllAgentsResponse findAllTripsThatBelongsToAgentOfTheAgency(FindAllTripsThatBelongToAllAgentsRequest findAllTripsThatBelongToAllAgentsRequest);

    /**
     * Retrieve full details of an agent including personal details.
     * @param agentId unique identifier for the travel agent
     * @return the travel agent details.
     */
    public TravelAgentDTO retrieveTravelAgentDetails(Long agentId) throws NoSuchAgentException;

    /**
     * Retrieve full details of an agent including personal details.
     * @param agentId unique identifier for the travel agent
     * @return the travel agent details.
     */
    public AgentDTO getAgentDTOForAgent(Long agentId) throws NoSuchAgentException;

    /**
     * Method used to find the minimal details for all agents of an agency.
     * @return the minimal details of the agents.
     */
    public List<AgentDTO> retrieveMinimalAgentsDetailsForAnAgency(FindAgentsByAgencyRequest findAgentsByAgencyRequest) throws UnknownAgencyException;

    /**
     * Method used to find a travel agent based on a member ID
     * @param memberId the account holder's member id
     * @return the travel agent that this member id represents.
     * @throws MemberIsNotAnAgentException
     */
    public TravelAgent findAgentByMemberId(Long memberId) throws MemberIsNotAnAgentException;
}
