/*
 * Resolves a person URI to that person's travel agents as a stateless local bean. The URI becomes
 * a Person id, the first personal details entry yields a member id, and the named query
 * TravelAgent.findByMemberId returns the agents. A missing person is logged and gives an empty
 * list rather than an exception.
 */
package entity.person;

import entity.Contact;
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

import utility.person.URIManager;

@Stateless
@Local(PersonUtility.class)
public class PersonUtilityImpl implements PersonUtility {

    private static final Logger logger = Logger.getLogger(PersonUtilityImpl.class);

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<TravelAgent> findTravelAgentFromPersonUri(String personURI) throws RuntimeException {

        // Starts empty so every early return hands back a non-null list.
        List<TravelAgent> travelAgents = new ArrayList<TravelAgent>();
        try {
            // The arranger here is the member
            final Person person = entityManager.find(Person.class, URIManager.getPersonIdFromPersonURI(personURI));
            if (person == null) {
                logger.error("Failed to find the travel arranger with uri " + personURI);
                return travelAgents;
            }
            Query findAgent = entityManager.createNamedQuery("TravelAgent.findByMemberId");
            // Only the first personal details entry is used; any exception other than
            // NoResultException reaches the caller.
            findAgent.setParameter(1, person.getPersonalDetails().get(0).getMember().getMember_id());
            travelAgents = findAgent.getResultList();
            if (travelAgents == null || travelAgents.isEmpty()) {
                //TODO: If no travel agents assigned to arranger throw exception?
            }
        } catch (NoResultException e) {
            logger.error("Failed to find the travel arranger with uri " + personURI, e);
            return travelAgents;
        }
        return travelAgents;
    }
}
