package session.facade;

import javax.ejb.Local;

import utility.TravelAgentDTO;

/**
 * Declares Exception, though the bean implementation does not propagate failures.
 */
@Local
public interface TravelAgentFacadeLocal {
    /**
     * Create travel agent.
     *
     * @param travelAgentDTO
     *            the travel agent dto
     */
    void createTravelAgent(TravelAgentDTO travelAgentDTO) throws Exception;
}
