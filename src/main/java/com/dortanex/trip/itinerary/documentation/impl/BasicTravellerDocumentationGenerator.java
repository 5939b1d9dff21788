/*
 * Builds the traveller documentation for one trip: an itinerary of active travel services, support
 * contacts, the corporate travel request and the agent who booked the trip. generateDocumentation
 * first calls generateItineraryDocument. That method turns the requested traveller ids into Person
 * records once, then passes them to each transform method. Each transform method fetches one kind
 * of booking for the trip, keeps the records that pass its status filter, and converts each
 * through its injected transformer. The converted services go into one itinerary list, which is
 * then sorted by commencement time. Collaborators are injected fields, and the public setters let
 * a caller replace them. Most lookup failures are logged and skipped, so a missing piece leaves a
 * gap rather than failing the whole document.
 */
package com.dortanex.trip.itinerary.documentation.impl;

import com.dortanex.accommodationprovider.AccommodationProviderNotFoundException;
import com.dortanex.contact.support.DetermineSupportContactsRequest;
import com.dortanex.contact.support.DetermineSupportContactsResponse;
import com.dortanex.contact.support.SupportContact;
import com.dortanex.contact.support.SupportContacts;
import com.dortanex.contact.support.UnknownCompanyException;
import com.dortanex.contact.support.UnknownRoleException;
import com.dortanex.currency.CurrencyService;
import com.dortanex.parking.impl.entity.ParkingServiceLocal;
import com.dortanex.rail.RailTransit;
import com.dortanex.requisition.GetTripRequirementRequest;
import com.dortanex.requisition.GetTripRequirementResponse;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.transIT.tools.comparators.ServiceCommenceTimeComparator;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.contact.ConditionallyAvailableContacts;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.payment.CurrencyProvisioning;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.taxi.ChaufferDrivenVehicle;
import com.dortanex.transit._2008a.time.CurrentTimeFallsWithinOperatingHours;
import com.dortanex.transit._2011a.parking.Parking;
import com.dortanex.transit._2014a.traveller.documentation.TravellerDocumentation;
import com.dortanex.transit.transformation.accommodation.CorporateToTransITAccommodationTransformer;
import com.dortanex.transit.transformation.accommodation.GenerateTransITAccomodationRequest;
import com.dortanex.transit.transformation.currency.CorporateToTransITCurrencyTransformer;
import com.dortanex.transit.transformation.currency.GenerateTransITCurrencyRequest;
import com.dortanex.transit.transformation.flight.CorporateToTransITFlightTransformer;
import com.dortanex.transit.transformation.flight.GenerateTransITFlightRequest;
import com.dortanex.transit.transformation.parking.CorporateToTransITParkingTransformer;
import com.dortanex.transit.transformation.parking.GenerateTransITParkingRequest;
import com.dortanex.transit.transformation.person.CorporatePersonToTransITTransformer;
import com.dortanex.transit.transformation.person.GenerateTransITPersonRequest;
import com.dortanex.transit.transformation.person.GenerateTransITPersonResponse;
import com.dortanex.transit.transformation.rail.CorporateToTransITRailTransformer;
import com.dortanex.transit.transformation.rail.GenerateTransITRailRequest;
import com.dortanex.transit.transformation.vehicleBasedTransIT.CorporateToTransITChaufferDrivenVehicleTransformer;
import com.dortanex.transit.transformation.vehicleBasedTransIT.CorporateToTransITVehicleHireTransformer;
import com.dortanex.transit.transformation.vehicleBasedTransIT.GenerateTransITVehicleBasedTransitRequest;
import com.dortanex.trip.itinerary.documentation.GenerateTravellerDocumentationRequest;
import com.dortanex.trip.itinerary.documentation.GenerateTravellerDocumentationResponse;
import com.dortanex.trip.itinerary.documentation.TravellerDocumentationGenerator;
import com.dortanex.trip.itinerary.documentation.UnknownTripException;

import dataTransferObject.currencyProvisioning.CurrencyProvisioningDTO;
import dataTransferObject.parking.ParkingDTO;
import dataTransferObject.rail.RailTransitDTO;

import entity.Person;
import entity.Trip;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.carRental.Carrental;
import entity.flight.FlightSector;
import entity.location.GPSLocator;
import entity.location.Locator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;

import session.service.DetermineCurrentlyAssignedAgentForTripRequest;
import session.service.DetermineCurrentlyAssignedAgentForTripResponse;
import session.service.HotelServiceLocal;
import session.service.PersonDoesNotExistException;
import session.service.PersonServiceLocal;
import session.service.TripServiceLocal;
import session.service.UnknownTrip;
import session.service.flight.FindFlightSectorsOnTripRequest;
import session.service.flight.FlightServiceLocal;
import session.service.vehicleRental.cars.CarRentalServiceLocal;

/**
 * Basic Traveller Documentation Generator implementation. Retrieve details for
 * each travel service and generate a transitXML document accordingly.
 * 
 */
@Stateless
@Local(TravellerDocumentationGenerator.class)
public class BasicTravellerDocumentationGenerator implements TravellerDocumentationGenerator {

	/**
	 * Supplies the Trip used for support contacts and the agent currently assigned to the trip.
	 */
	@Inject
	TripServiceLocal tripService;

	/**
	 * Supplies the flight sectors of a trip; its UnknownTripException is caught and logged by
	 * transformActiveFlightsToTransIT.
	 */
	@Inject
	FlightServiceLocal flightService;

	/**
	 * Used for two lookups: the trip's accommodation records and each hotel's provider details
	 * (URI and locators).
	 */
	@Inject
	HotelServiceLocal hotelService;

	/**
	 * Shared by two methods: the one-argument trip lookup feeds vehicle hires, and the
	 * TRANSFER-filtered lookup feeds chauffeur-driven vehicles.
	 */
	@Inject
	CarRentalServiceLocal carRentalServiceLocal;

	@Inject
	ParkingServiceLocal parkingServiceLocal;

	/**
	 * Inside transformActiveRailtoTransIT, the loop variable of the same name hides this field, so
	 * there the name means the DTO being converted.
	 */
	@Inject
	RailTransit railTransit;

	@Inject
	CurrencyService currencyService;

	@Inject
	PersonServiceLocal personServiceLocal;

	/**
	 * Resolves the support contacts for a company and role; used only by
	 * generateSupportContactDetails.
	 */
	@Inject
	SupportContacts supportContacts;

	@Inject
	CorporatePersonToTransITTransformer corporatePersonToTransITTransformer;

	@Inject
	CorporateToTransITFlightTransformer corporateToTransITFlightTransformer;

	@Inject
	CorporateToTransITAccommodationTransformer corporateToTransITAccommodationTransformer;

	@Inject
	CorporateToTransITVehicleHireTransformer corporateToTransITVehicleHireTransformer;

	@Inject
	CorporateToTransITChaufferDrivenVehicleTransformer corporateToTransITChaufferDrivenVehicleTransformer;

	@Inject
	CorporateToTransITParkingTransformer corporateToTransITParkingTransformer;

	@Inject
	CorporateToTransITRailTransformer corporateToTransITRailTransformer;

	@Inject
	CorporateToTransITCurrencyTransformer corporateToTransITCurrencyTransformer;

	/**
	 * Looked up by trip id to copy the corporate travel request onto the document; a null response
	 * is tolerated.
	 */
	@Inject
	TripRequirements tripRequirements;

	/**
	 * Fills the document in a fixed order: itinerary, support contacts, corporate travel request,
	 * then bookedBy. Any UnknownTrip raised inside the try discards the partly built document and
	 * surfaces as UnknownTripException carrying the same trip id.
	 */
	@Override
	public GenerateTravellerDocumentationResponse generateDocumentation(
			GenerateTravellerDocumentationRequest generateTravellerDocumentationRequest)
			throws UnknownTripException {

		TravellerDocumentation travellerDocumentation = new TravellerDocumentation();
		// All steps share one try and run in order. If the support contact lookup throws
		// UnknownTrip, the caller gets UnknownTripException instead of a document.
		try {
			// Generate Trip Arrangements
			travellerDocumentation
					.setTripArrangements(
							generateItineraryDocument(generateTravellerDocumentationRequest));
			
			// Generate Support contact details
			travellerDocumentation
					.getSupportContact()
					.addAll(generateSupportContactDetails(generateTravellerDocumentationRequest
							.getTripId()));

			// Skipped silently when either the response or its trip requirement is null; the
			// corporate travel request is then left unset.
			GetTripRequirementResponse getTripRequirementResponse = tripRequirements
					.getTripRequirement(new GetTripRequirementRequest(generateTravellerDocumentationRequest.getTripId()));

			if (getTripRequirementResponse != null && getTripRequirementResponse.getTripRequirement() != null) {
				travellerDocumentation.setCorporateTravelRequest(
						getTripRequirementResponse.getTripRequirement().getCorporateTravelRequest());				
			}
			
			//Generate bookedBy
			DetermineCurrentlyAssignedAgentForTripResponse determineCurrentlyAssignedAgentForTripResponse = tripService
					.determineCurrentlyAssignedAgentForTrip(new DetermineCurrentlyAssignedAgentForTripRequest(
							generateTravellerDocumentationRequest.getTripId()));						
			
			//bookedBy is only set when an agent is assigned to the trip.
	
			if (determineCurrentlyAssignedAgentForTripResponse.getPersonInfo() != null) {
				// The agent's person info is converted with the same transformer used for
				// travellers; if the transformer returns null, bookedBy stays unset.
				GenerateTransITPersonResponse generateTransITPersonResponse = corporatePersonToTransITTransformer
						.mapTravellerToTransit(new GenerateTransITPersonRequest(determineCurrentlyAssignedAgentForTripResponse.getPersonInfo()));
				if (generateTransITPersonResponse !=  null) {
					travellerDocumentation.setBookedBy(generateTransITPersonResponse.getTraveller());
				}

			}

		} catch (UnknownTrip e) {
			// Logged before rethrowing so the trip id is recorded on the server even though the
			// caller only gets the API exception.
			logger.log(Level.SEVERE,
					"Trip doesn't exist with tripId: "
							+ generateTravellerDocumentationRequest.getTripId());
			throw new UnknownTripException(generateTravellerDocumentationRequest.getTripId());
		}
		return new GenerateTravellerDocumentationResponse(travellerDocumentation);
	}

	/**
	 * Travellers are resolved once here and shared by every service type. The order of the addAll
	 * calls does not shape the result, because the combined list is sorted at the end. For
	 * example, a hotel check-in starting before a flight ends up ahead of it after the sort.
	 */
	public Itinerary generateItineraryDocument(
			GenerateTravellerDocumentationRequest generateTravellerDocumentationRequest) {
		List<Person> travellers = retrieveTravellerDetails(generateTravellerDocumentationRequest
				.getTravellerIds());

		// Generate an itinerary document from active travel services on the
		// trip for each traveller
		// Flights
		Itinerary itinerary = new Itinerary();
		// Each call returns a fresh list that is appended to the itinerary's own service list, so
		// all service types end up in one mixed list.
		itinerary
				.getService()
				.addAll(transformActiveFlightsToTransIT(
						travellers,
						generateTravellerDocumentationRequest.getTripId()));
		// Hotels
		itinerary
				.getService()
				.addAll(transformActiveAccommodationToTransIT(
						travellers,
						generateTravellerDocumentationRequest.getTripId()));
		// Car Rentals
		itinerary
				.getService()
				.addAll(transformActiveCarRentaltoTransIT(
						travellers,
						generateTravellerDocumentationRequest.getTripId()));
		// Transfers come from the same car rental service as vehicle hires, but through the
		// TRANSFER-filtered lookup, and are converted to chauffeur-driven vehicles.
		itinerary
				.getService()
				.addAll(transformActiveCarRentaltoChaufferDrivenVehicleTransIT(
						travellers,
						generateTravellerDocumentationRequest.getTripId()));
		// Parking
		itinerary
				.getService()
				.addAll(transformActiveParkingtoTransIT(
						travellers,
						generateTravellerDocumentationRequest.getTripId()));

		// Rail reservations
		itinerary
				.getService()
				.addAll(transformActiveRailtoTransIT(
						travellers,
						generateTravellerDocumentationRequest.getTripId()));
		// Currency Provisioning
		itinerary
				.getService()
				.addAll(transformActiveCurrencyProvisioningtoTransIT(
						travellers,
						generateTravellerDocumentationRequest.getTripId()));

		// Sorts the itinerary's live list in place, so the returned itinerary already holds the
		// ordered services.
		Collections.sort(itinerary.getService(),
				new ServiceCommenceTimeComparator());

		return itinerary;
	}

	/**
	 * A sector is kept only if its fare status type is "active", its ticketed flag equals 1, and
	 * its passenger has a person id. It is then converted once for every traveller in the list
	 * whose id matches that passenger. The whole traveller list is passed to the transformer, not
	 * just the matching traveller.
	 */
	public List<Flight> transformActiveFlightsToTransIT(
			List<Person> travellers, Long tripId) {
		List<Flight> transITFlights = new ArrayList<Flight>();
		// Starts as an immutable empty list so that an unknown trip leaves the loop below with
		// nothing to iterate, giving an empty result.
		List<FlightSector> flightSectors = Collections.emptyList();

		try {
			// If the flight service reports the trip as unknown, the error is only logged and
			// flights are omitted; the rest of the document is still built.
			flightSectors = flightService.findAllFlightSectorsOnATrip(
					new FindFlightSectorsOnTripRequest(tripId))
					.getFlightSectors();
		} catch (session.service.flight.UnknownTripException e) {
			logger.log(Level.SEVERE, "Trip doesn't exist, tripId: " + tripId);
		}

		for (FlightSector flightSector : flightSectors) {
			// Filter out only active travel services
			if (flightSector.getFare() != null
					&& flightSector.getFare().getStatus() != null
					&& flightSector.getFare().getStatus().getType() != null
					&& flightSector.getFare().getStatus().getType()
							.equals("active")
					&& flightSector.getFare().getTicketed() != null
					&& flightSector.getFare().getTicketed().equals(1)
					&& flightSector.getFare().getPassenger() != null
					&& flightSector.getFare().getPassenger().getPerson() != null
					&& flightSector.getFare().getPassenger().getPerson()
							.getPersonId() != null) {

				// With an empty traveller list, no sector matches and no flights are produced. If
				// the same id appears twice in the list, the matching sector is converted twice.
				for (Person specifiedTraveller : travellers) {
					if (specifiedTraveller != null
							&& specifiedTraveller.getPersonId() != null
							&& specifiedTraveller.getPersonId().equals(
									flightSector.getFare().getPassenger()
											.getPerson().getPersonId())) {

						// For each valid flight, generate the equivalent TransIt
						// Flight instance
						com.dortanex.util.collections.Collections.safeAdd(
								transITFlights,
								new Flight[] { corporateToTransITFlightTransformer
										.transformFlight(
												new GenerateTransITFlightRequest(
														flightSector,
														travellers, null))
										.getFlight() });
					}

				}

			}
		}
		return transITFlights;
	}

	/**
	 * A booking is kept when its reservation status type is "active" and it names a hotel id. It
	 * is converted only if that hotel's provider is found and has a URI and at least one locator.
	 * Bookings that fail any of these checks are left out without an error.
	 */
	public List<Accomodation> transformActiveAccommodationToTransIT(
			List<Person> travellers, Long tripId) {
		List<Accomodation> transITAccommodationList = new ArrayList<Accomodation>();

		List<Accommodation> accommodationList = hotelService
				.findAccommodationByTripId(tripId);

		for (Accommodation accommodation : accommodationList) {
			if (accommodation != null
					&& accommodation.getResStatus() != null
					&& accommodation.getResStatus().getType() != null
					&& accommodation.getResStatus().getType()
							.equals("active")
					&& accommodation.getMeansOfBookingHotel() != null
					&& accommodation.getMeansOfBookingHotel().getHotel() != null
					&& accommodation.getMeansOfBookingHotel().getHotel()
							.getHotelId() != null) {

				// Stays null when the provider lookup throws, which makes the check below skip
				// this booking.
				AccommodationProvider accommodationProvider = null;

				try {
					accommodationProvider = hotelService
							.getAccommodationProviderDetails(accommodation
									.getMeansOfBookingHotel().getHotel()
									.getHotelId());
				} catch (AccommodationProviderNotFoundException e) {

					logger.log(Level.SEVERE,
							"Accommodation provider doesn't exist, hotelId: "
									+ accommodation.getMeansOfBookingHotel()
											.getHotel().getHotelId());
				}

				// Passed to the transformer as null when none of the provider's locators is a
				// GPSLocator.
				GPSLocator gpsLocator = null;

				// The isEmpty and size checks test the same condition. Both require at least one
				// locator before conversion.
				if (accommodationProvider != null
						&& accommodationProvider.getUri() != null
						&& accommodationProvider.getLocation() != null
						&& !accommodationProvider.getLocation().getLocators().isEmpty()
						&& accommodationProvider.getLocation().getLocators().size() > 0) {
					// The last GPSLocator in iteration order wins; earlier ones are overwritten.
					for (Locator locator : accommodationProvider
							.getLocation().getLocators()) {
						if (locator instanceof GPSLocator) {
							gpsLocator = (GPSLocator) locator;
						}
					}

					// The provider's URI and the optional GPS locator travel with the booking and
					// the full traveller list into the transformer request.
					com.dortanex.util.collections.Collections
							.safeAdd(transITAccommodationList,
									new Accomodation[] { corporateToTransITAccommodationTransformer
											.transformAccomodation(
													new GenerateTransITAccomodationRequest(
															accommodation,
															accommodationProvider
																	.getUri(),
															gpsLocator,
															travellers))
											.getAccommodation() });

				}

			}
		}
		return transITAccommodationList;
	}

	/**
	 * A rental is kept when its status and resStatus are non-null and resStatus is any value other
	 * than 2. A rental with no status is dropped.
	 */
	public List<VehicleHire> transformActiveCarRentaltoTransIT(
			List<Person> travellers, Long tripId) {
		List<VehicleHire> vehicleHireList = new ArrayList<VehicleHire>();
		// The one-argument lookup; the TRANSFER-filtered variant with the extra boolean feeds
		// transformActiveCarRentaltoChaufferDrivenVehicleTransIT instead.
		List<Carrental> carrentals = carRentalServiceLocal
				.findCarRentalsByTripId(tripId);

		for (Carrental carrental : carrentals) {
			// Filter out only active travel services
			if (carrental.getStatus() != null
					&& carrental.getStatus().getResStatus() != null
					&& carrental.getStatus().getResStatus().intValue() != 2) {
				com.dortanex.util.collections.Collections
						.safeAdd(vehicleHireList,
								new VehicleHire[] { corporateToTransITVehicleHireTransformer
										.transFormVehicleHire(
												new GenerateTransITVehicleBasedTransitRequest(
														carrental, travellers))
										.getVehicleHire() });
			}
		}
		return vehicleHireList;
	}

	/**
	 * Applies the same resStatus rule as vehicle hire: non-null and not 2. The result is read
	 * through getTransfer on the transformer's response.
	 */
	public List<ChaufferDrivenVehicle> transformActiveCarRentaltoChaufferDrivenVehicleTransIT(
			List<Person> travellers, Long tripId) {
		List<ChaufferDrivenVehicle> chaufferDrivenVehicleList = new ArrayList<ChaufferDrivenVehicle>();
		// The true flag and CarSupplierType.TRANSFER narrow the lookup to transfer bookings; the
		// rows are still Carrental entities.
		List<Carrental> transfers = carRentalServiceLocal
				.findCarRentalsByTripId(tripId, true, session.service.vehicleRental.cars.CarSupplierType.TRANSFER);

		for (Carrental transfer : transfers) {
			// Filter out only active travel services
			if (transfer.getStatus() != null
					&& transfer.getStatus().getResStatus() != null
					&& transfer.getStatus().getResStatus().intValue() != 2) {
				com.dortanex.util.collections.Collections
						.safeAdd(chaufferDrivenVehicleList,
								new ChaufferDrivenVehicle[] { corporateToTransITChaufferDrivenVehicleTransformer
										.transformChaufferDrivenVehicle(
												new GenerateTransITVehicleBasedTransitRequest(
														transfer, travellers))
										.getTransfer() });
			}
		}
		return chaufferDrivenVehicleList;
	}

	/**
	 * Each DTO wraps a parking entity. The status filter reads through getParking, and only the
	 * unwrapped entity is passed to the transformer.
	 */
	public List<Parking> transformActiveParkingtoTransIT(
			List<Person> travellers, Long tripId) {
		List<Parking> parkingList = new ArrayList<Parking>();
		// Fetched as DTOs by trip id; a DTO with a null parking entity is skipped by the filter
		// below.
		List<ParkingDTO> parkings = parkingServiceLocal
				.findParkingDTOsByTripId(tripId);

		for (ParkingDTO parking : parkings) {
			// Filter out only active Parking instances
			if (parking.getParking() != null
					&& parking.getParking().getStatus() != null
					&& parking.getParking().getStatus().getResStatus() != null
					&& parking.getParking().getStatus().getResStatus()
							.intValue() != 2) {
				com.dortanex.util.collections.Collections
						.safeAdd(parkingList,
								new Parking[] { corporateToTransITParkingTransformer
										.transformParking(
												new GenerateTransITParkingRequest(
														parking.getParking(),
														travellers))
										.getParking() });
			}

		}
		return parkingList;
	}

	/**
	 * Returns the transformer's 2013b rail type, which is different from the RailTransit service
	 * type of the injected field. The loop keeps reservations whose status is present and whose
	 * resStatus is not 2.
	 */
	public List<com.dortanex.transit._2013b.rail.RailTransit> transformActiveRailtoTransIT(
			List<Person> travellers, Long tripId) {
		List<com.dortanex.transit._2013b.rail.RailTransit> railTransitList = new ArrayList<com.dortanex.transit._2013b.rail.RailTransit>();
		// Here the name still refers to the injected field, because the loop variable that hides
		// it is declared only on the next statement.
		List<RailTransitDTO> railTransits = railTransit
				.findRailReservations(tripId);

		for (RailTransitDTO railTransit : railTransits) {
			// Filter out only active RailReservation instances
			if (railTransit.getRailTransit() != null
					&& railTransit.getRailTransit().getStatus() != null
					&& railTransit.getRailTransit().getStatus().getResStatus()
							.intValue() != 2) {
				com.dortanex.util.collections.Collections
						.safeAdd(railTransitList,
								new com.dortanex.transit._2013b.rail.RailTransit[] { corporateToTransITRailTransformer
										.transformRail(
												new GenerateTransITRailRequest(
														railTransit
																.getRailTransit(),
														travellers))
										.getRailTransit() });
			}
		}

		return railTransitList;
	}

	/**
	 * Every record the currency service returns is converted, whatever its state, so cancelled or
	 * inactive records are not separated here.
	 */
	public List<CurrencyProvisioning> transformActiveCurrencyProvisioningtoTransIT(
			List<Person> travellers, Long tripId) {
		List<CurrencyProvisioning> currencyProvisioningList = new ArrayList<CurrencyProvisioning>();
		List<CurrencyProvisioningDTO> currencyProvisionings = currencyService
				.findCurrencyDTOsByTripId(tripId);

		for (CurrencyProvisioningDTO currencyProvisioning : currencyProvisionings) {
			// Currency provisioning is not filtered by status
			com.dortanex.util.collections.Collections
					.safeAdd(currencyProvisioningList,
							new CurrencyProvisioning[] { corporateToTransITCurrencyTransformer
									.transformCurrency(
											new GenerateTransITCurrencyRequest(
													currencyProvisioning,
													travellers))
									.getCurrencyProvisioning() });
		}

		return currencyProvisioningList;
	}

	/**
	 * Looks up support contacts for the trip's company in the "traveller" role and wraps each as a
	 * conditionally available contact. UnknownTrip from getTrip propagates to the caller. Company
	 * and role lookup failures are only logged and return whatever list was built, which is empty
	 * when the lookup itself throws.
	 */
	public List<ConditionallyAvailableContacts> generateSupportContactDetails(
			Long tripId) throws UnknownTrip {
		Trip trip = tripService.getTrip(tripId);

		// Look at all the support contacts of the trip's company and package
		// their contact information
		List<ConditionallyAvailableContacts> conditionallyAvailableContacts = new ArrayList<ConditionallyAvailableContacts>();
		try {
			// The company's merchant id and the fixed role string "traveller" select which support
			// contacts apply.
			DetermineSupportContactsResponse determineSupportContactsResponse = supportContacts
					.determineSupportContacts(new DetermineSupportContactsRequest(
							trip.getCompany().getMerchant_id(), "traveller"));

			for (SupportContact supportContact : determineSupportContactsResponse
					.getSupportContacts()) {
				// Every support contact yields one entry, even when it has no contact detail; such
				// an entry carries only a name and operating hours.
				ConditionallyAvailableContacts conditionallyAvailableContact = new ConditionallyAvailableContacts();
				conditionallyAvailableContact.setName(supportContact.getName());

				// Phone and email are added independently, so an entry may hold zero, one or two
				// contact methods, phone first.
				if (supportContact.getContactDetail() != null) {
					// Include all available means of contacting support
					if (supportContact.getContactDetail().getPhone() != null) {
						Telephone telephone = new Telephone();
						telephone.setLocalNumber(supportContact
								.getContactDetail().getPhone());
						conditionallyAvailableContact.getContact().add(
								telephone);
					}
					if (supportContact.getContactDetail().getEmail() != null) {
						EMail eMail = new EMail();
						eMail.setAddress(supportContact.getContactDetail()
								.getEmail());
						conditionallyAvailableContact.getContact().add(eMail);
					}
				}
				// Contact is available during its operating hours
				CurrentTimeFallsWithinOperatingHours currentTimeFallsWithinOperatingHours = new CurrentTimeFallsWithinOperatingHours();
				currentTimeFallsWithinOperatingHours.setOperatingHours(supportContact.getOperatingHours());
				conditionallyAvailableContact
						.setAvailableIf(currentTimeFallsWithinOperatingHours);

				conditionallyAvailableContacts.add(conditionallyAvailableContact);
			}
		} catch (UnknownCompanyException e) {
			logger.log(Level.SEVERE, "The company with companyId "
					+ trip.getCompany().getMerchant_id() + " doesn't exist.");
		} catch (UnknownRoleException e) {
			logger.log(Level.SEVERE, "The role Employee doesn't exist.");
		}

		return conditionallyAvailableContacts;
	}

	/**
	 * Keeps the order of the ids. Ids that raise PersonDoesNotExistException are logged and
	 * dropped, so the result can be shorter than the input. For example, ids [5, 9] where 9 is
	 * unknown give a one-element list. Duplicate ids are looked up and added again.
	 */
	private List<Person> retrieveTravellerDetails(List<Long> travellerIds) {
		List<Person> travellerList = new ArrayList<Person>();
		for (Long travellerId : travellerIds) {
			try {
				travellerList.add(personServiceLocal
						.findPersonById(travellerId));
			} catch (PersonDoesNotExistException e) {
				logger.log(Level.SEVERE, "The traveller with personId "
						+ travellerId + " doesn't exist.");
			}
		}

		return travellerList;
	}

	/**
	 * Replaces the injected SupportContacts used by generateSupportContactDetails.
	 */
	public void setSupportContacts(SupportContacts supportContacts) {
		this.supportContacts = supportContacts;
	}

	/**
	 * Replaces the trip service used for trip lookup and agent assignment.
	 */
	public void setTripService(TripServiceLocal tripService) {
		this.tripService = tripService;
	}

	/**
	 * Replaces the source of currency provisioning DTOs.
	 */
	public void setCurrencyService(CurrencyService currencyService) {
		this.currencyService = currencyService;
	}

	/**
	 * Replaces the converter applied to every currency provisioning record.
	 */
	public void setCorporateToTransITCurrencyTransformer(
			CorporateToTransITCurrencyTransformer corporateToTransITCurrencyTransformer) {
		this.corporateToTransITCurrencyTransformer = corporateToTransITCurrencyTransformer;
	}

	/**
	 * Exposes the rail transformer currently in use.
	 */
	public CorporateToTransITRailTransformer getCorporateToTransITRailTransformer() {
		return corporateToTransITRailTransformer;
	}

	/**
	 * Replaces the rail converter used by transformActiveRailtoTransIT.
	 */
	public void setCorporateToTransITRailTransformer(
			CorporateToTransITRailTransformer corporateToTransITRailTransformer) {
		this.corporateToTransITRailTransformer = corporateToTransITRailTransformer;
	}

	/**
	 * Exposes the injected rail service, not a converted reservation.
	 */
	public RailTransit getRailTransit() {
		return railTransit;
	}

	/**
	 * Replaces the rail service that supplies reservations by trip id.
	 */
	public void setRailTransit(RailTransit railTransit) {
		this.railTransit = railTransit;
	}

	/**
	 * Replaces the flight service whose UnknownTripException is caught per call.
	 */
	public void setFlightService(FlightServiceLocal flightService) {
		this.flightService = flightService;
	}

	/**
	 * Replaces the converter applied once per matching traveller per sector.
	 */
	public void setCorporateToTransITFlightTransformer(
			CorporateToTransITFlightTransformer corporateToTransITFlightTransformer) {
		this.corporateToTransITFlightTransformer = corporateToTransITFlightTransformer;
	}

	/**
	 * Replaces the hotel service used for both bookings and provider details.
	 */
	public void setHotelService(HotelServiceLocal hotelService) {
		this.hotelService = hotelService;
	}

	/**
	 * Replaces the converter that receives the booking, URI, GPS locator and travellers.
	 */
	public void setCorporateToTransITAccommodationTransformer(
			CorporateToTransITAccommodationTransformer corporateToTransITAccommodationTransformer) {
		this.corporateToTransITAccommodationTransformer = corporateToTransITAccommodationTransformer;
	}

	/**
	 * Replaces the service shared by the vehicle hire and transfer lookups.
	 */
	public void setCarRentalServiceLocal(
			CarRentalServiceLocal carRentalServiceLocal) {
		this.carRentalServiceLocal = carRentalServiceLocal;
	}

	/**
	 * Replaces the converter for non-transfer car rentals.
	 */
	public void setCorporateToTransITVehicleHireTransformer(
			CorporateToTransITVehicleHireTransformer corporateToTransITVehicleHireTransformer) {
		this.corporateToTransITVehicleHireTransformer = corporateToTransITVehicleHireTransformer;
	}

	/**
	 * Replaces the converter for transfer bookings.
	 */
	public void setCorporateToTransITChaufferDrivenVehicleTransformer(
			CorporateToTransITChaufferDrivenVehicleTransformer corporateToTransITChaufferDrivenVehicleTransformer) {
		this.corporateToTransITChaufferDrivenVehicleTransformer = corporateToTransITChaufferDrivenVehicleTransformer;
	}

	/**
	 * Replaces the service that supplies parking DTOs.
	 */
	public void setParkingServiceLocal(ParkingServiceLocal parkingServiceLocal) {
		this.parkingServiceLocal = parkingServiceLocal;
	}

	/**
	 * Replaces the converter given the unwrapped parking entity.
	 */
	public void setCorporateToTransITParkingTransformer(
			CorporateToTransITParkingTransformer corporateToTransITParkingTransformer) {
		this.corporateToTransITParkingTransformer = corporateToTransITParkingTransformer;
	}

	/**
	 * Replaces the service that resolves traveller ids in retrieveTravellerDetails.
	 */
	public void setPersonServiceLocal(PersonServiceLocal personServiceLocal) {
		this.personServiceLocal = personServiceLocal;
	}

	/**
	 * Created per instance as part of field initialisation, which runs before any method is
	 * called. That is why the methods above can log through it even though it is declared after
	 * them.
	 */
	Logger logger = Logger
			.getLogger(BasicTravellerDocumentationGenerator.class.getName());
}
