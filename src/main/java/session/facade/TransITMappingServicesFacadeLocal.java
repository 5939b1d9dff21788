/*
 * Local EJB view for resolving a supplier URI to its BookingEngine, with UnknownBookingEngine
 * signalling no match.
 */
package session.facade;

import entity.BookingEngine;

import javax.ejb.Local;

import session.facade.exceptions.UnknownBookingEngine;

/**
 * The Interface TransITMappingServicesFacadeLocal.
 */
@Local
public interface TransITMappingServicesFacadeLocal {

    public BookingEngine getBookingEngineFromSupplierURI(String supplierURI) throws UnknownBookingEngine;
}
