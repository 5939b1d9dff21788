/*
 * Turns a CorporateTravelRequest into a persisted Trip, plus one flight, accommodation or car-hire
 * request row for each service of a matching type. The public method reads the order, reason,
 * services, participants, requestor, cost allocation and optional booking agent, and builds the
 * Trip. While doing so it collects child requests in three local lists. Each of the three private
 * helpers maps one service subtype to its request entity. Only after the Trip is persisted and its
 * id is read back are the traveller map and the child requests stamped with that id and passed to
 * their own services. Any exception on the way is printed and replaced by
 * InsufficientInformationException.
 */
package com.dortanex.transit._2008a.persistence.service;

import com.dortanex.costCentre.CostCentreService;
import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Locator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.TimeFrame;
import com.dortanex.transit._2008a.TravelRequirement;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.corporate.CompanyComponentInfo;
import com.dortanex.transit._2008a.corporate.CompanyCostAllocation;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.EventType;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.corporate.Reason;
import com.dortanex.transit._2008a.entities.Affiliation;
import com.dortanex.transit._2008a.entities.Employment;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.location.NamedAddress;
import com.dortanex.transit._2008a.location.Region;
import com.dortanex.transit._2008a.rental.Car;
import com.dortanex.transit._2008a.rental.CarClass;
import com.dortanex.transit._2008a.rental.Transmission;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit._2008a.vehicle.Vehicle;
import com.dortanex.transit._2008a.vehicle.VehicleBasedTransit;

import entity.Employee;
import entity.EventTypes;
import entity.Item;
import entity.Lob;
import entity.Merchants;
import entity.Person;
import entity.TravelAgency;
import entity.Trip;
import entity.TripStatus;
import entity.TripTravellerMap;
import entity.accommodation.AccomodationRequest;
import entity.carRental.CarHireRequest;
import entity.flight.FlightRequest;

import java.sql.Timestamp;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

import session.service.AccomodationRequestServiceLocal;
import session.service.CarHireServiceLocal;
import session.service.FlightRequestServiceLocal;
import session.service.PersonServiceLocal;
import session.service.TravelAgencyServiceLocal;
import session.service.TravelAgentServiceLocal;
import session.service.TripServiceLocal;
import session.service.TripStatusServiceLocal;
import session.service.TripTravellerMapServiceLocal;
import session.service.WorkStatusServiceLocal;
import session.service.merchant.MerchantsServiceLocal;

import utility.person.URIManager;

/**
 * Stateless session bean exposed through the local interface. The container injects the entity
 * manager and the service beans declared below.
 */
@Stateless
@Local(PersistCorporateTravelRequest.class)
public class PersistCorporateTravelRequestImplementation implements
		PersistCorporateTravelRequest {

	/**
	 * The logger category is the interface class, not this implementation.
	 */
	Logger logger = Logger.getLogger(PersistCorporateTravelRequest.class);

	@PersistenceContext
	EntityManager entityManager;

	@EJB
	PersonServiceLocal personService;

	@EJB
	CostCentreService lobService;

	@EJB
	MerchantsServiceLocal merchantService;

	@EJB
	TripStatusServiceLocal tripStatusService;
	
	@EJB
	WorkStatusServiceLocal workStatusService;

	@EJB
	TravelAgentServiceLocal travelAgentService;

	@EJB
	TravelAgencyServiceLocal travelAgencyService;

	@EJB
	TripServiceLocal tripService;

	@EJB
	TripTravellerMapServiceLocal tripTravellerMapService;

	@EJB
	FlightRequestServiceLocal flightRequestService;

	@EJB
	AccomodationRequestServiceLocal accomodationRequestService;

	@EJB
	CarHireServiceLocal carHireRequestService;

	@EJB
	PersonServiceLocal personServiceLocal;

	/**
	 * Builds everything in memory first and writes the Trip before its dependants, because each
	 * dependant needs the Trip's id. Every failure is caught at the bottom and reported as
	 * InsufficientInformationException. This includes null parts of the request, failed casts,
	 * failed lookups and the bare Exception thrown for a participant without a URI.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void persistCorporateTravelRequest(
			CorporateTravelRequest travelRequest)
			throws InsufficientInformationException {
		
		try {
			List<FlightRequest> flightRequestList = new ArrayList<FlightRequest>();
			List<AccomodationRequest> accomodationRequestList = new ArrayList<AccomodationRequest>();
			List<CarHireRequest> carHireRequestList = new ArrayList<CarHireRequest>();
			
			Trip trip = new Trip();
			// get travel order number and company
			String orderNumber = "";
			String companyName = "";
			List<Order> orderList = travelRequest.getOrder();
			// Only the first order is read, and any later orders are ignored. Without orders, both
			// the order number and the company name passed to the lookup stay empty strings.
			if (orderList != null && orderList.size() > 0) {
		orderNumber = orderList.get(0).getOrderNumber();
		companyName = orderList.get(0).getCompany();
		}
			trip.setTravel_order_num(orderNumber);
			//get Company
			Merchants merchant = merchantService.getCompanyByURI(companyName);
			trip.setCompany(merchant);
			
			// get reason
			Reason reason = travelRequest.getReason();
			// The reason is required. If it is null, this throws NullPointerException, which the
			// outer catch turns into InsufficientInformationException.
			String tripReason = reason.getReason();
			trip.setTrip_reason(tripReason);
			
			EventType event = reason.getEventType();
			// The text from event.toString() must match an EventTypes constant name exactly,
			// otherwise valueOf throws IllegalArgumentException and the request is rejected.
			EventTypes eventType = EventTypes.valueOf(event.toString());
			trip.setEventTypes(eventType);

			Timestamp created = new Timestamp(System.currentTimeMillis());
			trip.setCreated(created);
			
			// The same Timestamp instance is used for both the created and the request-creation
			// date, so they hold the same instant.
			trip.setReqCreationDate(created);
			
			// Both are overwritten for every participant of every service, so after the loop they
			// hold the last participant seen. If no service has participants, both stay null.
			Employee employee = null;
			Person person = null;
			TravelRequirement travel = travelRequest.getTravel();
			Itinerary itinerary = travel.getRequired();
			List<Service> serviceList = itinerary.getService();
			java.sql.Timestamp earliestStart = null;
			java.sql.Timestamp latestEnd = null;
			// The trip keeps the earliest start and the latest end across all services.
			for (Service service : serviceList) {
				TimeFrame commence = service.getTimeFrame();
				// These casts assume each service has a BoundedTimeFrame whose commence point is a
				// DateTimePoint. Any other type throws ClassCastException.
				BoundedTimeFrame boundedTime = (BoundedTimeFrame) commence;
				DateTimePoint dtpCommence = (DateTimePoint) boundedTime
						.getCommence();
				// The current time given to the constructor is replaced at once by setTime, so
				// only the commence instant counts.
				java.sql.Timestamp tripStartDate =
		new java.sql.Timestamp(System.currentTimeMillis());
			tripStartDate.setTime(dtpCommence
						.getDateTime().toGregorianCalendar().getTimeInMillis());
				// Example: a flight runs day 3 09:00 to 11:00 and a hotel runs day 3 14:00 to day
				// 5 10:00. The trip then starts day 3 09:00 and ends day 5 10:00.
				if (earliestStart == null || tripStartDate.before(earliestStart)) {
					earliestStart = tripStartDate;
					trip.setStart_date(tripStartDate);
				}
				
				java.sql.Timestamp tripEndDate = new
		java.sql.Timestamp(System.currentTimeMillis());
				DateTimePoint dtpArrival = (DateTimePoint) boundedTime.getComplete();
				// A service without a complete point ends at its commence instant, so it can still
				// move the trip end forward.
				if(dtpArrival != null){
			tripEndDate.setTime(dtpArrival.getDateTime().toGregorianCalendar().getTimeInMillis());
			} else {
					tripEndDate.setTime(dtpCommence.getDateTime().toGregorianCalendar().getTimeInMillis());
			}
				if (latestEnd == null || tripEndDate.after(latestEnd)) {
					latestEnd = tripEndDate;
					trip.setEnd_date(tripEndDate);
				}

				List<Entity> participantList = service.getParticipant();
				if (participantList != null && participantList.size() > 0) {
					for (Entity participant : participantList) {
						// A participant with a null or blank URI throws a bare Exception, and the
						// whole request is rejected as insufficient information.
						if (participant.getUri() != null
								&& !participant.getUri().trim().equals("")) {
							person = personService
									.getPersonEntity(URIManager
											.getPersonIdFromPersonURI(participant
													.getUri()));
							// Takes whichever employment the collection's iterator yields first. A
							// person with no employment leaves the employee null.
							employee = !person.getEmploymentDetails().isEmpty() ? person
									.getEmploymentDetails().iterator().next()
									: null;
						} else {
							throw new Exception();
						}
					}
				}

				// Services of other types still contribute dates and participants but produce no
				// request row.
				if (service instanceof com.dortanex.transit._2008a.flight.Flight) {
					Flight flight = (Flight) service;
					FlightRequest flightRequest = createFlightRequest(flight);
					flightRequestList.add(flightRequest);
				} else if (service instanceof Accomodation) {
					Accomodation accomodation = (Accomodation) service;
					AccomodationRequest accomodationRequest = createAccomodationRequest(accomodation);
					accomodationRequestList.add(accomodationRequest);
				} else if (service instanceof VehicleBasedTransit) {
					VehicleBasedTransit vehicleBasedTransit = (VehicleBasedTransit) service;
					CarHireRequest carHireRequest = createCarHireRequest(vehicleBasedTransit);
					carHireRequestList.add(carHireRequest);
				}
			}
					
			//Set Employee 
			trip.setTravellerEmployee(employee);
			
			//BOOKER
			
			Person booker = personServiceLocal
					.getPersonEntity(URIManager
							.getPersonIdFromPersonURI(travelRequest.getRequestor().getUri()));
			// The booker's first employment is used as both booker and manager. A booker with no
			// employment makes next() throw NoSuchElementException, which rejects the request.
			trip.setBookerEmployee(booker.getEmploymentDetails().iterator().next());
			
			//set manager employee
			trip.setManagerEmployee(booker.getEmploymentDetails().iterator().next());
			
			//SetPerson to tripTravellerMap
			TripTravellerMap tripTravellerMap = new TripTravellerMap();
			// The person is the last participant found in the loop. The map's trip id is filled in
			// only after the Trip is persisted.
			tripTravellerMap.setPerson(person);
			tripTravellerMap.setPrimaryTraveller(true);
			
			Item item = new Item();
			String costCentre = "";
			List<CompanyCostAllocation> costAllocationList = travelRequest
					.getCostAllocation();
			if (costAllocationList != null && costAllocationList.size() > 0) {
				// Each allocation overwrites costCentre, so the last one wins. A null payment
				// responsibility sets it to null, and with no allocations it stays an empty
				// string.
				for (CompanyCostAllocation costAlloc : costAllocationList) {
				CompanyComponentInfo companyComponentInfo = costAlloc
							.getPaymentResponsibility();
				costCentre = companyComponentInfo != null ? companyComponentInfo
							.getName()
							: null;
			}
			}
			// The merchant from the company lookup must be non-null here, or getMerchant_id throws
			// and the request is rejected.
			Lob lob = lobService.getLobByNameAndCompanyId(costCentre, merchant
					.getMerchant_id());
			item.setCostCentre(lob);

			trip.setItem(item);

			TripStatus tripStatus = null;
			// a new trip request starts with trip status 6
			tripStatus = tripStatusService.getTripStatus(6L);
			trip.setTripStatus(tripStatus);

			// get desiredBookingAgent which is optional
			Entity entity = travelRequest.getDesiredBookingAgent();
			// An agency is set only when the agent is a Person given without a URI whose first
			// affiliation is an Employment. The employer string is then looked up as the agency's
			// merchant URI. A person agent with a URI sets no agency.
			if (entity != null
					&& entity instanceof com.dortanex.transit._2008a.entities.Person) {
				com.dortanex.transit._2008a.entities.Person personAgent = (com.dortanex.transit._2008a.entities.Person) entity;
				String personUri = personAgent.getUri();
				if (personUri == null || personUri.trim().equals("")) {
					List<Affiliation> affiliations = personAgent
							.getAffiliation();
					if (affiliations != null && !affiliations.isEmpty()) {
						Affiliation affiliation = affiliations.iterator()
								.next();
						if (affiliation instanceof Employment) {
							String uri = ((Employment) affiliation)
									.getEmployer();
							TravelAgency travelAgency = travelAgencyService
									.findTravelAgencyByMerchantUri(uri);
							trip.setTravelAgency(travelAgency);

						}
					}
				}
			}
					
			Long tripId = 0L;
			// The id read right after persist is stamped on the traveller map and on every child
			// request, so this call must come before all of them.
			entityManager.persist(trip);
			tripId = trip.getTrip_id();
			tripTravellerMap.setTripId(tripId);
	tripTravellerMapService.persistTripTravellerMap(tripTravellerMap);

			// save Flight,Car,Acc
			if (flightRequestList.size() > 0) {
				for (FlightRequest flightRequest : flightRequestList) {
					flightRequest.setTripID(tripId);
					flightRequestService.persistFlightRequest(flightRequest);
				}
			}

			if (accomodationRequestList.size() > 0) {
				for (AccomodationRequest accomodationRequest : accomodationRequestList) {
					accomodationRequest.setTripID(tripId);
					accomodationRequestService
							.persistAccomodationRequest(accomodationRequest);
				}
			}

			if (carHireRequestList.size() > 0) {
				for (CarHireRequest carHireRequest : carHireRequestList) {
					carHireRequest.setTripID(tripId);
					Long carHireId = carHireRequestService
							.persistCarHireRequest(carHireRequest);
					// Prints the id returned by the car-hire service to standard error.
					System.err.println("CarHireRequest persisted... "
							+ carHireId);
				}
			}
		} catch (Exception e) {
			// The original exception, including the IllegalStateException raised by the
			// accommodation mapping, appears only in this printed trace. The thrown exception
			// carries no cause.
			e.printStackTrace();
			throw new InsufficientInformationException();
		}
	}

	/**
	 * Maps a vehicle-based service to a car-hire request covering dates, rental days, class,
	 * transmission and pickup and drop-off places. It assumes a bounded time frame, a Car vehicle
	 * and non-null from and to locations.
	 */
	private CarHireRequest createCarHireRequest(VehicleBasedTransit vehicleBasedTransit) {
		CarHireRequest carHireRequest = new CarHireRequest();

		TimeFrame commence = vehicleBasedTransit.getTimeFrame();
		BoundedTimeFrame boundedTime = (BoundedTimeFrame) commence;
		DateTimePoint dtpCommence = (DateTimePoint) boundedTime.getCommence();
		 Timestamp rentalDate = new
				java.sql.Timestamp(System.currentTimeMillis());
		rentalDate.setTime(dtpCommence.getDateTime().toGregorianCalendar().getTimeInMillis());
		carHireRequest.setRentalDate(rentalDate);

		Timestamp dropOffDateTime = new
				java.sql.Timestamp(System.currentTimeMillis());
		DateTimePoint dtpArrival = (DateTimePoint) boundedTime.getComplete();
			if(dtpArrival != null){
				dropOffDateTime.setTime(dtpArrival.getDateTime().toGregorianCalendar().getTimeInMillis());
			} else {
				// Without a complete point, drop-off equals pickup, which gives zero elapsed time
				// below.
				dropOffDateTime.setTime(dtpCommence.getDateTime().toGregorianCalendar().getTimeInMillis());
			}
			carHireRequest.setDropoffDateTime(dropOffDateTime);

			// The elapsed milliseconds are divided by 86,400,000 with integer division, so partial
			// days are dropped and the result is raised to at least 1. Example: pickup day 1 09:00
			// and drop-off day 3 08:00 is 47 hours, which gives 1 day. Day 1 09:00 to day 3 10:00
			// gives 2.
			Long milliSecs = new Long(carHireRequest.getDropoffDateTime().getTime() - carHireRequest.getRentalDate().getTime());
			Long days = milliSecs/(1000*60*60*24); 
			carHireRequest.setDays(days.intValue() > 0 ? days.intValue() : 1);
		Vehicle vehicle = vehicleBasedTransit.getVehicle();
		Car car = (Car) vehicle;
		CarClass carClass = car.getClazz();
		// The maximum class is set only when an industry class is present, and otherwise is left
		// unset.
		if (carClass != null && carClass.getIndustryClass() != null) {
			String industryCarClass = carClass.getIndustryClass().toString();
			carHireRequest
					.setMaximumClass(industryCarClass != null ? industryCarClass
							.toString()
							: "");
		}
		Transmission transmission = car.getTransmission();
		// A missing transmission is stored as the literal "Any".
		carHireRequest
				.setTransmission(transmission != null ? transmission
						.toString() : "Any");

		Location from = vehicleBasedTransit.getFrom();
		List<Locator> fromLocatorList = from.getLocator();
		if (fromLocatorList != null && fromLocatorList.size() > 0) {
			// Only the first locator is used. A locator that is not a NamedAddress leaves every
			// pickup field unset. The locale fills both the pickup location and the rental point,
			// and a blank country defaults to "South Africa".
			Locator fromLocator = fromLocatorList.get(0);
			if (fromLocator instanceof NamedAddress) {
				NamedAddress fromNamedAddress = (NamedAddress) fromLocator;
				carHireRequest.setPickupLocation(fromNamedAddress.getLocale());
				carHireRequest.setRentalPoint(fromNamedAddress.getLocale());
				carHireRequest
						.setPickupCountry(fromNamedAddress.getCountry() == null
								|| fromNamedAddress.getCountry().trim().equals(
										"") ? "South Africa" : fromNamedAddress
								.getCountry());
			}
		}

		Location to = vehicleBasedTransit.getTo();
		List<Locator> toLocatorList = to.getLocator();
		if (toLocatorList != null && toLocatorList.size() > 0) {
			// Mirrors the pickup rule: first locator only, locale as drop-off location, and a
			// blank country defaults to "South Africa".
			Locator toLocator = toLocatorList.get(0);
			if (toLocator instanceof NamedAddress) {
				NamedAddress toNamedAddress = (NamedAddress) toLocator;
				carHireRequest.setDropoffLocation(toNamedAddress.getLocale());
				carHireRequest
						.setDropoffCountry(toNamedAddress.getCountry() == null
								|| toNamedAddress.getCountry().trim().equals("") ? "South Africa" : toNamedAddress.getCountry());
			}
		}

		return carHireRequest;
	}

	/**
	 * Errors here are printed and rethrown, so the caller rejects the whole request.
	 */
	private AccomodationRequest createAccomodationRequest(Accomodation accomodation) {
		// Check-in comes from the commence point. Check-out comes from the complete point, or
		// falls back to check-in when there is none.
		AccomodationRequest accomodationRequest = new AccomodationRequest();
		try{
			TimeFrame commence = accomodation.getTimeFrame();
		
		BoundedTimeFrame boundedTime = (BoundedTimeFrame) commence;
			DateTimePoint dtpCommence = (DateTimePoint) boundedTime.getCommence();
			java.sql.Timestamp checkInDate = new
				java.sql.Timestamp(System.currentTimeMillis());
			checkInDate.setTime(dtpCommence
						.getDateTime().toGregorianCalendar().getTimeInMillis());
			accomodationRequest.setCheckInDate(checkInDate);
			
		java.sql.Timestamp checkOutDate = new
				java.sql.Timestamp(System.currentTimeMillis());
			DateTimePoint dtpArrival = (DateTimePoint) boundedTime.getComplete();
			if(dtpArrival != null){
				checkOutDate.setTime(dtpArrival.getDateTime().toGregorianCalendar().getTimeInMillis());
			} else {
				checkOutDate.setTime(dtpCommence.getDateTime().toGregorianCalendar().getTimeInMillis());
			}
			accomodationRequest.setCheckOutDate(checkOutDate);
			
			if (accomodation.getServiceProvider() != null
					&& !accomodation.getServiceProvider().equals("")) {
		// The hotel name receives the provider's URI, not a display name.
		accomodationRequest.setHotelName(accomodation.getServiceProvider().getUri());
			}

		if(accomodation.getLocation()!=null){
				// Each region overwrites the previous one, so the last region's URI is kept. The
				// region list must be non-null, or the loop throws.
				for(Region region:accomodation.getLocation().getRegion()){
				accomodationRequest.setHotelRegion(region.getUri());
			}	
		}
			// Unlike car hire, this is not raised to a minimum. Nights count calendar days, so
			// check-in 14:00 on day 1 and check-out 10:00 on day 3 is 2. A missing check-out gives 0.
			Long days = ChronoUnit.DAYS.between(accomodationRequest.getCheckInDate().toLocalDateTime().toLocalDate(), accomodationRequest.getCheckOutDate().toLocalDateTime().toLocalDate());
			accomodationRequest.setDays(days.intValue());
		} catch(Exception e){
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
		return accomodationRequest;
	}

	/**
	 * Maps a flight to a request holding departure and arrival IATA codes, departure instant,
	 * maximum seat class and flight number. Both ends must be Airport locations, or the casts
	 * throw.
	 */
	private FlightRequest createFlightRequest(Flight flight) {
		FlightRequest flightRequest = new FlightRequest();

		Location fromLocation = flight.getFrom();
		Airport fromAirport = (Airport) fromLocation;
		flightRequest.setDeparturePoint(fromAirport.getIataCode());

		Location toLocation = flight.getTo();
		Airport toAirport = (Airport) toLocation;
		flightRequest.setArrivalPoint(toAirport.getIataCode());

		TimeFrame commence = flight.getTimeFrame();
		BoundedTimeFrame boundedTime = (BoundedTimeFrame) commence;
		DateTimePoint dtpCommence = (DateTimePoint) boundedTime.getCommence();
		java.sql.Timestamp flightDepartureDate = new
				java.sql.Timestamp(System.currentTimeMillis());
			flightDepartureDate.setTime(dtpCommence.getDateTime().toGregorianCalendar().getTimeInMillis());
		flightRequest.setFlightDate(flightDepartureDate);

		List<SeatConfiguration> seatConfigList = flight.getSeat();
		if (seatConfigList != null && seatConfigList.size() > 0) {
			String code = "";
			// Only the first seat configuration is read. A non-blank provider-specific class,
			// trimmed, wins over the industry class value. If the provider class is blank and
			// there is no industry class, the maximum class is an empty string.
			SeatClass seatClass = seatConfigList.get(0).getClazz();
			if (seatClass.getProviderSpecificClass() == null
					|| seatClass.getProviderSpecificClass().trim().equals("")) {
				IndustrySeatClass industrySeatClass = seatClass
						.getIndustryClass();
				if (industrySeatClass != null) {
					code = industrySeatClass.value();
				}
			} else {
			if (seatClass.getProviderSpecificClass() != null)
					code = seatClass.getProviderSpecificClass().trim();
			}
			flightRequest.setMaximumClass(code);
		}
		
		// a departure at exactly midnight is treated as no specific time
		GregorianCalendar gc = new GregorianCalendar();
		// The check uses the JVM's default time zone, so only 00:00:00 local time counts as
		// midnight. Any other departure leaves the departure time unset in this method.
		gc.setTimeInMillis(flightDepartureDate.getTime());
		if (gc.get(Calendar.HOUR_OF_DAY) == 0 && gc.get(Calendar.MINUTE) ==  0 && gc.get(Calendar.SECOND) == 0)
		flightRequest.setDepartureTime("Any");
		flightRequest.setFlightNumber(flight.getNumber());
		
		return flightRequest;
	}

}
