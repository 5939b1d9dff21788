/*
 * Implements the booking store SOAP service on top of JPA. Each operation loads a
 * SupplierBookingConfirmation, by primary key for a booking or by a named query for an invoice,
 * and returns its login credential URI. A lookup that finds nothing is logged and turned into the
 * service's declared fault exception, carrying the requested URI in its message.
 */
package com.dortanex.transit._2008a.booking.store;

import com.dortanex.transit._2008a.booking.storesoap.BookingStore;

import entity.SupplierBookingConfirmation;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@WebService(endpointInterface = "com.dortanex.transit._2008a.booking.storesoap.BookingStore", targetNamespace = "http://dortanex.com/transIT/2008A/booking/storesoap", portName = "SOAP", serviceName = "BookingStoreService")
@Stateless
@Local(BookingStore.class)
public class BookingStoreImpl implements BookingStore {
	private static final Logger logger = Logger.getLogger(BookingStoreImpl.class);

	/**
	 * Container-managed persistence context; both operations only read through it.
	 */
	@PersistenceContext
	EntityManager entityManager;

    /**
     * Returns the login credential URI for a booking
     * 
     * @param findCredentialIdForBookingRequest
     * @return returns com.dortanex.transit._2008a.booking.storesoap.
     *         FindCredentialIdForBookingResponse
     * @throws com.dortanex.transit._2008a.booking.storesoap.BookingDoesNotExist
     */
    @Override
	public FindCredentialIdForBookingResponse findCredentialIdForBooking(FindCredentialIdForBookingRequest findCredentialIdForBookingRequest) throws com.dortanex.transit._2008a.booking.storesoap.BookingDoesNotExist {
		FindCredentialIdForBookingResponse findCredentialIdForBookingResponse = new FindCredentialIdForBookingResponse();
		try {
			SupplierBookingConfirmation supplierBookingConfirmation = entityManager.find(SupplierBookingConfirmation.class, findCredentialIdForBookingRequest.getBooking());
			// find returns null for an unknown key instead of throwing. This check turns a miss
			// into EntityNotFoundException so it reaches the catch block that builds the fault.
			if (supplierBookingConfirmation == null)
				throw new EntityNotFoundException();
			findCredentialIdForBookingResponse.setCredential(supplierBookingConfirmation.getLoginCredentialURI());
			return findCredentialIdForBookingResponse;
		} catch (EntityNotFoundException e) {
			logger.error("Could not find booking with URI " + findCredentialIdForBookingRequest.getBooking());
			// The unqualified BookingDoesNotExist passed as the fault detail resolves to this
			// package's type. It is distinct from the fully qualified storesoap exception being
			// thrown.
			throw new com.dortanex.transit._2008a.booking.storesoap.BookingDoesNotExist("Could not find booking with URI " + findCredentialIdForBookingRequest.getBooking(), new BookingDoesNotExist());
		}
	}

    /**
     * Returns the login credential URI for an invoice
     * 
     * @param findCredentialIdForInvoiceRequest
     * @return returns com.dortanex.transit._2008a.booking.storesoap.
     *         FindCredentialIdForInvoiceResponse
     * @throws com.dortanex.transit._2008a.booking.storesoap.InvoiceDoesNotExist
     */
    @Override
	public FindCredentialIdForInvoiceResponse findCredentialIdForInvoice(FindCredentialIdForInvoiceRequest findCredentialIdForInvoiceRequest) throws com.dortanex.transit._2008a.booking.storesoap.InvoiceDoesNotExist {
		FindCredentialIdForInvoiceResponse findCredentialIdForInvoiceResponse = new FindCredentialIdForInvoiceResponse();
		try {
			// The invoice URI is bound as positional parameter 1. getSingleResult throws
			// NoResultException when no row matches; more than one match raises
			// NonUniqueResultException, which is not caught here and propagates.
			SupplierBookingConfirmation supplierBookingConfirmation = (SupplierBookingConfirmation) entityManager.createNamedQuery("SupplierBookingConfirmation.findByInvoiceUri").setParameter(1, findCredentialIdForInvoiceRequest.getInvoice()).getSingleResult();
			if (supplierBookingConfirmation == null)
				throw new EntityNotFoundException();
			findCredentialIdForInvoiceResponse.setCredential(supplierBookingConfirmation.getLoginCredentialURI());
			return findCredentialIdForInvoiceResponse;
		} catch (EntityNotFoundException | NoResultException e) {
			logger.error("Could not find invoice with URI " + findCredentialIdForInvoiceRequest.getInvoice());
			throw new com.dortanex.transit._2008a.booking.storesoap.InvoiceDoesNotExist("Could not find invoice with URI " + findCredentialIdForInvoiceRequest.getInvoice(), new InvoiceDoesNotExist());
		}
	}

}
