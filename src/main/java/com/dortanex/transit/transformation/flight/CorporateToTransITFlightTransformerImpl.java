/*
 * Builds a TransIT Flight from a corporate FlightSector plus the request's travellers and airline
 * merchant. transformFlight copies the sector's identity, airports, times, stops, airlines,
 * aircraft, meal and confirmation number through the generate methods. Each of these returns null,
 * or an empty object, when its input is missing. Only when the sector's fare has a passenger and
 * the request lists travellers does it call the injected person transformer. The seat and ticket
 * confirmation that follow are then tied to the first mapped participant.
 */
package com.dortanex.transit.transformation.flight;

import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.ParticipantConfirmation;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.dining.ServedMeal;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.entities.PersonName;
import com.dortanex.transit._2008a.flight.Aircraft;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.location.GPSLocator;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit.transformation.person.CorporatePersonToTransITTransformer;
import com.dortanex.transit.transformation.person.GenerateTransITPersonsRequest;
import com.dortanex.util.collections.Collections;

import entity.Merchants;
import entity.SupplierMeal;
import entity.flight.AirlineClass;
import entity.flight.Airlines;
import entity.flight.FlightSector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.xml.datatype.XMLGregorianCalendar;

import utility.person.URIManager;

/**
 * As a stateless bean, one instance may serve any caller; this works because the only field is the
 * injected transformer.
 */
@Stateless
public class CorporateToTransITFlightTransformerImpl implements
		CorporateToTransITFlightTransformer {

	@Inject
	CorporatePersonToTransITTransformer corporatePersonToTransITTransformer;

	/**
	 * 
	 * @param generateTransITFlightRequest
	 * @return A GenerateTransITFlightResponse wrapping the TransIT flight built
	 *         from the request's flight sector.
	 */
	@Override
	public GenerateTransITFlightResponse transformFlight(
			final GenerateTransITFlightRequest generateTransITFlightRequest) {

		// The request must carry a sector: it is dereferenced on the next lines without a check.
		final FlightSector flightSector = generateTransITFlightRequest
				.getFlightSector();

		final Flight transITFlight = new Flight();
		// The id is turned into its string form, and the URI below appends the same id to a fixed
		// base, so the two stay in step.
		transITFlight.setId(flightSector.getFlightId() + "");
		transITFlight
				.setUri("http://www.transit-provider.example/flight/sector/"
						+ flightSector.getFlightId());
		transITFlight.setFrom(generateAirport(flightSector.getDepartureAirport()));
		transITFlight.setTo(generateAirport(flightSector.getArrivalAirport()));
		transITFlight.setTimeFrame(generateTimeFrame(flightSector));
		// The via list holds one placeholder Airport per stop, with no code or name, since the
		// sector gives only a stop count.
		Collections.safeAdd(transITFlight.getVia(),
				new Collection[] { generateViaList(flightSector.getStops()) });
		// The marketing and the outsourced airline are each built with the request's merchant, so
		// both providers take the same URI when it has a web address; a null airline yields null.
		transITFlight.setServiceProvider(generateServiceProvider(
				flightSector.getMarketingAirline(),
				generateTransITFlightRequest.getAirline()));
		Collections.safeAdd(transITFlight.getOutsourcedServiceProvider(),
				new ServiceProvider[] { generateServiceProvider(flightSector.getOursourcedAirline(),
						generateTransITFlightRequest.getAirline()) });
		transITFlight.setNumber(flightSector.getFlightNumber());
		transITFlight.setVehicle(generateAirCraft(flightSector.getEquipment()));
		Collections.safeAdd(transITFlight.getServiceArrangement(),
				new Service[] { generateMeals(flightSector.getSupplierMeal()) });
		// Comes from the fare's vendor locator, or is null when the sector has no fare.
		transITFlight
				.setServiceProviderConfirmationNumber(determineServiceProviderConfirmationNumber(flightSector));

		// Participants are mapped only when the fare names a passenger and the request has at
		// least one traveller; otherwise the flight carries no participants, seat or participant
		// confirmation.
		if (flightSector.getFare() != null
				&& flightSector.getFare().getPassenger() != null
				&& generateTransITFlightRequest.getTravellers() != null
				&& !generateTransITFlightRequest.getTravellers().isEmpty()) {

			// The mapped travellers are appended first because the seat and confirmation steps
			// read getParticipant and depend on it being filled.
			transITFlight
					.getParticipant()
					.addAll(corporatePersonToTransITTransformer
							.mapTravellersToTransit(
									new GenerateTransITPersonsRequest(
											generateTransITFlightRequest
													.getTravellers()))
							.getTravellers());

			// The seat uses the airline's own class code and the industry seat class, and is
			// assigned to the first participant only.
			Collections
					.safeAdd(transITFlight.getSeat(),
							new SeatConfiguration[] { generateIndustrySeatClass(
									flightSector.getFlightClass(),
									flightSector.getIndustrySeatClass(),
									transITFlight.getParticipant()) });

			// The fare's ticket number is likewise linked to the first participant; other
			// travellers get no confirmation.
			Collections.safeAdd(transITFlight.getParticipantConfirmation(),
					new ParticipantConfirmation[] { generateParticipantConfirmation(
							transITFlight.getParticipant(),
							flightSector.getFare().getTicketNumber()) });

		}

		return new GenerateTransITFlightResponse(transITFlight);
	}

	public String determineServiceProviderConfirmationNumber(
			final FlightSector flightSector) {

		if (flightSector.getFare() != null) {
			return flightSector.getFare().getVendorLocator();
		}

		return null;

	}

	public List<Airport> generateViaList(int stops) {

		List<Airport> viaList = new ArrayList<>();

		// A stop count of zero or less makes no iterations and returns an empty list; three stops
		// give three entries.
		for (int i = 0; i < stops; i++) {
			viaList.add(new Airport());
		}

		return viaList;

	}

	public ParticipantConfirmation generateParticipantConfirmation(
			final List<Entity> persons, final String ticketNumber) {

		// Returns null unless there is at least one person and a ticket number; only
		// persons.get(0) is used, whatever the list size.
		if (persons != null && ticketNumber != null && persons.size() > 0) {

			final ParticipantConfirmation participantConfirmation = new ParticipantConfirmation();
			participantConfirmation.setParticipant(persons.get(0));
			participantConfirmation.setConfirmationNumber(ticketNumber);

			return participantConfirmation;
		}

		return null;
	}

	/**
	 * Builds a participant straight from the fare's passenger person rather than from the
	 * request's travellers, with a URI from URIManager keyed by the person id.
	 */
	public Person generateParticipant(final FlightSector flightSector) {

		// If the flight sector has all the required information, mainly a
		// passenger relation with a valid
		// person for participant mapping.

		if (flightSector.getFare() != null
				&& flightSector.getFare().getPassenger() != null
				&& flightSector.getFare().getPassenger().getPerson() != null) {

			final entity.Person personEntity = flightSector.getFare().getPassenger().getPerson();

			final com.dortanex.transit._2008a.entities.Person participant = new Person();
			participant.setUri(URIManager.generatePersonURI(personEntity
					.getPersonId()));

			// The name information should always be available. This is just
			// another safety precaution to ensure that name info is available
			// else, don't set it.

			if (personEntity.getPersonalDetails().size() > 0) {

				// Name parts come from the first personal-details entry; getPersonalDetails must
				// not return null, because its size is read without a check.
				final PersonName name = new PersonName();
				name.setFirstName(personEntity.getPersonalDetails().get(0)
						.getFname());
				name.setSurName(personEntity.getPersonalDetails().get(0)
						.getSname());

				participant.setName(name);
			}

			return participant;
		}

		return null;

	}

	/**
	 * 
	 * @param flightSector
	 * @return A BoundedTimeFrame, commencing at the departure date and
	 *         completing at the arrival date where these are not null.
	 */
	public BoundedTimeFrame generateTimeFrame(final FlightSector flightSector) {

		// Start and end are filled independently, so a sector with only a departure date yields a
		// frame with a commence point and no complete point.
		BoundedTimeFrame timeFrame = new BoundedTimeFrame();

		if (flightSector.getFlightDepartureDate() != null) {

			final DateTimePoint commenceTimeFrame = new DateTimePoint();
			final GregorianCalendar commenceCal = new GregorianCalendar();
			// The date's epoch milliseconds are set on a calendar in the default time zone before
			// conversion to the XML form.
			commenceCal.setTimeInMillis(flightSector.getFlightDepartureDate()
					.getTime());
			final XMLGregorianCalendar commence = SchemaDateTimeUtility
					.newXMLGregorianCalendar(commenceCal);
			commenceTimeFrame.setDateTime(commence);
			timeFrame.setCommence(commenceTimeFrame);
		}

		if (flightSector.getFlightArrivalDate() != null) {

			final DateTimePoint completeTimeFrame = new DateTimePoint();
			final GregorianCalendar completeCal = new GregorianCalendar();
			completeCal.setTimeInMillis(flightSector.getFlightArrivalDate()
					.getTime());
			final XMLGregorianCalendar complete = SchemaDateTimeUtility
					.newXMLGregorianCalendar(completeCal);
			completeTimeFrame.setDateTime(complete);
			timeFrame.setComplete(completeTimeFrame);
		}

		return timeFrame;

	}

	/**
	 * 
	 * @param supplierMeal
	 * @return If the provided supplierMeal is not null, this method returns a
	 *         valid instance of type ServedMeal, otherwise null.
	 */
	public ServedMeal generateMeals(final SupplierMeal supplierMeal) {

		if (supplierMeal != null) {

			final ServedMeal servedMeal = new ServedMeal();

			// The meal name is copied as is, even when null; a non-null supplier URI becomes the
			// single cuisine entry.
			servedMeal.setName(supplierMeal.getMealName());

			if (supplierMeal.getUri() != null) {
				servedMeal.getCuisine().add(supplierMeal.getUri());
			}

			return servedMeal;
		}

		return null;
	}

	/**
	 * 
	 * @param equipment
	 * @return If the provided equipment is not null, this method returns a
	 *         valid instance of type Aircraft, otherwise null.
	 */
	public Aircraft generateAirCraft(final String equipment) {

		// A null equipment string gives no vehicle; otherwise it becomes the aircraft name.
		if (equipment != null) {

			final Aircraft aircraft = new Aircraft();
			aircraft.setName(equipment);

			return aircraft;
		}

		return null;

	}

	/**
	 * This takes an airline entity and a merchant and constructs a
	 * ServiceProvider instance from transIT.
	 * 
	 * @param airline
	 * @param merchant
	 * @return If the provided airline is not null, this method returns a valid
	 *         ServiceProvider instance, otherwise null.
	 */
	public ServiceProvider generateServiceProvider(final Airlines airline,
			final Merchants merchant) {

		if (airline != null) {

			final ServiceProvider serviceProvider = new ServiceProvider();
			serviceProvider.setName(airline.getName());

			// The airline designator is recorded as an IATA code identifier; without one the
			// provider has a name but no industry identifier.
			if (airline.getFlight_designator() != null) {

				final IndustryIdentifier industryIdentifier = new IndustryIdentifier();
				industryIdentifier
						.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
				industryIdentifier.setIdentifier(airline.getFlight_designator());
				serviceProvider.getIndustryIdentifier().add(industryIdentifier);
			}

			// Only set the URI when the merchant has a web address.

			if (merchant != null && merchant.getUrl() != null
					&& !merchant.getUrl().isEmpty()) {
				serviceProvider.setUri(merchant.getUrl());
			}

			return serviceProvider;
		}

		return null;
	}

	public SeatConfiguration generateIndustrySeatClass(
			final AirlineClass airlineClass,
			final IndustrySeatClass industrySeatClass,
			final List<Entity> persons) {

		// Without an industry seat class nothing is returned, even if the airline class has a
		// code; the passenger stays unset for an empty or null person list.
		if (industrySeatClass != null) {

			final SeatClass seatClass = new SeatClass();

			if (airlineClass != null && airlineClass.getCode() != null) {
				seatClass.setProviderSpecificClass(airlineClass.getCode());
			}

			seatClass.setIndustryClass(industrySeatClass);

			final SeatConfiguration seatConfiguration = new SeatConfiguration();
			seatConfiguration.setClazz(seatClass);

			if (persons != null && persons.size() > 0) {
				seatConfiguration.setPassenger(persons.get(0));
			}

			return seatConfiguration;
		}

		return null;
	}

	/**
	 * This creates a valid Airport instance using the provided parameter.
	 * 
	 * @param airport
	 * @return If the provided airport is not null, this method returns a valid
	 *         Airport instance, otherwise null.
	 */
	public Airport generateAirport(final entity.flight.Airport airport) {

		if (airport != null) {

			final Airport transITAirport = new Airport();
			// IATA code and name are copied even when null.
			transITAirport.setIataCode(airport.getAirportCode());
			transITAirport.setName(airport.getAirportName());

			// If the respective locators are present then add them...
			if (airport.getLatitude() != null && airport.getLongitude() != null) {

				final GPSLocator gpsLocator = new GPSLocator();
				gpsLocator.setLatitude(airport.getLatitude());
				gpsLocator.setLongitude(airport.getLongitude());

				transITAirport.getLocator().add(gpsLocator);
			}

			return transITAirport;
		}

		return null;

	}

	/**
	 * Lets callers supply the person transformer without injection; transformFlight needs it only
	 * inside the participant block.
	 */
	public void setCorporatePersonToTransITTransformer(
			CorporatePersonToTransITTransformer corporatePersonToTransITTransformer) {
		this.corporatePersonToTransITTransformer = corporatePersonToTransITTransformer;
	}

}
