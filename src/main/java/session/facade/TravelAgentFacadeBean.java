/*
 * Creates a travel agent by passing the DTO to the injected service, printing any failure and
 * rethrowing it unchanged.
 */
package session.facade;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import session.service.TravelAgentServiceLocal;

import utility.TravelAgentDTO;

@Stateless
@Local(TravelAgentFacadeLocal.class)
public class TravelAgentFacadeBean implements TravelAgentFacadeLocal {

    @EJB
    TravelAgentServiceLocal travelAgentServiceLocal;

    @Override
    public void createTravelAgent(TravelAgentDTO travelAgentDTO) throws Exception {
        try {
            travelAgentServiceLocal.createTravelAgent(travelAgentDTO);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
