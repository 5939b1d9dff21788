/*
 * Local EJB contract for finding the travel agents linked to a person URI.
 */
package entity.person;

import entity.TravelAgent;

import java.util.List;

import javax.ejb.Local;

@Local
public interface PersonUtility {

    List<TravelAgent> findTravelAgentFromPersonUri(String personURI);

}
