/*
 * Builds the audit-log view for a trip. It loads the trip's TLEvent rows and copies time, message
 * and event type into one ViewAuditLogObject per event, in query order. When an event has a
 * member, it looks up that member's Contact to name who acted.
 */
package session.facade;

import com.dortanex.auditLog.ViewAuditLogObject;

import entity.Contact;
import entity.TLEvent;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

/**
 * The Class TravelEventFacadeBean.
 */
@Stateless
@Local(TravelEventFacadeLocal.class)
public class TravelEventFacadeBean implements TravelEventFacadeLocal {

    //Logger
    Logger logger = Logger.getLogger(TravelEventFacadeBean.class);

    /** The entity manager. */
    @PersistenceContext
    EntityManager em;

    /* (non-Javadoc)
     * @see session.facade.TravelEventFacadeLocal#getEvents(java.lang.Long)
     */
    @Override
    public List<ViewAuditLogObject> getEvents(Long tripId) {
        List<ViewAuditLogObject> viewAuditLogObjects = new ArrayList<ViewAuditLogObject>();
        // This query binds its parameter by the name tripId, not by position.
        List<TLEvent> tripEventList = em.createNamedQuery("TLEvent.findByTripId").setParameter("tripId", tripId).getResultList();
        for (TLEvent tlEvent : tripEventList) {
            ViewAuditLogObject viewAuditLogObject = new ViewAuditLogObject();
            viewAuditLogObject.setDateTime(tlEvent.getTimestamp());
            viewAuditLogObject.setMessage(tlEvent.getMessage());
            viewAuditLogObject.setEventType(tlEvent.getEventTypeId());
            if (tlEvent.getMember() != null && tlEvent.getMember().getMember_id() != null) {
                // getSingleResult throws if the member has no Contact or more than one. Nothing
                // here catches it, so the whole call fails rather than returning a partial list.
                Contact contact = (Contact) em.createNamedQuery("Contact.findByMemberId").setParameter(1, tlEvent.getMember().getMember_id()).getSingleResult();
                // First name F, surname S and email E give "F S (E)". A null or empty email gives
                // just "F S".
                viewAuditLogObject.setPersonActioned(contact.getFname() + " " + contact.getSname() + ((contact.getEmail() != null) && !(contact.getEmail().equals("")) ? " (" + contact.getEmail() + ")" : ""));
            }

            viewAuditLogObjects.add(viewAuditLogObject);
        }
        return viewAuditLogObjects;
    }
}
