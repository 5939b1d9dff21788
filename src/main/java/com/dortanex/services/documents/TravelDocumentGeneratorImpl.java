/*
 * Stateless bean that assembles all travel documents for a trip: it loads the trip by ID and asks
 * the injected ItineraryDocumentGenerator for one itinerary. It then asks the injected
 * VoucherGenerator for one voucher per hotel, car and shuttle reservation, skipping any whose
 * status is missing or whose status code is 2. Each voucher request carries the trip's order
 * number, company URL and merchant ID, plus the reservation number and a supplier ID. Voucher
 * results with no document are dropped. The response lists the itinerary first, then hotel, car
 * and shuttle vouchers in that order.
 */
package com.dortanex.services.documents;

import entity.Merchants;
import entity.Trip;
import entity.accommodation.Accommodation;
import entity.carRental.Carrental;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class TravelDocumentGeneratorImpl implements TravelDocumentGenerator 
{
	@PersistenceContext
	EntityManager entityManager;
	
	@Inject
	ItineraryDocumentGenerator itineraryDocumentGenerator;
	
	@Inject
	VoucherGenerator voucherGenerator;
	
	@Override
	public GetTravelDocumentsForTripResponse getTravelDocumentsForTrip (GetTravelDocumentsForTripRequest request) throws UnknownTrip
	{
		try
		{
			//Determine what trip will be used to generate itinerary documents.
			//If we can't find the trip based on its ID we just throw a fault.
			
			Trip trip = entityManager.find(Trip.class, request.getTripId());
			if (trip == null)
			{
				logger.severe("The trip with ID "+request.getTripId()+" does not exist as such documentation can not be generated");
				// A missing trip is logged and reported as the checked UnknownTrip, the only
				// failure the interface declares.
				throw new UnknownTrip();
			}
			
			TravelDocumentResponse itin = getItineraryDocument (trip, request.getFormat());
			
			//Now process the vouchers
			Collection<TravelDocumentResponse> hotelVouchers = getHotelVouchers(trip, request.getFormat());
			Collection<TravelDocumentResponse> carVouchers = getCarVouchers (trip, request.getFormat());
			Collection<TravelDocumentResponse> shuttleVouchers = getShuttleVouchers(trip, request.getFormat());
			
			GetTravelDocumentsForTripResponse response = new GetTravelDocumentsForTripResponse();
			response.getDocuments().add(itin);
			response.getDocuments().addAll(hotelVouchers);
			response.getDocuments().addAll(carVouchers);
			response.getDocuments().addAll(shuttleVouchers);

			return response;
		}
		catch (UnknownTrip e)
		{
			// Rethrown as is, so the catch-all below does not wrap it in a RuntimeException.
			throw e;
		}
		catch (Exception e)
		{
			// Any other failure, from a generator or from a null link such as a trip without a
			// company, becomes unchecked, so one failing voucher discards the whole response.
			throw new RuntimeException (e);
		}
	}
	
	@Override
	public TravelDocumentResponse getItineraryDocument(Trip trip, DocumentFormat format) throws Exception
	{
		//Create request for the itinerary generator
		TravelDocumentRequest travelDocumentRequest = new TravelDocumentRequest();
		// The itinerary request sets only order number, company URI and format; company ID,
		// supplier and reservation number stay null.
		travelDocumentRequest.setOrderNumber(trip.getTravel_order_num());
		travelDocumentRequest.setCompanyUri(trip.getCompany().getUrl());
		// name() yields the constant's name, for example "pdf" for DocumentFormat.pdf; a null
		// format throws NullPointerException here.
		travelDocumentRequest.setFileFormat(format.name());
		
		return itineraryDocumentGenerator.generateItineraryDocument(travelDocumentRequest);
	}
	
	@Override
	public Collection<TravelDocumentResponse> getHotelVouchers (Trip trip, DocumentFormat format) throws Exception
	{
		Collection<TravelDocumentResponse> responses = new ArrayList<>();
			
		Query findAccommodation = this.entityManager.createNamedQuery("Accommodation.findByTripId");
		findAccommodation.setParameter(1, trip.getTrip_id());
		// getResultList on a raw Query returns an untyped List, so this cast relies on the named
		// query returning Accommodation entities.
		List<Accommodation> accommodationList = (List<Accommodation>) findAccommodation.getResultList();
		 
		for(Accommodation accommodation :accommodationList )
		{
			// compareTo(2) boxes 2 as an Integer: a status code of 1 or 3 yields a voucher, while
			// 2 or a missing status yields none.
			if ((accommodation.getResStatus() != null) && (accommodation.getResStatus().getResStatus().compareTo(2) != 0))
			{
				TravelDocumentRequest hotelVoucherRQ = new TravelDocumentRequest();
				hotelVoucherRQ.setCompanyUri(trip.getCompany().getUrl());
				hotelVoucherRQ.setOrderNumber(trip.getTravel_order_num());
				hotelVoucherRQ.setCompanyId(trip.getCompany().getMerchant_id());
				hotelVoucherRQ.setFileFormat(format.name());
				hotelVoucherRQ.setReservationNumber(accommodation.getReservationNumber());
				//hotel id has to be used as supplier
				Long hotelId = accommodation.getMeansOfBookingHotel().getHotel().getHotelId();
				hotelVoucherRQ.setSupplierId(hotelId);
				TravelDocumentResponse travelDocumentRS = voucherGenerator.generateVoucher(hotelVoucherRQ);
				
				// A null response, or one without a document, is skipped rather than failing the
				// trip.
				if ((travelDocumentRS != null) && (travelDocumentRS.getDocument() != null))
					responses.add(travelDocumentRS);
			}
		}
			
		return responses;
	}
	
	@Override
	public Collection<TravelDocumentResponse> getCarVouchers (Trip trip, DocumentFormat format) throws Exception
	{
		Collection<TravelDocumentResponse> responses = new ArrayList<>();

		Query findCars = this.entityManager.createNamedQuery("Carrental.findCarRentalsByTripId");
		findCars.setParameter(1, trip.getTrip_id());
		// Assigning the raw result list to a typed List is unchecked, so it relies on the query
		// returning Carrental rows.
		List<Carrental> carrentalList = findCars.getResultList();
		
		/*
		 * Supplier id refers to the id of the merchants.
		 */
		for (Carrental car : carrentalList)
		{
			// Same rule as for hotels, but intValue() compares the status as a primitive: code 2
			// or a missing status gives no voucher.
			if ((car.getStatus() != null) && (car.getStatus().getResStatus().intValue() != 2))
			{
				TravelDocumentRequest carVoucherRQ = new TravelDocumentRequest();
				carVoucherRQ.setCompanyUri(trip.getCompany().getUrl());
				carVoucherRQ.setOrderNumber(trip.getTravel_order_num());
				carVoucherRQ.setCompanyId(trip.getCompany().getMerchant_id());
				carVoucherRQ.setReservationNumber(car.getReservationnumber());
				carVoucherRQ.setFileFormat(format.name());
				Merchants merchant = car.getCarSupplier();
				// For cars the supplier ID is the rental supplier's merchant ID, not a hotel ID,
				// and a null supplier throws NullPointerException.
				carVoucherRQ.setSupplierId(merchant.getMerchant_id());
				TravelDocumentResponse travelDocumentRS = voucherGenerator.generateVoucher(carVoucherRQ);
					
				if ((travelDocumentRS != null) && (travelDocumentRS.getDocument() != null))
					responses.add(travelDocumentRS);
			}
		}
		return responses;
	}
	
	@Override
	public Collection<TravelDocumentResponse> getShuttleVouchers (Trip trip, DocumentFormat format) throws Exception
	{
		Collection<TravelDocumentResponse> responses = new ArrayList<>();

		// Shuttles are Carrental rows selected by a different named query; from here on the loop
		// matches getCarVouchers.
		Query findCars = this.entityManager.createNamedQuery("Carrental.findTransfersByTripId");
		findCars.setParameter(1, trip.getTrip_id());
		List<Carrental> carrentalList = findCars.getResultList();
		
		/*
		 * Supplier id refers to the id of the merchants.
		 */
		for (Carrental car : carrentalList)
		{
			if ((car.getStatus() != null) && (car.getStatus().getResStatus().intValue() != 2))
			{
				TravelDocumentRequest carVoucherRQ = new TravelDocumentRequest();
				carVoucherRQ.setCompanyUri(trip.getCompany().getUrl());
				carVoucherRQ.setOrderNumber(trip.getTravel_order_num());
				carVoucherRQ.setCompanyId(trip.getCompany().getMerchant_id());
				carVoucherRQ.setReservationNumber(car.getReservationnumber());
				carVoucherRQ.setFileFormat(format.name());
				Merchants merchant = car.getCarSupplier();
				carVoucherRQ.setSupplierId(merchant.getMerchant_id());
				TravelDocumentResponse travelDocumentRS = voucherGenerator.generateVoucher(carVoucherRQ);
					
				if ((travelDocumentRS != null) && (travelDocumentRS.getDocument() != null))
					responses.add(travelDocumentRS);
			}
		}
		return responses;
	}

	/**
	 * Shared by all bean instances and used only to record a missing trip.
	 */
	private static final Logger logger = Logger.getLogger(TravelDocumentGeneratorImpl.class.getName());
}
