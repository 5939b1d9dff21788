/*
 * Local EJB contract for finding supplier booking confirmations, which link flight fares,
 * accommodations and car rentals to a supplier and an invoice. Lookups work by confirmation URI,
 * by invoice URI or by product id. Each product-id lookup uses two checked exceptions to tell a
 * missing product apart from a product with no confirmation. The OnlineAndOffline variants and the
 * trip search build a confirmation instead of failing when none is stored.
 */
package com.dortanex.booking;

import entity.SupplierBookingConfirmation;
import entity.accommodation.Accommodation;
import entity.carRental.Carrental;
import entity.flight.FlightFare;

import javax.ejb.Local;

import session.service.FindSupplierBookingConfirmationsOnTripRequest;
import session.service.FindSupplierBookingConfirmationsOnTripResponse;
import session.service.UnknownTrip;

@Local
public interface SupplierBookingConfirmationEntityManager {

	/**
	 * Throws UnknownSupplierBookingConfirmationException instead of returning null when nothing
	 * matches the URI.
	 */
	SupplierBookingConfirmation retrieveSupplierBookingConfirmation(String uri)
			throws UnknownSupplierBookingConfirmationException;

	/**
	 * Fails with UnknownSupplierInvoiceException when the invoice is missing, and with the
	 * confirmation exception when the invoice exists but no confirmation refers to it.
	 */
	SupplierBookingConfirmation retrieveSupplierBookingConfirmationByInvoiceUri(String invoiceUri)
			throws UnknownSupplierInvoiceException, UnknownSupplierBookingConfirmationException;

	/**
	 * UnknownFlightFareException means the fare id itself is missing.
	 * NoCorrespondingSupplerBookingConfirmationException means the fare exists but has no
	 * confirmation.
	 */
	SupplierBookingConfirmation retrieveSupplierBookingConfirmationForFlightFare(Long flightFareId)
			throws UnknownFlightFareException, NoCorrespondingSupplerBookingConfirmationException;

	SupplierBookingConfirmation retrieveSupplierBookingConfirmationForAccommodation(Long accomodationId)
			throws UnknownAccomodationException, NoCorrespondingSupplerBookingConfirmationException;

	SupplierBookingConfirmation retrieveSupplierBookingConfirmationForCarRental(Long carRentalId)
			throws UnknownCarRentalException, NoCorrespondingSupplerBookingConfirmationException;

	/**
	 * Never reports a missing confirmation, because one is generated instead; only a missing
	 * product comes back as an exception.
	 */
	SupplierBookingConfirmation retrieveSupplierBookingConfirmationForOnlineAndOfflineFlightFare(FlightFare flightFare)
			throws UnknownFlightFareException;

	SupplierBookingConfirmation retrieveSupplierBookingConfirmationForOnlineAndOfflineAccommodation(Accommodation accommodation)
			throws UnknownAccomodationException;

	SupplierBookingConfirmation retrieveSupplierBookingConfirmationForOnlineAndOfflineVehicles(Carrental carrental)
			throws UnknownCarRentalException;

	/**
	 * This methods generates a supplier booking confirmation entity for an existing flight fare 
	 * which is booked outside of the system. The generated supplier booking confirmation
	 * comes with an already settled supplier invoice.
	 */
	SupplierBookingConfirmation createASupplierBookingEntityForOfflineFlights(FlightFare fare);

	/**
	 * Collects confirmations for every product on the trip and throws UnknownTrip for a null or
	 * unknown trip id.
	 */
	FindSupplierBookingConfirmationsOnTripResponse findSupplierBookingConfirmationsOnTrip(
			FindSupplierBookingConfirmationsOnTripRequest findSupplierBookingConfirmationsOnTripRequest)
					throws UnknownTrip;

	
}
