package session.facade;

import entity.Contact;
import entity.Person;
import entity.Title;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import session.service.ContactServiceLocal;
import session.service.TitleServiceLocal;

/**
 * The session facade that serves as an interface
 * between the client(s) and the details session beans.
 * 
 */
@Stateless
@Local(ContactFacadeLocal.class)
public class ContactFacadeBean implements ContactFacadeLocal {

    /**
     * Contact and title operations go through the injected services, not this entity manager.
     */
    @PersistenceContext
    EntityManager em;


    @EJB
    ContactServiceLocal contactService;
    @EJB
    TitleServiceLocal titleService;

    public ContactFacadeBean() throws Exception {
    }


    /**
     * It retrieves the contact details of a member/traveller
     *
     * @param memberId Member/traveller identifier
     * @return  Contact object with contact details of the traveller
     * @throws Exception if the contact details could not be retrieved
     */
    @Override
    public Contact getContactByMemberId(Long memberId) throws Exception {

        // The catch rethrows the same NamingException, so every exception from the service reaches
        // the caller unchanged.
        try {
            return contactService.getContactByMemberId(memberId);
        } catch (NamingException namingException) {
            throw namingException;
        }
    }


    /**
     * It gets all the titles
     *
     * @return List<Title> the titles
     * @throws Exception if the titles could not be retrieved
     */
    @Override
    public List<Title> getTitles() throws Exception {
        // As in getContactByMemberId, the catch rethrows as is and all exceptions propagate.
        try {
            return titleService.getTitles();
        } catch (NamingException namingException) {
            throw namingException;
        }
    }
    
    
    /**
     * Updates the traveller admin interface for a member 
     * 
     * @param person Person with all the updated details
     * @param userType the type of user
     * @throws Exception if the traveller details could not be persisted
     */
    @Override
    public void updateTravellerAdminInterface(Person person, String userType) throws Exception{
    	// Service exceptions pass straight through to the caller.
    	contactService.updateTravellerAdminInterface(person, userType);
    }
    
    /**
     * Persists the contact details (of a member) passed
     * 
     *  @param contact Contact object with details to be persisted
     *  
     *  @throws Exception if the contact detail could not be persisted
     * 
     */
    @Override
    public void mergeContactNoReturn(Contact contact) throws Exception{
    	// Service exceptions pass straight through to the caller.
    	contactService.mergeContactNoReturn(contact);
    }
}
