/*
 * Implements the supplier booking confirmation lookups using the JPA entity manager and the
 * injected flight, hotel and car rental services. Single lookups use find for primary keys and
 * named queries for product links, and turn an empty result into a checked exception. The
 * OnlineAndOffline methods call those lookups. On
 * NoCorrespondingSupplerBookingConfirmationException they build a new confirmation with a settled
 * invoice from the product itself, and this class does not persist it. The trip search runs this
 * for each product type over the trip's products and drops repeated confirmations before
 * returning.
 */
package com.dortanex.booking;

import entity.SettlementStatus;
import entity.SupplierBookingConfirmation;
import entity.SupplierInvoice;
import entity.accommodation.Accommodation;
import entity.carRental.Carrental;
import entity.flight.FlightFare;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import session.service.FindSupplierBookingConfirmationsOnTripRequest;
import session.service.FindSupplierBookingConfirmationsOnTripResponse;
import session.service.HotelServiceLocal;
import session.service.UnknownTrip;
import session.service.flight.FindFlightFaresOnTripRequest;
import session.service.flight.FlightServiceLocal;
import session.service.flight.UnknownTripException;
import session.service.vehicleRental.cars.CarRentalServiceLocal;
import session.service.vehicleRental.cars.CarSupplierType;

@Stateless
@Local(SupplierBookingConfirmationEntityManager.class)
public class SupplierBookingConfirmationEntityManagerImpl implements SupplierBookingConfirmationEntityManager {

	/**
	 * Persistence context injected by the container; the lookups return entities it manages.
	 */
	@PersistenceContext
	EntityManager entityManager;

	@Inject
	FlightServiceLocal flightService;

	@Inject
	HotelServiceLocal hotelService;

	@Inject
	CarRentalServiceLocal carRentalService;
	
	@Override
	public SupplierBookingConfirmation retrieveSupplierBookingConfirmation(String uri)
			throws UnknownSupplierBookingConfirmationException {
		// Primary-key lookup, so the URI is the confirmation's id. A miss is logged at fine level
		// and reported with the URI attached.
		SupplierBookingConfirmation supplierBookingConfirmation = entityManager
				.find(SupplierBookingConfirmation.class, uri);
		if (supplierBookingConfirmation == null) {
			logger.fine("No corresponding SupplierBookingConfirmation with uri " + uri);
			throw new UnknownSupplierBookingConfirmationException(uri);
		} else {
			return supplierBookingConfirmation;
		}
	}

	@Override
	public SupplierBookingConfirmation retrieveSupplierBookingConfirmationByInvoiceUri(String uri)
			throws UnknownSupplierInvoiceException, UnknownSupplierBookingConfirmationException {
		// Checking the invoice first lets an unknown invoice URI and an invoice with no
		// confirmation raise different exceptions.
		SupplierInvoice supplierInvoice = entityManager.find(SupplierInvoice.class, uri);
		if (supplierInvoice == null) {
			logger.fine("No corresponding SupplierInvoice with uri " + uri);
			throw new UnknownSupplierInvoiceException(uri);
		} else {
			try {
				// The invoice URI is bound as positional parameter 1, and getSingleResult throws
				// NoResultException when no confirmation refers to the invoice.
				SupplierBookingConfirmation supplierBookingConfirmation = (SupplierBookingConfirmation) entityManager
						.createNamedQuery("SupplierBookingConfirmation.findByInvoiceUri").setParameter(1, uri)
						.getSingleResult();
				// Calling size forces the flights collection to load now, so it can be read after
				// this method returns even if it is mapped lazily.
				supplierBookingConfirmation.getFlights().size();
				return supplierBookingConfirmation;
			} catch (NoResultException e) {
				throw new UnknownSupplierBookingConfirmationException();
			}
		}
	}

	@Override
	public SupplierBookingConfirmation retrieveSupplierBookingConfirmationForFlightFare(Long flightFareId)
			throws UnknownFlightFareException, NoCorrespondingSupplerBookingConfirmationException {
		try {
			// The existence check throws inside the try block. UnknownFlightFareException is not a
			// NoResultException, so it skips the catch and reaches the caller unchanged.
			if (entityManager.find(FlightFare.class, flightFareId) == null) {
				throw new UnknownFlightFareException(flightFareId);
			}
			// Zero matching confirmations land in the catch below as the no-confirmation
			// exception.
			return (SupplierBookingConfirmation) entityManager
					.createNamedQuery("SupplierBookingConfirmation.findByFlightFareId").setParameter(1, flightFareId)
					.getSingleResult();
		} catch (NoResultException e) {
			logger.fine("No corresponding SupplierBookingConfirmation for flight fare with id " + flightFareId);
			throw new NoCorrespondingSupplerBookingConfirmationException(
					"Could not find a Supplier booking confirmation for flight fare " + flightFareId);
		}

	}

	@Override
	public SupplierBookingConfirmation retrieveSupplierBookingConfirmationForAccommodation(Long accomodationId)
			throws UnknownAccomodationException,NoCorrespondingSupplerBookingConfirmationException {
		try {
			// Same two-step pattern as the flight fare lookup. A missing accommodation raises
			// UnknownAccomodationException; an accommodation without a confirmation raises the
			// no-confirmation exception.
			if (entityManager.find(Accommodation.class, accomodationId) == null) {
				throw new UnknownAccomodationException(accomodationId);
			}
			return (SupplierBookingConfirmation) entityManager
					.createNamedQuery("SupplierBookingConfirmation.findByAccommodationId").setParameter(1, accomodationId)
					.getSingleResult();
		} catch (NoResultException e) {
			logger.fine("No corresponding SupplierBookingConfirmation for an accommodation with id " + accomodationId);
			throw new NoCorrespondingSupplerBookingConfirmationException(
					"Could not find a Supplier booking confirmation for an accommodation with id " + accomodationId);
		}
	}

	@Override
	public SupplierBookingConfirmation retrieveSupplierBookingConfirmationForCarRental(Long carRentalId)
			throws UnknownCarRentalException,NoCorrespondingSupplerBookingConfirmationException {
		try {
			// Car rental ids go through the same existence check before the named query.
			if (entityManager.find(Carrental.class, carRentalId) == null) {
				throw new UnknownCarRentalException(carRentalId);
			}
			return (SupplierBookingConfirmation) entityManager
					.createNamedQuery("SupplierBookingConfirmation.findByCarRentalId").setParameter(1, carRentalId)
					.getSingleResult();
		} catch (NoResultException e) {
			logger.fine("No corresponding SupplierBookingConfirmation for an car rental with id " + carRentalId);
			throw new NoCorrespondingSupplerBookingConfirmationException(
					"Could not find a Supplier booking confirmation for an car rental with id " + carRentalId);
		}
	}

	/**
	 * This method locates the corresponding supplier booking confirmation for a given flight fare.
	 * In the case where there is no supplier booking confirmation attached to a flight fare we generate one on
	 * the fly.
	 */
	@Override
	public SupplierBookingConfirmation retrieveSupplierBookingConfirmationForOnlineAndOfflineFlightFare(
			FlightFare flightFare) throws UnknownFlightFareException {
		// Only the no-confirmation case falls back to generation. A fare id that does not exist
		// still propagates as UnknownFlightFareException.
		try {
			return retrieveSupplierBookingConfirmationForFlightFare(flightFare.getFlightFareId());
		} catch (NoCorrespondingSupplerBookingConfirmationException e) {
			return createASupplierBookingEntityForOfflineFlights(flightFare);
		}
	}

	@Override
	public SupplierBookingConfirmation retrieveSupplierBookingConfirmationForOnlineAndOfflineAccommodation(
			Accommodation accommodation) throws UnknownAccomodationException {
		try {
			// The accommodation is keyed by getBookingId, the same id the fallback uses to build
			// its URIs.
			return retrieveSupplierBookingConfirmationForAccommodation(accommodation.getBookingId());
		} catch (NoCorrespondingSupplerBookingConfirmationException e) {
			return createASupplierBookingEntityForOfflineAccommodation(accommodation);
		}
	}

	@Override
	public SupplierBookingConfirmation retrieveSupplierBookingConfirmationForOnlineAndOfflineVehicles(Carrental carrental)
			throws UnknownCarRentalException {
		try {
			// Car rentals are keyed by getRentalid. Both the CAR_RENTAL and the TRANSFER records
			// from the trip search arrive here.
			return retrieveSupplierBookingConfirmationForCarRental(carrental.getRentalid());
		} catch (NoCorrespondingSupplerBookingConfirmationException e) {
			return createASupplierBookingEntityForOfflineCarRental(carrental);
		}
	}
	
	/**
	 *
	 * This method returns the supplier booking confirmations for the given trip. If there is no supplier
	 * booking confirmation for a product then it is generated on the fly.
	 */
	@Override
	public FindSupplierBookingConfirmationsOnTripResponse findSupplierBookingConfirmationsOnTrip(FindSupplierBookingConfirmationsOnTripRequest findSupplierBookingConfirmationsOnTripRequest)
			throws UnknownTrip {
		try {
			// A null trip id is rejected at once, with the same UnknownTrip message used when the
			// flight service does not know the trip.
			if(findSupplierBookingConfirmationsOnTripRequest.getTripId() == null){
				throw new UnknownTrip("This trip doesn't exists: " + findSupplierBookingConfirmationsOnTripRequest.getTripId(), findSupplierBookingConfirmationsOnTripRequest.getTripId());
			}
			List<SupplierBookingConfirmation> supplierBookingConfirmationlist = new ArrayList<>();
			// All four blocks append to one list, so the order is flights, then accommodations,
			// then car rentals, then transfers.
			supplierBookingConfirmationlist.addAll(getFlightSupplierBookingConfirmations(
					flightService
							.findAllFlightFaresOnATrip(
									new FindFlightFaresOnTripRequest(findSupplierBookingConfirmationsOnTripRequest.getTripId(), Boolean.TRUE))
							.getFlightFares()));
			supplierBookingConfirmationlist
					.addAll(getAccommodationSupplierBookingConfirmations(hotelService.findAccommodationByTripId(
							findSupplierBookingConfirmationsOnTripRequest.getTripId(), Boolean.TRUE)));
			// Car rentals and transfers come from the same service call, separated by
			// CarSupplierType, and share one conversion method.
			supplierBookingConfirmationlist.addAll(getCarRentalSupplierBookingConfirmations(
					carRentalService.findCarRentalsByTripId(findSupplierBookingConfirmationsOnTripRequest.getTripId(),
							Boolean.TRUE, CarSupplierType.CAR_RENTAL)));
			supplierBookingConfirmationlist.addAll(getCarRentalSupplierBookingConfirmations(
					carRentalService.findCarRentalsByTripId(findSupplierBookingConfirmationsOnTripRequest.getTripId(),
							Boolean.TRUE, CarSupplierType.TRANSFER)));
			// A confirmation that holds several of the trip's products is listed once.
			return new FindSupplierBookingConfirmationsOnTripResponse(new ArrayList<>(new LinkedHashSet<>(supplierBookingConfirmationlist)));
		} catch (UnknownTripException e) {
			// The flight service's UnknownTripException is turned into the UnknownTrip this
			// interface declares.
			throw new UnknownTrip("This trip doesn't exists: " + findSupplierBookingConfirmationsOnTripRequest.getTripId(), findSupplierBookingConfirmationsOnTripRequest.getTripId());
		} catch (UnknownFlightFareException | UnknownAccomodationException | UnknownCarRentalException e) {
			// A product the trip listed but the id lookup could not find is logged here. It is
			// then rethrown unchecked so the method declares only UnknownTrip.
			logger.log(Level.SEVERE,
					"We were unable to retrieve a supplier booking confirmation for the trip with id "
							+ findSupplierBookingConfirmationsOnTripRequest.getTripId(),
					e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Converts fares in order, one confirmation per fare. An empty list gives an empty result, and
	 * the first unknown fare stops the loop with its exception.
	 */
	private List<SupplierBookingConfirmation> getFlightSupplierBookingConfirmations(List<FlightFare> flightFares)
			throws UnknownFlightFareException {
		List<SupplierBookingConfirmation> supplierBookingConfirmations = new ArrayList<>();
		for (FlightFare flightFare : flightFares) {
			supplierBookingConfirmations.add(retrieveSupplierBookingConfirmationForOnlineAndOfflineFlightFare(flightFare));
		}
		return supplierBookingConfirmations;
	}

	/**
	 * Same per-item conversion for accommodations, stopping at the first unknown accommodation.
	 */
	private List<SupplierBookingConfirmation> getAccommodationSupplierBookingConfirmations(
			List<Accommodation> accommodationList) throws UnknownAccomodationException {
		List<SupplierBookingConfirmation> supplierBookingConfirmations = new ArrayList<>();
		for (Accommodation accommodation : accommodationList) {
			supplierBookingConfirmations.add(retrieveSupplierBookingConfirmationForOnlineAndOfflineAccommodation(accommodation));
		}
		return supplierBookingConfirmations;
	}

	/**
	 * Used for both car rentals and transfers, stopping at the first unknown rental.
	 */
	private List<SupplierBookingConfirmation> getCarRentalSupplierBookingConfirmations(
			List<Carrental> carrentals) throws UnknownCarRentalException {
		List<SupplierBookingConfirmation> supplierBookingConfirmations = new ArrayList<>();
		for (Carrental carrental : carrentals) {
			supplierBookingConfirmations.add(retrieveSupplierBookingConfirmationForOnlineAndOfflineVehicles(carrental));
		}
		return supplierBookingConfirmations;
	}

	/**
	 * Generates a supplied booking confirmation entity for a simple flight fare.
	 */
	@Override
	public SupplierBookingConfirmation createASupplierBookingEntityForOfflineFlights(FlightFare fare) {
		// Returns null for a null fare. Through the OnlineAndOffline method, a null fare fails
		// earlier, when its id is read.
		if (fare == null) {
			return null;
		} else {
			SupplierBookingConfirmation flightSupplierBookingConfirmation = new SupplierBookingConfirmation();
			// The URI is the booking/flight prefix plus the fare id, so fare 42 always gives a URI
			// ending in /42. This URI is also the key retrieveSupplierBookingConfirmation looks
			// up.
			flightSupplierBookingConfirmation
					.setUri("http://www.travel-booking.example/booking/flight/" + fare.getFlightFareId());
			flightSupplierBookingConfirmation.getFlights().add(fare);
			// The supplier is the reservation's booking engine and stays unset without a
			// reservation. The PNR becomes the supplier reference only when a reservation system
			// record exists.
			if (fare.getReservation() != null) {
				flightSupplierBookingConfirmation.setSupplier(fare.getReservation().getBookingEngine());
			}
			if (fare.getTravelReservationSystem() != null) {
				flightSupplierBookingConfirmation.setSupplierReference(fare.getTravelReservationSystem().getPnr());
			}
			// Each generated confirmation gets its own invoice, built from the same fare.
			flightSupplierBookingConfirmation.setSupplierInvoice(generateSupplierInvoiceForFlightFare(fare));
			return flightSupplierBookingConfirmation;
		}
	}

	/**
	 * Generates a supplier invoice entity for a simple flight fare.
	 */
	private SupplierInvoice generateSupplierInvoiceForFlightFare(FlightFare fare) {
		SupplierInvoice supplierInvoice = new SupplierInvoice();
		// The amount is the fare's total and the status is set straight to Settled. Trip id and
		// source are copied only when the fare has a reservation.
		supplierInvoice.setAmount(fare.getTotalFare());
		supplierInvoice.setSettlementStatus(SettlementStatus.Settled);
		// The invoice URI mirrors the confirmation URI, with invoice in place of booking, and uses
		// the same fare id.
		supplierInvoice.setUri("http://www.travel-booking.example/invoice/flight/" + fare.getFlightFareId());
		if (fare.getReservation() != null) {
			supplierInvoice.setTrip_id(fare.getReservation().getTrip_id());
			supplierInvoice.setSource(fare.getReservation().getBookingEngine());
		}
		return supplierInvoice;
	}


	/**
	 * Generates a supplied booking confirmation entity for an accommodation
	 */
	public SupplierBookingConfirmation createASupplierBookingEntityForOfflineAccommodation(
			Accommodation accommodation) {
		if (accommodation == null) {
			return null;
		} else {
			SupplierBookingConfirmation accommodationSupplierBookingConfirmation = new SupplierBookingConfirmation();
			accommodationSupplierBookingConfirmation
					.setUri("http://www.travel-booking.example/booking/accommodation/" + accommodation.getBookingId());
			// The accommodation goes into the hotels collection of the new confirmation.
			accommodationSupplierBookingConfirmation.getHotels().add(accommodation);
			if (accommodation.getReservation() != null) {
				accommodationSupplierBookingConfirmation.setSupplier(accommodation.getReservation().getBookingEngine());
			}
			// Set without a null check, so the reference is whatever the accommodation holds, null
			// included.
			accommodationSupplierBookingConfirmation.setSupplierReference(accommodation.getReservationNumber());
			accommodationSupplierBookingConfirmation.setSupplierInvoice(generateSupplierInvoiceForAccommodation(accommodation));
			return accommodationSupplierBookingConfirmation;
		}
	}

	/**
	 * Generates a supplier invoice entity for an accommodation.
	 */
	private SupplierInvoice generateSupplierInvoiceForAccommodation(Accommodation accommodation) {
		SupplierInvoice supplierInvoice = new SupplierInvoice();
		// The invoice amount uses the accommodation's after-tax total.
		supplierInvoice.setAmount(accommodation.getTotalAfterTax());
		supplierInvoice.setSettlementStatus(SettlementStatus.Settled);
		// Invoice URI built from the booking id, matching the confirmation URI's key.
		supplierInvoice.setUri("http://www.travel-booking.example/invoice/accommodation/" + accommodation.getBookingId());
		if (accommodation.getReservation() != null) {
			supplierInvoice.setTrip_id(accommodation.getReservation().getTrip_id());
			supplierInvoice.setSource(accommodation.getReservation().getBookingEngine());
		}
		return supplierInvoice;
	}
	
	/**
	 * Generates a supplied booking confirmation entity for a car rental
	 */
	public SupplierBookingConfirmation createASupplierBookingEntityForOfflineCarRental(
			Carrental carrental) {
		if (carrental == null) {
			return null;
		} else {
			SupplierBookingConfirmation carRentalSupplierBookingConfirmation = new SupplierBookingConfirmation();
			carRentalSupplierBookingConfirmation
					.setUri("http://www.travel-booking.example/booking/carrental/" + carrental.getRentalid());
			// The rental goes into the cars collection whether it is a car rental or a transfer.
			carRentalSupplierBookingConfirmation.getCars().add(carrental);
			if (carrental.getReservation() != null) {
				carRentalSupplierBookingConfirmation.setSupplier(carrental.getReservation().getBookingEngine());
			}
			// The supplier reference comes straight from the rental's reservation number, with no
			// null check.
			carRentalSupplierBookingConfirmation.setSupplierReference(carrental.getReservationnumber());
			carRentalSupplierBookingConfirmation.setSupplierInvoice(generateSupplierInvoiceForCarRental(carrental));
			return carRentalSupplierBookingConfirmation;
		}
	}

	
	/**
	 * Generates a supplier invoice entity for a car rental.
	 */
	private SupplierInvoice generateSupplierInvoiceForCarRental(Carrental carrental) {
		SupplierInvoice supplierInvoice = new SupplierInvoice();
		// The amount comes from getRentalcostincl, and the status is Settled.
		supplierInvoice.setAmount(carrental.getRentalcostincl());
		supplierInvoice.setSettlementStatus(SettlementStatus.Settled);
		// Invoice URI uses the carrental segment plus the rental id, mirroring the confirmation
		// URI.
		supplierInvoice.setUri("http://www.travel-booking.example/invoice/carrental/" + carrental.getRentalid());
		if (carrental.getReservation() != null) {
			supplierInvoice.setTrip_id(carrental.getReservation().getTrip_id());
			supplierInvoice.setSource(carrental.getReservation().getBookingEngine());
		}
		return supplierInvoice;
	}
	
	/**
	 * Instance field, set up when each bean instance is created, before any of the methods above
	 * can run.
	 */
	Logger logger = Logger.getLogger(SupplierBookingConfirmationEntityManagerImpl.class.getName());

}
