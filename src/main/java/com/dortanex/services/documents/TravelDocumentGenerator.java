package com.dortanex.services.documents;

import entity.Trip;

import java.util.Collection;

import javax.ejb.Local;

/**
 * Generates vouchers and itineraries for a trip.
 * 
 *
 */
@Local
public interface TravelDocumentGenerator 
{
	/**
	 * Returns documentation (itinerary, hotel vouchers, car vouchers,
	 * shuttle vouchers) for a trip.
	 * 
	 * @param request Contains information on the trip for which documents need
	 * to be generated.
	 * @return The documentation.
	 * @throws UnknownTrip In case the trip does not exist.
	 */
	public GetTravelDocumentsForTripResponse getTravelDocumentsForTrip (GetTravelDocumentsForTripRequest request) throws UnknownTrip;
	
	/**
	 * Generator failures surface as Exception here; through getTravelDocumentsForTrip they arrive
	 * wrapped in RuntimeException.
	 */
	TravelDocumentResponse getItineraryDocument (Trip trip, DocumentFormat format) throws Exception;
	/**
	 * Voucher collections may be empty: rows with no status or status 2, and empty generator
	 * results, are left out.
	 */
	Collection<TravelDocumentResponse> getHotelVouchers (Trip trip, DocumentFormat format) throws Exception;
	Collection<TravelDocumentResponse> getCarVouchers (Trip trip, DocumentFormat format) throws Exception;
	Collection<TravelDocumentResponse> getShuttleVouchers (Trip trip, DocumentFormat format) throws Exception;
}
