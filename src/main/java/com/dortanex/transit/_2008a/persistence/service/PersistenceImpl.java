/*
 * Stateless EJB that serves the Persistence SOAP port and the same contract as a local interface.
 * Quote storage and quote or invoice lookups go to the injected managers. Payment receipts and
 * cancellations are applied directly through the EntityManager to a SupplierBookingConfirmation:
 * its invoice, its trip timestamp, and its flights, hotels and cars. Stored booking confirmations
 * and quote responses are kept as XML bytes and rebuilt into TransIT objects with the shared
 * TransITJAXBContext. The only shared state is the container-injected persistence context and
 * collaborators, so each call stands alone and needs no set order.
 */
package com.dortanex.transit._2008a.persistence.service;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.BookingResult;
import com.dortanex.transit._2008a.cancellation.CancellationConfirmation;
import com.dortanex.transit._2008a.cancellation.CancellationException;
import com.dortanex.transit._2008a.cancellation.CancellationResult;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.persistence.PersistBookingRequest;
import com.dortanex.transit._2008a.persistence.PersistBookingResponse;
import com.dortanex.transit._2008a.persistence.PersistCancellationRequest;
import com.dortanex.transit._2008a.persistence.PersistCancellationResponse;
import com.dortanex.transit._2008a.persistence.PersistModifiedBookingRequest;
import com.dortanex.transit._2008a.persistence.PersistModifiedBookingResponse;
import com.dortanex.transit._2008a.persistence.PersistPaymentResponseRequest;
import com.dortanex.transit._2008a.persistence.PersistPaymentResponseResponse;
import com.dortanex.transit._2008a.persistence.PersistQuoteRequest;
import com.dortanex.transit._2008a.persistence.PersistQuoteResponse;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesRequest;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesResponse;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceResponse;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationResponse;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesRequest;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesResponse;
import com.dortanex.transit._2008a.persistence.RetrieveQuoteResponse;
import com.dortanex.transit._2008a.persistence.RetrieveQuoteResponseRequest;
import com.dortanex.transit._2008a.persistencesoap.BookingConfirmationNotFound;
import com.dortanex.transit._2008a.persistencesoap.NoBookingConfirmationForInvoice;
import com.dortanex.transit._2008a.persistencesoap.NoSuchInvoice;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.persistencesoap.QuoteNotFound;
import com.dortanex.transit._2008a.persistencesoap.QuoteResponseNotFound;
import com.dortanex.transit._2008a.settlement.PaymentResult;
import com.dortanex.transit._2008a.settlement.Receipt;

import entity.ResStatusTable;
import entity.SettlementStatus;
import entity.SupplierBookingConfirmation;
import entity.TravelAgent;
import entity.Trip;
import entity.accommodation.Accommodation;
import entity.carRental.Carrental;
import entity.flight.FlightFare;
import entity.flight.FlightSector;
import entity.flight.TicketType;
import entity.persistence.quote.QuoteResponse;
import entity.person.PersonUtility;

import java.io.ByteArrayInputStream;
import java.sql.Timestamp;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

import session.bookingConfirmation.builder.SupplierBookingConfirmationBuilder;
import session.facade.HotelFacadeLocal;
import session.facade.flight.FlightFacadeLocal;
import session.service.InvoiceManager;
import session.service.QuoteManager;
import session.service.vehicleRental.cars.CarRentalServiceLocal;

@WebService(endpointInterface = "com.dortanex.transit._2008a.persistencesoap.Persistence", targetNamespace = "http://dortanex.com/transIT/2008A/persistencesoap", serviceName = "PersistenceService", portName = "SOAP")
@Stateless
@Local(com.dortanex.transit._2008a.persistencesoap.Persistence.class)
public class PersistenceImpl implements Persistence {

	private static final Logger logger = Logger.getLogger(PersistenceImpl.class);
	/**
	 * Entities obtained through this container-managed context stay managed for the call's
	 * transaction. That is why the setters in persistPaymentResponse are enough to update rows
	 * without an explicit merge.
	 */
	@PersistenceContext
	EntityManager entityManager;
	
	@EJB
	QuoteManager quoteManager;
	
	@EJB
	InvoiceManager invoiceManager;
	
	@EJB
	SupplierBookingConfirmationBuilder bookingConfirmationBuilder;
	
	@EJB
	PersonUtility personUtility;
	
	@EJB
	FlightFacadeLocal flightFacadeLocal;
	
	@EJB
	HotelFacadeLocal hotelFacade;
	
	@EJB
	CarRentalServiceLocal carRentalServiceLocal;
		

	/**
	 * Delegates all storage to QuoteManager and returns its response unchanged. The isDebugEnabled
	 * guard skips building the message when debug is off, and a request without a quote response
	 * logs "(unknown)" instead of a URI.
	 */
	public PersistQuoteResponse persistQuote(
			PersistQuoteRequest quoteRequest) {

		if(logger.isDebugEnabled()){
			logger.debug("Persisting quote response: " + (quoteRequest.getQuoteResponse() != null ? quoteRequest.getQuoteResponse().getUri(): "(unknown)"));	
		}
		
		PersistQuoteResponse returnValue = quoteManager.persistQuote(quoteRequest);
		logger.debug("Persisted the quote fully and now returning");			
		
		return returnValue;
	}

	/**
	 * Builds a fresh response that copies only the reference, then adds the results in their
	 * original order. Each BookingConfirmation is first handed to the builder, which stores it,
	 * while any other result type passes through untouched. For example, [confirmation, exception]
	 * calls build once, and both come back in that order.
	 */
	public PersistBookingResponse persistBooking(
			PersistBookingRequest persistBooking) {

		BookingResponse bookingResponse = persistBooking.getBookingResponse();
		
		PersistBookingResponse response = new PersistBookingResponse();
		BookingResponse responseBookingResponse = new BookingResponse();
		responseBookingResponse.setReference(bookingResponse.getReference());		
		response.setBookingResponse(responseBookingResponse);
		
		List<BookingResult> bookingResultList = bookingResponse.getConfirmation();
		for (BookingResult bookingResult : bookingResultList) {

			if (bookingResult instanceof BookingConfirmation) {

				BookingConfirmation bookingConfirmation = (BookingConfirmation) bookingResult;				
				bookingConfirmationBuilder.build(bookingConfirmation);
				response.getBookingResponse().getConfirmation().add(bookingConfirmation);
			} else {
				response.getBookingResponse().getConfirmation().add(bookingResult);
			}			
		}		
			
		return response;
	}


	/**
	 * Copies every quote the manager finds into the response. A QuoteNotFound is logged here and
	 * rethrown as is, so the caller still receives the SOAP fault.
	 */
	public RetreiveQuotesResponse retrieveQuotes(
			RetreiveQuotesRequest retrieveQuoteRequest) throws QuoteNotFound {

		try{
			List<Quote> quotes = quoteManager.retreiveQuotes(retrieveQuoteRequest.getId());
			RetreiveQuotesResponse response = new RetreiveQuotesResponse();
			response.getQuote().addAll(quotes);
			return response;
		}catch(QuoteNotFound e){
			logger.error("Problem retrieving a quote", e);
			throw e;			
		}
	}

	/**
	 * Only Receipt results change data; any other payment result is skipped. The returned response
	 * is always empty. Each receipt settles the invoice it names, stamps the trip and marks the
	 * confirmation's flights as ticketed and its hotels as reserved. getSingleResult throws if
	 * zero or several confirmations match the invoice URI, and that ends the whole call.
	 */
	public PersistPaymentResponseResponse persistPaymentResponse(
			PersistPaymentResponseRequest persistPaymentResponse) {

		PersistPaymentResponseResponse persistPaymentResponseResponse = new PersistPaymentResponseResponse();
		List<PaymentResult> paymentResults = persistPaymentResponse.getPaymentResponse().getResult();
		for (PaymentResult paymentResult : paymentResults) {
			if (paymentResult instanceof Receipt) {
				Receipt receipt = (Receipt)paymentResult;
				
				//Locate the booking confirmation therefore this will also update the supplier booking confirmation
				SupplierBookingConfirmation supplierBookingConfirmation = (SupplierBookingConfirmation) entityManager.createNamedQuery("SupplierBookingConfirmation.findByInvoiceUri").setParameter(1,paymentResult.getInvoice()).getSingleResult();
				// Marking the invoice Settled happens before the trip update, so a trip problem
				// below cannot stop settlement.
				supplierBookingConfirmation.getSupplierInvoice().setSettlementStatus(SettlementStatus.Settled);				
				
				    	
		        // Failure to touch the trip is only logged, and the rest of the receipt is still
		        // applied. The catch does not log the exception itself, only the trip id.
		        try{
		        	if(supplierBookingConfirmation.getSupplierInvoice().getTrip_id() != null){
				    	Trip trip = entityManager.find(Trip.class, supplierBookingConfirmation.getSupplierInvoice().getTrip_id());
				    	trip.setLastUpdated(new Timestamp(System.currentTimeMillis()));
		        	}else{
		        		logger.error("Problem setting the last updated to a trip as the trip id is null. Supplier booking confirmation " + supplierBookingConfirmation.getUri());
		        	}
		        }catch(Exception e){	        	
		        	logger.error("Problem setting the last updated to a trip with id " + supplierBookingConfirmation.getSupplierInvoice().getTrip_id());
		        }
				

				
				//Once the booking is confirmed now update the booking record now it is settled
				for (FlightFare flightFare : supplierBookingConfirmation.getFlights()) {					
					// The ticketing airline is taken from the marketing airline of the first
					// sector returned for the fare. A fare with no sectors makes get(0) throw,
					// which leaves this method.
					Query findSector = entityManager.createNamedQuery("FlightSector.findByFlightFareId");
					findSector.setParameter(1, flightFare.getFlightFareId());
					List<FlightSector> flightSectors = findSector.getResultList();
					FlightSector flightSector = flightSectors.get(0);						
					flightFare.setTicketingAirline(flightSector.getMarketingAirline());
					flightFare.setTicketedDate(new Timestamp(System.currentTimeMillis()));
					flightFare.setTicketType(TicketType.ETICKET);
					// This lookup runs again for every fare with the same payment processor URI.
					// Only the first travel agent found is used, and when none is found the
					// ticketing agent stays as it was.
					List<TravelAgent> travelAgents = personUtility.findTravelAgentFromPersonUri(persistPaymentResponse.getPaymentProcessor());
					if(travelAgents != null && !travelAgents.isEmpty()){
						flightFare.setTicketingAgent(travelAgents.get(0));
					}
				    // Fares here and hotels below are both pointed at the ResStatusTable row with
				    // key 1.
				    flightFare.setStatus(entityManager.find(ResStatusTable.class,new Integer(1)));
					flightFare.setTicketed(new Integer(1));
					
					// The ticket number comes from the first participant of the first confirmed
					// service, so every fare on the confirmation gets that same number. Any
					// failure while reading it is logged, and the fare keeps its other updates.
					try{
						if(receipt.getConfirmedService().size() > 0){
							flightFare.setTicketNumber(receipt.getConfirmedService().get(0).getParticipantConfirmation().get(0).getConfirmationNumber());
						}
					}catch(Exception e){
						logger.error("Failed to store ticket number");
					}
										
				}
				
				// Every accommodation on the confirmation gets the receipt number as its
				// reservation number.
				for (Accommodation accommodation : supplierBookingConfirmation.getHotels()) {
					accommodation.setReservationNumber(receipt.getReceiptNumber());
					accommodation.setResStatus(entityManager.find(ResStatusTable.class, 1));
				}
				
				
			}
		}
		
		return persistPaymentResponseResponse;
	}

	/**
	 * Looks up one invoice per requested URI and adds them in request order. An empty request
	 * yields an empty response.
	 */
	public RetrieveInvoicesResponse retrieveInvoices(RetrieveInvoicesRequest retrieveInvoicesRequest) throws NoSuchInvoice {
		RetrieveInvoicesResponse retrieveInvoicesResponse = new RetrieveInvoicesResponse();
		for (String invoiceUri : retrieveInvoicesRequest.getInvoice()) {
			retrieveInvoicesResponse.getInvoice().add(invoiceManager.findSupplierInvoiceByUri(invoiceUri));			
		}
		return retrieveInvoicesResponse;
	}
	
	/**
	 * Stores nothing and returns an empty response.
	 */
	public PersistModifiedBookingResponse persistModification(
			PersistModifiedBookingRequest modifyRequest) {
		return new PersistModifiedBookingResponse();
	}
	
	/**
	 * Uses the requested booking URI as the primary key of SupplierBookingConfirmation. A missing
	 * row becomes a BookingConfirmationNotFound fault that carries the URI in its detail. A row
	 * with null or zero-length XML returns a response without a confirmation and logs a warning
	 * instead of failing.
	 */
	@Override
	public RetrieveBookingConfirmationResponse retrieveBookingConfirmation(
			@WebParam(name = "retrieveBookingConfirmationRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retrieveBookingConfirmationRequest") RetrieveBookingConfirmationRequest retrieveBookingConfirmationRequest)
			throws com.dortanex.transit._2008a.persistencesoap.BookingConfirmationNotFound {

		try{
			SupplierBookingConfirmation supplierBookingConfirmation =entityManager.find(SupplierBookingConfirmation.class, retrieveBookingConfirmationRequest.getBooking());
			if(supplierBookingConfirmation == null){
			  com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound faultDetail = new com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound();
			  faultDetail.setBooking(retrieveBookingConfirmationRequest.getBooking());
			  throw new BookingConfirmationNotFound(retrieveBookingConfirmationRequest.getBooking(), faultDetail);
			}
			RetrieveBookingConfirmationResponse retrieveBookingConfirmationResponse =  new RetrieveBookingConfirmationResponse();
			
			if(supplierBookingConfirmation.getBookingConfirmationXML() != null && supplierBookingConfirmation.getBookingConfirmationXML().length>0){	
				JAXBContext jc = TransITJAXBContext.getContext();
				Unmarshaller u = jc.createUnmarshaller();
				
				InputSource is = new InputSource(new ByteArrayInputStream(supplierBookingConfirmation.getBookingConfirmationXML()));			
			    // The unmarshalled root is a JAXBElement whose value is cast to
			    // BookingConfirmation. Any other root type fails the cast, and the generic catch
			    // turns that into a RuntimeException.
			    JAXBElement el = (JAXBElement)u.unmarshal(is);
			    com.dortanex.transit._2008a.booking.BookingConfirmation bookingConfirmation = (com.dortanex.transit._2008a.booking.BookingConfirmation)el.getValue();
			    retrieveBookingConfirmationResponse.setBookingConfirmation(bookingConfirmation);
			}else{
				logger.warn("Booking confirmation " + retrieveBookingConfirmationRequest.getBooking() + " contains no XML data");
			}
			return retrieveBookingConfirmationResponse;
		    
		}catch(EntityNotFoundException e){
			throw new BookingConfirmationNotFound("There was no booking confirmation for this uri: " + retrieveBookingConfirmationRequest.getBooking() , new com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound());
		}catch(BookingConfirmationNotFound e){
			throw e;
		}catch(Exception e){
			logger.error("There was a problem retrieving the booking confirmation for invoice: " + retrieveBookingConfirmationRequest.getBooking(), e);
			throw new RuntimeException("There was a problem retrieving the booking confirmation for invoice: " + retrieveBookingConfirmationRequest.getBooking(), e);
		}
	}
	
	/**
	 * Delegates to InvoiceManager and wraps whatever confirmation it returns. Its
	 * NoBookingConfirmationForInvoice and NoSuchInvoice faults pass straight through.
	 */
	public RetrieveBookingConfirmationForInvoiceResponse retrieveBookingConfirmationForInvoice(
			RetrieveBookingConfirmationForInvoiceRequest retrievalRequest)
			throws NoBookingConfirmationForInvoice, NoSuchInvoice {
		
		BookingConfirmation bookingConfirmation = invoiceManager.retrieveBookingConfirmationForInvoice(retrievalRequest.getInvoice());
		RetrieveBookingConfirmationForInvoiceResponse retrieveBookingConfirmationForInvoiceResponse = new RetrieveBookingConfirmationForInvoiceResponse();
		retrieveBookingConfirmationForInvoiceResponse.setBookingConfirmation(bookingConfirmation);
		return retrieveBookingConfirmationForInvoiceResponse;
	}

	/**
	 * Only a CancellationConfirmation with a booking URI changes data. It updates the trip
	 * timestamp, then cancels flights, hotels and cars through their services. A
	 * CancellationException, or a result with no booking, returns the empty response unchanged.
	 * Every exception, including a null cancel result, leaves as a RuntimeException.
	 */
	public PersistCancellationResponse persistCancellation(
			PersistCancellationRequest persistCancellationRequest) {
		PersistCancellationResponse response = new PersistCancellationResponse();
		
		try{						
			CancellationResult result = persistCancellationRequest.getCancelResult();			
			if(result.getBooking() != null && result instanceof CancellationException) return response;
			if(result.getBooking() != null && result instanceof CancellationConfirmation){ 
				// The booking URI is the primary key, so a missing confirmation is warned about
				// and treated as nothing to cancel.
				SupplierBookingConfirmation b = entityManager.find(SupplierBookingConfirmation.class, result.getBooking());			
				if(b == null){
					logger.warn("No supplier booking confirmation found for cancelled booking " + result.getBooking());
					return response;
				}
				
		        // As in persistPaymentResponse, a failure to update the trip is logged and does
		        // not stop the cancellations below.
		        try{
		        	if(b != null && b.getSupplierInvoice() != null && b.getSupplierInvoice().getTrip_id() != null){
				    	Trip trip = entityManager.find(Trip.class, b.getSupplierInvoice().getTrip_id());
				    	trip.setLastUpdated(new Timestamp(System.currentTimeMillis()));
		        	}else{
		        		logger.error("Problem setting the last updated to a trip as the trip id is null. Supplier booking confirmation " + b.getUri());
		        	}
		        }catch(Exception e){	        	
		        	logger.error("Problem setting the last updated to a trip with id " + b.getSupplierInvoice().getTrip_id());
		        }
		    	
				
				// Flights are cancelled only when the stored URI equals the requested one. Because
				// the row was found by that key, this holds whenever the URI is set.
				if(b.getUri() != null && b.getUri().equals(result.getBooking()) && b.getFlights() != null){
					for (FlightFare f : b.getFlights()) {
						flightFacadeLocal.cancelFlight(f);
					}	
				}
				if(b.getHotels() != null){
					for (Accommodation a : b.getHotels()) {			
						hotelFacade.markAccommodationAsCancelled(a);
					}					
				}
				// Car rentals are cancelled by rental id rather than by passing the entity, unlike
				// flights and hotels.
				if(b.getCars() != null){
					for(Carrental r : b.getCars()){					
							carRentalServiceLocal.markCarHireAsCancelled(r.getRentalid());
					}
				}
			}						
			return response;
		}catch(Exception ex){
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Only the first id in the request is used. For example, ids [q1, q2] look up only q1. The
	 * stored message bytes are unmarshalled into a TransIT QuoteResponse. Any failure, including
	 * no match, several matches, an empty id list or a bad message, is logged and rethrown as a
	 * RuntimeException, not as QuoteResponseNotFound.
	 */
	@SuppressWarnings("unchecked")
	public RetrieveQuoteResponse retrieveQuoteResponse(
			@WebParam(name = "retrieveQuoteResponseRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retrieveQuoteResponseRequest") RetrieveQuoteResponseRequest retrieveQuoteResponseRequest)
			throws QuoteResponseNotFound {
		
		RetrieveQuoteResponse retrieveQuoteResponse = new RetrieveQuoteResponse();		
		try{
			Query findQuoteResponseByQuoteUri = entityManager.createNamedQuery("QuoteResponse.findByQuoteId");
			findQuoteResponseByQuoteUri.setParameter(1, retrieveQuoteResponseRequest.getId().get(0));			
			QuoteResponse quoteResponse = (QuoteResponse)findQuoteResponseByQuoteUri.getSingleResult();
			JAXBContext jc = TransITJAXBContext.getContext();
			Unmarshaller u = jc.createUnmarshaller();    
		    InputSource is = new InputSource(new ByteArrayInputStream(quoteResponse.getMessage()));			
		    JAXBElement el = (JAXBElement)u.unmarshal(is);      
		    com.dortanex.transit._2008a.availability.QuoteResponse quoteResponseTransIT = (com.dortanex.transit._2008a.availability.QuoteResponse)el.getValue();
		    retrieveQuoteResponse.setQuoteResponse(quoteResponseTransIT);
		    return retrieveQuoteResponse;
		}catch(Exception e){
			logger.error("Problem retrieving the quote response", e);
			throw new RuntimeException("Unable to retrieve quote with quote id: " + retrieveQuoteResponseRequest.getId().get(0), e);
		}
	}
}
