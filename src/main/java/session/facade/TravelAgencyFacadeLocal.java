package session.facade;

import javax.ejb.Local;

import utility.dataobjects.AgentObject;

/**
 * The Interface TravelAgencyFacadeLocal.
 */
@Local
public interface TravelAgencyFacadeLocal {

    /**
     * Gets the agent details.
     *
     * @param memberId
     *            the member id
     * @return the agent details
     */
    public AgentObject getAgentDetails(Long memberId) throws Exception;
    
}
