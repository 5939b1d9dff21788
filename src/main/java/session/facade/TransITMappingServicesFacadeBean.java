/*
 * Resolves a supplier URI to a stored BookingEngine entity. The private mapper turns one of six
 * fixed URIs into an engine name, and the public method binds that name as the first positional
 * parameter of a named query. It returns the first row and throws UnknownBookingEngine when the
 * query returns none.
 */
package session.facade;

import entity.BookingEngine;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.facade.exceptions.UnknownBookingEngine;

/**
 * The Class TransITMappingServicesFacadeBean.
 */
@Stateless
public class TransITMappingServicesFacadeBean implements TransITMappingServicesFacadeLocal {

    //Logger.
    Logger logger = Logger.getLogger(TransITMappingServicesFacadeBean.class);

    /** The entity manager. */
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public BookingEngine getBookingEngineFromSupplierURI(String supplierURI) throws UnknownBookingEngine {
        try {
            Query query = entityManager.createNamedQuery("BookingEngine.findByNameBookingEngine");
            query.setParameter(1, getBookingEngineNameFromURI(supplierURI));
            List<BookingEngine> bookingEngineList = query.getResultList();
            // An empty result is turned into the checked UnknownBookingEngine rather than a null
            // entity. When several rows match, only the first in the query's order is returned.
            if (bookingEngineList.size() < 1) {
                throw new UnknownBookingEngine();
            }
            return bookingEngineList.get(0);
        } catch (UnknownBookingEngine u) {
            throw u;
        }
    }

    /**
     * Matching is by whole-string comparison. The first URI is compared case-sensitively and the
     * other five ignore case, so any other variant, such as one with a trailing slash, falls
     * through to null. A null argument throws NullPointerException at the first comparison.
     */
    private String getBookingEngineNameFromURI(String supplierURI) {
        if (supplierURI.equals("http://www.1time.co.za")) {
            return "1Time";
        } else if (supplierURI.equalsIgnoreCase("http://ww5.flymango.co.za")) {
            return "mango";
        } else if (supplierURI.equalsIgnoreCase("http://www.rendarel.com")) {
            return "Rendarel";
        } else if (supplierURI.equalsIgnoreCase("http://www.elleipsis.com")) {
            return "Galileo";
        } else if (supplierURI.equalsIgnoreCase("http://www.capture.com")) {
            return "Generic";
        } else if (supplierURI.equalsIgnoreCase("http://www.citylodge.co.za")) {
            return "eRes";
        }
        return null;

    }
}
