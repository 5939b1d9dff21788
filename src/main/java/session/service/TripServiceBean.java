/*
 * Manages trip records as a stateless session bean. It loads a trip and builds a full TripDTO from
 * many injected services, and it creates trips from DTOs or company orders. It also assigns and
 * unassigns consultants, records fees, other items and policy violations, and runs trip searches.
 * The dashboard queries only build nested AllOfSearch/AnyOfSearch trees and pass them to
 * findTripsByCriteria, which adds role-based limits, turns the tree into native SQL and maps each
 * positional result row to a TripSummaryDTO. Entities fetched through the shared EntityManager
 * stay managed, so setter changes on them are written when the container transaction commits,
 * whether or not merge is called.
 */
package session.service;

import com.dortanex.approval.ApprovalSubmissions;
import com.dortanex.approval.Conclusion;
import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.calendar.utility.CalendarFormatter;
import com.dortanex.constraintViolation.BookingConstraintViolation;
import com.dortanex.constraintViolation.BookingConstraintViolations;
import com.dortanex.constraintViolation.ConstraintViolation;
import com.dortanex.constraintViolation.RecordBookingConstraintViolationRequest;
import com.dortanex.constraintViolation.RecordBookingConstraintViolationResponse;
import com.dortanex.currency.CurrencyService;
import com.dortanex.dashboard.utilities.DashboardResourceUtilities;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.member.Member;
import com.dortanex.parking.impl.entity.ParkingServiceLocal;
import com.dortanex.policy.entity.core.Assertion;
import com.dortanex.policy.entity.core.CompositeAssertion;
import com.dortanex.policy.entity.core.Constraint;
import com.dortanex.policy.util.PolicyTypeCaster;
import com.dortanex.rail.RailTransit;
import com.dortanex.requisition.TripSummaryDTO;
import com.dortanex.requisition.UnknownTripRequirementsException;
import com.dortanex.requisition.consultantAssistance.AssignConsultantToRequestForConsultantAssistanceRequest;
import com.dortanex.requisition.consultantAssistance.ConsultantAssistance;
import com.dortanex.requisition.consultantAssistance.GetAllConsultantAssistanceRequestsForATripRequest;
import com.dortanex.requisition.consultantAssistance.GetAllConsultantAssistanceRequestsForATripResponse;
import com.dortanex.requisition.consultantAssistance.RequestForConsultantAssistance;
import com.dortanex.requisition.consultantAssistance.RequestForConsultantAssistanceStatus;
import com.dortanex.requisition.consultantAssistance.UnAssignConsultantToRequestForConsultantAssistanceRequest;
import com.dortanex.requisition.consultantAssistance.utility.ConsultantAssistanceUtility;
import com.dortanex.services.other.OtherItemServiceLocal;
import com.dortanex.sla.CompanyAgencySLAs;
import com.dortanex.sla.GetRequiredFulfillmentDateTimeRequest;
import com.dortanex.sla.InsufficientInformationException;
import com.dortanex.sla.NoApplicableSLAException;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.contact.CommunicationChannel;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.transit._2008a.contact.TelephoneLineBased;
import com.dortanex.transit._2008a.entities.PersonName;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.persistencesoap.NoBookingConfirmationForInvoice;
import com.dortanex.transit._2008a.persistencesoap.NoSuchInvoice;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.taxi.ChaufferDrivenVehicle;
import com.dortanex.transit._2011a.triprequirements.RetrieveTripRequirementsRequest;
import com.dortanex.transit._2011a.triprequirements.RetrieveTripRequirementsResponse;
import com.dortanex.transit._2011a.triprequirementssoap.TripRequirementsManager;
import com.dortanex.transit.utility.TransitTypeCaster;
import com.dortanex.trip.TripStatusDTO;
import com.dortanex.trip.TripStatusDTOMappingUtility;
import com.dortanex.trip.classification.CrossBorderStatus;
import com.dortanex.trip.costLimit.TripCostLimitService;
import com.dortanex.trip.costLimit.impl.GetTripCostLimitRequest;
import com.dortanex.trip.costLimit.impl.GetTripCostLimitResponse;
import com.dortanex.trip.events.TripAssignedEvent;
import com.dortanex.trip.events.TripFulfilledEvent;
import com.dortanex.trip.notifications.TripContactInfo;
import com.dortanex.trip.notifications.TripRole;
import com.dortanex.vipTraveller.TravellerDoesntExistException;
import com.dortanex.vipTraveller.VipTravellerDTO;

import dataTransferObject.accommodation.AccommodationDTO;
import dataTransferObject.approval.ApprovalSubmissionDTO;
import dataTransferObject.car.CarRentalDTO;
import dataTransferObject.company.CompanyDTO;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.flight.FlightSectorDTO;
import dataTransferObject.person.AgentDTO;
import dataTransferObject.person.PersonDTO;
import dataTransferObject.transfer.TransferDTO;
import dataTransferObject.trip.RequestForConsultantAssistanceDTO;
import dataTransferObject.trip.TripDTO;

import entity.AgencyCorporateLink;
import entity.AutoGenerateOrderNumberScenario;
import entity.Contact;
import entity.Employee;
import entity.EventTypes;
import entity.Item;
import entity.Lob;
import entity.MemberRole;
import entity.Members;
import entity.Merchants;
import entity.OtherItems;
import entity.PaymentMechanism;
import entity.PaymentMechanismOwner;
import entity.Person;
import entity.RelativeSeatPosition;
import entity.SeatConfiguration;
import entity.SupplierBookingConfirmation;
import entity.SupplierMeal;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.TravellerFlightPreference;
import entity.Trip;
import entity.TripFee;
import entity.TripFeeType;
import entity.TripNotes;
import entity.TripStatus;
import entity.TripTravellerMap;
import entity.flight.FlightSector;
import entity.tripRequirements.TripRequirements;
import entity.tripRequirements.TripRequirementsMapping;
import entity.utility.flight.FlightUtility;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.XMLGregorianCalendar;

import org.xml.sax.InputSource;

import session.facade.GetTravelerTripsRequest;
import session.facade.GetTravellerTripsResponse;
import session.facade.TravelAgencyFacadeLocal;
import session.facade.UnknownTraveller;
import session.service.flight.FindFlightSectorsOnTripRequest;
import session.service.flight.FindFlightSectorsOnTripResponse;
import session.service.flight.FlightServiceLocal;
import session.service.flight.UnknownTripException;
import session.service.flight.compare.SortFlightSectorByDepartureDate;
import session.service.merchant.MerchantsServiceLocal;
import session.service.orders.LatestOrder;
import session.service.orders.LatestOrdersForSpecifiedPeriodRequest;
import session.service.orders.LatestOrdersForSpecifiedPeriodResponse;
import session.service.orders.TotalNumberOfOrdersForSpecifiedPeriodRequest;
import session.service.orders.TotalNumberOfOrdersForSpecifiedPeriodResponse;
import session.service.otherItem.OtherItemDTO;
import session.service.trip.search.AllOfSearch;
import session.service.trip.search.AnyOfSearch;
import session.service.trip.search.CriterionQuery;
import session.service.trip.search.InvalidSearchRequest;
import session.service.trip.search.SearchCriterionDetail;
import session.service.trip.search.SearchField;
import session.service.trip.search.SearchOperator;
import session.service.trip.search.SearchTripsByCriteriaRequest;
import session.service.trip.search.SearchingUtility;
import session.service.vehicleRental.cars.CarRentalServiceLocal;

import utility.GenerateIDs;
import utility.TripDatabaseSearch;
import utility.dataobjects.AgentObject;
import utility.dataobjects.CompanyOrder;
import utility.exception.DuplicateOrderNumberException;
import utility.searchobjects.TripSearchParameters;

/**
 * As a stateless bean it keeps no per-caller state between calls. Calls work through the injected
 * collaborators, a few static helpers and the shared persistence context.
 */
@Stateless
@Local(TripServiceLocal.class)
public class TripServiceBean implements TripServiceLocal {

	private final static Logger logger = Logger.getLogger(TripServiceBean.class.getName());

	/**
	 * Container-managed persistence context shared by all methods. Entities it returns stay
	 * managed for the current transaction, which is why many updates below only call setters and
	 * still reach the database.
	 */
	@PersistenceContext
	EntityManager entityManager;

	/**
	 * Resolves companies by URI in getTripFromCompanyURIAndOrderNumber and by numeric id in
	 * attachTheCompanyObjectToTheTrip.
	 */
	@EJB
	MerchantsServiceLocal merchantsService = null;

	@EJB
	FlightServiceLocal flightService;
	
	/**
	 * Decides for one flight sector whether it crosses a border relative to an origin country.
	 * Only classifyTripAsDomesticOrInternational uses it.
	 */
	@Inject
	FlightUtility flightUtility;

	@EJB
	HotelServiceLocal hotelService;

	@EJB
	CarRentalServiceLocal carRentalService;

	@EJB
	ParkingServiceLocal parkingService;

	@EJB
	OtherItemServiceLocal otherItemService;

	@EJB
	PersonServiceLocal personService;

	/**
	 * Remote requirements service. getTripDetails calls it with a trip's mapped requirements URI
	 * to fetch the corporate travel request and its requestor.
	 */
	@EJB
	TripRequirementsManager tripRequirementsManager;

	@EJB
	EmployeeServiceLocal employeeService;

	@EJB
	TravelAgentServiceLocal travelAgentService;

	@EJB
	TravelAgencyFacadeLocal travelAgencyFacade;

	@EJB
	TravelAgencyServiceLocal travelAgencyService;

	@EJB
	TripStatusServiceLocal tripStatusService;

	/**
	 * Receives, in one call, the batch of booking constraint violations built by
	 * recordBookingConstraintViolation.
	 */
	@EJB
	ApprovalSubmissions approvalSubmissions;

	/**
	 * Supplies the stored booking confirmation for an invoice URI in
	 * retrieveBookingConfirmationsFromTrip. It can be replaced through setInvoiceManager.
	 */
	@EJB
	InvoiceManager invoiceManager;
	
	@Inject
	CurrencyService currencyService;
	
	/**
	 * Writes the per-trip event history entries for agent assignment and unassignment, traveller
	 * changes, booking, and binding to requirements.
	 */
	@Inject
	TravelEventLogger eventLogger;
	
	/**
	 * Loads the assistance requests for a trip and assigns consultants to them or unassigns them.
	 * The assign and unassign methods below use it for the first OPEN request they find.
	 */
	@Inject
	ConsultantAssistance consultantAssistance;
	
	@Inject
	ConsultantAssistanceUtility consultantAssistanceUtility;
	
	@Inject
	RailTransit railTransit; 
	
	/**
	 * Fired by markTripAsBooked with the trip and the requesting member id, after the status
	 * change and the event log entry.
	 */
	@Inject @Any
	Event<TripFulfilledEvent> tripBookedEventEvent;
	
	/**
	 * Fired once per trip by assignTravelAgentToTrip, carrying the acting member id, and by
	 * assistWithTrip, carrying the agent's own member id.
	 */
	@Inject @Any 
	Event<TripAssignedEvent> tripAssignedEventEvent;
	
	/**
	 * Computes the fulfilment deadline that createTripFromTripDTO stores as slaExpiry before the
	 * trip is persisted.
	 */
	@Inject
	CompanyAgencySLAs companyAgencySLAs;
	
	@Inject 
	CarRentalServiceLocal carRentalServiceLocal;
	
	/**
	 * Supplies the optional cost limit that getTripDetails copies into the TripDTO.
	 */
	@Inject
	TripCostLimitService tripCostLimitService;

	/**
	 * Public no-argument constructor that the EJB container needs to create the bean. All
	 * collaborators are injected after construction.
	 */
	public TripServiceBean() throws Exception {

	}

	@Override
	public Trip getTrip(Long tripId) throws UnknownTrip {
		// Looks the trip up by primary key and turns a missing row into UnknownTrip carrying the
		// requested id, so callers never receive null.
		Trip trip = entityManager.find(Trip.class, tripId);
		if (trip == null) {
			throw new UnknownTrip("The trip requested does not exist", tripId);
		}

		return trip;
	}

	@Override
	public List<TripTravellerMap> getTripTravellerMap(Long tripId) throws UnknownTrip {
		// Runs the named query with the trip id as positional parameter 1. An unknown trip id
		// yields an empty list rather than UnknownTrip, despite the declared exception.
		return entityManager.createNamedQuery("TripTravellerMap.findByTripId").setParameter(1, tripId).getResultList();
	}

	/**
	 * Builds the complete view of one trip: travellers with their map ids, assistance requests,
	 * status, cost limit, header fields, agency and agent, each item type from its own service,
	 * fees, notes, optional requirements with approval submissions, and the cross-border
	 * classification. Failures while copying header fields are logged and rethrown. Failures from
	 * the item services or the requirements service reach the caller unchanged.
	 */
	@Override
	public TripDTO getTripDetails(Long tripId) throws Exception {
		Trip trip = entityManager.find(Trip.class, tripId);
		if (trip == null) {
			throw new Exception("Trip not found: " + tripId);
		}

		// create a TripDTO to return to the user interface layer
		TripDTO createItinDTO = new TripDTO();

		// Each TripTravellerMap row becomes one PersonDTO, in the order the query returns them.
		Query queryToRunToGetTripTravMaps = entityManager.createNamedQuery("TripTravellerMap.findByTripId");
		queryToRunToGetTripTravMaps.setParameter(1, tripId);
		List<TripTravellerMap> tripTravMapList = queryToRunToGetTripTravMaps.getResultList();

		List<PersonDTO> travellers = new ArrayList<PersonDTO>();
		for (TripTravellerMap tripTravMap : tripTravMapList) {
			PersonDTO personDTO = convertPersonToPersonDTO(tripTravMap.getPerson());
			// We must not forget to put on the trip traveller map id, useful
			// to the frontend since it is part of the primary key
			personDTO.setTripTravellerMapId(tripTravMap.getTripTravId().toString());
			travellers.add(personDTO);
		}
		createItinDTO.setTravellers(travellers);
		
		// Assistance requests are loaded through the consultant assistance service and mapped to
		// DTOs. assignTravelAgentToTrip and unAssignTravelAgentToTrip later scan this list for the
		// first OPEN request.
		GetAllConsultantAssistanceRequestsForATripResponse getAllConsultantAssistanceRequestsForATripResponse = consultantAssistance.getAllConsultantAssistanceRequestsForATrip(new GetAllConsultantAssistanceRequestsForATripRequest(trip.getTrip_id()));
		
		createItinDTO.getConsultantAssistance().addAll(consultantAssistanceUtility.mapRequestForConsultantAssistanceToDTO(getAllConsultantAssistanceRequestsForATripResponse.getRequestForConsultantAssistances()));

		createItinDTO.setStatus(TripStatusDTOMappingUtility.mapStatusIdsToTripStatusDTO(trip.getTripStatus().getStatusId()));
		
		// The trip cost limit enabling restriction of trip costs
		GetTripCostLimitResponse tripCostLimit = tripCostLimitService.getTripCostLimit(new GetTripCostLimitRequest(trip.getTrip_id()));
		
		// The limit is optional. A missing response, limit object or amount leaves costLimit unset
		// instead of failing.
		if(tripCostLimit != null && tripCostLimit.getTripCostLimit() != null && tripCostLimit.getTripCostLimit().getAmount() != null) {
			createItinDTO.setCostLimit(tripCostLimit.getTripCostLimit().getAmount());
		}

		// put stuff from other tables into the TripDTO
		try {
			if (trip == null) {
				throw new Exception("Trip not found: " + tripId);
			} else {

				// The cost centre comes from the trip's Item. Its id is turned into a string by
				// concatenating an empty string, so lob id 42 becomes "42".
				if (trip.getItem() != null && trip.getItem().getCostCentre() != null) {
					createItinDTO.setTripCostCentreName(trip.getItem().getCostCentre().getName());
					createItinDTO.setTripCostCentreId(trip.getItem().getCostCentre().getLobid() + "");
				}

				if (trip.getEventTypes() != null) {
					createItinDTO.setEventType(trip.getEventTypes().name());
				}

				TripStatusDTO tripStatusDTO = TripStatusDTOMappingUtility.mapStatusIdsToTripStatusDTO(trip.getTripStatus().getStatusId());
				 
				createItinDTO.setStatus(tripStatusDTO);
				createItinDTO.setTripStatus(trip.getTripStatus().getName());
				createItinDTO.setOrderNumber(trip.getTravel_order_num());
				// The company is read without a null check, so a trip is expected to have a
				// company here. A missing one fails inside this try and is logged and rethrown.
				createItinDTO.setCompanyURI(trip.getCompany().getUrl());
				createItinDTO.setCompanyName(trip.getCompany().getCompany_name());
				createItinDTO.setCompanyId(trip.getCompany().getMerchant_id().toString());
				createItinDTO.setTripReason(trip.getTrip_reason());
				createItinDTO.setSpeciaInstructions(trip.getTrip_instructions());

				createItinDTO.setTripId(trip.getTrip_id().toString());

				if (trip.getCompany().getCarWaiverType() != null) {
					createItinDTO.setWaiverFlag(trip.getCompany()
							.getCarWaiverType());
				}
				createItinDTO.setCostRecoverable(trip.getRecoverableCost());
				// The project number is exposed only when the cost is flagged recoverable. A null
				// or false flag yields null even if a number is stored.
				createItinDTO.setProjectNumber(trip.getRecoverableCost() != null && trip.getRecoverableCost() ? trip.getProjectNumber() : null);

				// Start and end dates are rendered as year-month-day strings, the same pattern
				// createTripFromTripDTO parses, so dates round-trip between the two methods. A
				// null date fails here and is logged and rethrown by the catch below.
				DateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
				String tripStartDate = simpleDate.format(trip.getStart_date());

				createItinDTO.setStartDate(tripStartDate);

				String tripEndDate = simpleDate.format(trip.getEnd_date());

				createItinDTO.setEndDate(tripEndDate);

				// Agency name and agency id are filled independently, so an agency without a
				// company row still reports its id.
				TravelAgency travelAgency = trip.getTravelAgency();

				if (travelAgency != null) {
					Merchants agency = travelAgency.getCompany();
					if (agency != null) {
						createItinDTO.setAgencyName(agency.getCompany_name());
					}

					if (travelAgency.getAgencyID() != null) {
						createItinDTO.setAgencyId(travelAgency.getAgencyID()
								.toString());
					}
				}

				TravelAgent travelAgent = trip.getTravelAgent();

				if (travelAgent != null) {
					Members travelAgentMember = travelAgent.getMember();

					// The agent's Person is found through the agent's member id. If several
					// persons share that member, the first returned is used. If none does,
					// travelAgent stays unset while agentId is still filled.
					Query findTravelAgentEmployeeIdQry = entityManager.createNamedQuery("Person.findByMemberId");
					findTravelAgentEmployeeIdQry.setParameter(1, travelAgentMember.getMember_id());
					@SuppressWarnings("unchecked")
					List<Person> travelAgentPersonList = findTravelAgentEmployeeIdQry.getResultList();
					if (travelAgentPersonList.size() > 0) {
						Person travelAgentPerson = travelAgentPersonList.get(0);
						PersonDTO travelAgentDTO = convertPersonToPersonDTO(travelAgentPerson);
						createItinDTO.setTravelAgent(travelAgentDTO);
					}

					createItinDTO.setAgentId(travelAgent.getAgentID()
							.toString());
				}
			}

		} catch (Exception e) {

			logger.log(Level.SEVERE, "TripServiceBean.getTripDetails(Long tripId) could not setup a tripDTO", e);
			throw e;
		}

		// The item lists are fetched after the try block, so exceptions from these services skip
		// the SEVERE log above and reach the caller directly.
		createItinDTO.setDateCreated(trip.getCreated());
		// The flight service takes the trip id as a string, while the other item services take the
		// Long.
		createItinDTO.setFlightReservationList(flightService.retreiveFlightReservationsForTrip(tripId.toString()));
		createItinDTO.setAccommodationList(hotelService.findAccommodationDTOByTripId(tripId));
		createItinDTO.setCarList(carRentalService.findCarRentalDTOsByTripId(tripId));
		createItinDTO.setOtherList(otherItemService.findOtherItemsByTripId(tripId));
		createItinDTO.setTransferList(carRentalService.findTransferDTOsByTripId(tripId));
		createItinDTO.setParkingList(parkingService.findParkingDTOsByTripId(tripId));
		createItinDTO.setCurrencyList(currencyService.findCurrencyDTOsByTripId(tripId));
		// Rail reservations are appended to the DTO's existing list rather than set through a
		// setter as the other item types are.
		createItinDTO.getRailList().addAll(railTransit.findRailReservations(tripId));
		
		
		createItinDTO.setServiceFeeList(findTripFees(tripId));

		createItinDTO.setNotesList(findTripNotes(tripId));

		// if trip requirements
		TripRequirementsMapping tripRequirementsMapping = entityManager.find(TripRequirementsMapping.class, tripId);

		// The mapping's primary key is the trip id. A mapping whose URI is null or empty is
		// treated the same as no mapping, and no remote call is made.
		if (tripRequirementsMapping != null
				&& tripRequirementsMapping.getCorporateTravelRequestUri() != null && !tripRequirementsMapping.getCorporateTravelRequestUri().equals("")) {

			// call the TransIT-Server to retrieve the
			// CorporateTravelRequestUri;

			RetrieveTripRequirementsRequest retrieveTripRequirementsRequest = new RetrieveTripRequirementsRequest();
			// The request carries exactly one URI: the mapped corporate travel request.
			retrieveTripRequirementsRequest.getUri().add(tripRequirementsMapping.getCorporateTravelRequestUri());
			RetrieveTripRequirementsResponse retrieveTripRequirementsResponse = tripRequirementsManager
					.retrieveTripRequirements(retrieveTripRequirementsRequest);

			// if trip requirements exits for this trip
			if (retrieveTripRequirementsResponse != null) {
				// set them on the TripDTO Itinerary
				createItinDTO.setTripRequirements(retrieveTripRequirementsResponse.getCorporateTravelRequest());

				// set requestor on TripDTO based on TripRequirements
				// requestor link
				com.dortanex.transit._2008a.entities.Person person = (com.dortanex.transit._2008a.entities.Person) retrieveTripRequirementsResponse
						.getCorporateTravelRequest().getRequestor();

				// The requestor is built from the remote request's person, using the local trip
				// requester's id as the identifying marker. It is set on the DTO only when that
				// person has at least one contact channel. When there are several e-mail or
				// telephone channels, the last of each kind in the list wins.
				if (person != null && person.getName() != null) {
					PersonDTO requestorPersonDTO = new PersonDTO();

					// set identifying marker
					if (trip.getRequester() != null && trip.getRequester().getPersonId() != null) {
						requestorPersonDTO.setPersonId(String.valueOf(trip.getRequester().getPersonId()));
					}

					requestorPersonDTO.setFistName(person.getName().getFirstName());
					requestorPersonDTO.setLastName(person.getName().getSurName());

					if (person.getContact() != null && person.getContact().size() > 0) {
						for (CommunicationChannel communicationChannel : person.getContact()) {
							if (communicationChannel instanceof EMail) {
								EMail eMail = (EMail) communicationChannel;
								requestorPersonDTO.setEmail(eMail.getAddress());
							}

							if (communicationChannel instanceof Telephone) {
								Telephone telephone = (Telephone) communicationChannel;
								// The work phone is the area code joined to the local number, with
								// an absent area code treated as empty. For example, area "21" and
								// local "5551234" give "215551234".
								requestorPersonDTO.setWorkPhone((telephone.getAreaCode() != null ? telephone.getAreaCode() : "") + telephone.getLocalNumber());
							}
						}

						createItinDTO.setRequestor(requestorPersonDTO);
					}

				}

				// Create an empty person to store the authorizer information
				createItinDTO.setAuthorizer(new PersonDTO());
				// Approval submissions are read only when the requirements entity is also stored
				// locally under the same URI. The query then matches on the URI reported by the
				// remote response.
				TripRequirements tripRequirementsEntity = entityManager.find(TripRequirements.class, tripRequirementsMapping.getCorporateTravelRequestUri());
				if(tripRequirementsEntity != null) {
					try {
						Query findTripRequirements = entityManager.createNamedQuery("ApprovalSubmission.findRequestByTripRequirements");
							findTripRequirements.setParameter(1, retrieveTripRequirementsResponse.getCorporateTravelRequest().getUri());
						@SuppressWarnings("unchecked")
						List<ApprovalSubmission> approvalSubmissionList = findTripRequirements.getResultList();
						// Each stored submission is copied field by field into an
						// ApprovalSubmissionDTO, in the query's order.
						for(ApprovalSubmission approvalSubmission: approvalSubmissionList) {
							// Make a transit ApprovalSubmission Object
							ApprovalSubmissionDTO approvalSubmissionDTO = new ApprovalSubmissionDTO();
							approvalSubmissionDTO.setApprovalRequestId(approvalSubmission.getApprovalRequestId());
							approvalSubmissionDTO.setConclusion(approvalSubmission.getConclusion());
							approvalSubmissionDTO.setConclusionMessage(approvalSubmission.getConclusionMessage());
							approvalSubmissionDTO.setRequestedDate(approvalSubmission.getRequestedDate());
							createItinDTO.getApprovalSubmissionDTOs().add(approvalSubmissionDTO);
						}
					} catch(NoResultException e) {
						// We ignore. No approvalsubmission
					}	
				}
				
				
			}
		}
		
		// The cross-border status reuses classifyTripAsDomesticOrInternational. A trip without
		// flight sectors gets that method's default response, and an unknown trip there raises
		// UnknownTrip.
		createItinDTO.setBoundToRequirements(trip.getBoundToRequirements());
		createItinDTO.setCrossBorderStatus(classifyTripAsDomesticOrInternational(new ClassifyTripAsDomesticOrInternationalRequest(trip.getTrip_id())).getBorderStatus());

		return createItinDTO;
	}

	/**
	 * Helper for getTripDetails. The named query takes the trip id as positional parameter 1 and
	 * returns an empty list when the trip has no notes.
	 */
	private List<TripNotes> findTripNotes(Long tripId) {
		Query query = entityManager
				.createNamedQuery("TripNotes.findTripNotesByTripId");
		query.setParameter(1, tripId);
		return query.getResultList();
	}

	/**
	 * Only fees whose tripId still equals this trip are returned, so fees detached by
	 * removeTripFee drop out of the list.
	 */
	private List<TripFee> findTripFees(Long tripId) {
		Query query = entityManager
				.createNamedQuery("TripFee.findTripFeesByTripId");
		query.setParameter(1, tripId);
		return query.getResultList();
	}

	@Override
	public Trip getTripFromCompanyURIAndOrderNumber(String orderNumber,
			String companyURI) throws UnkownCompanyException, UnkownOrderException {
		// The company is resolved by URI first, and its merchant id then scopes the order-number
		// lookup, so identical order numbers at different companies do not clash. When several
		// trips match, the first row returned wins. No match raises UnkownOrderException.
		Merchants company = merchantsService.getCompanyByURI(companyURI);
		
		Query queryToRunToGetTrip = entityManager.createNamedQuery("Trip.findByOrderNumberAndCompanyId");
		queryToRunToGetTrip.setParameter(1, orderNumber);
		queryToRunToGetTrip.setParameter(2, company.getMerchant_id());
		List<Trip> tripList = queryToRunToGetTrip.getResultList();
		if (tripList.size() > 0) {
			return tripList.get(0);
		} else {
			throw new UnkownOrderException();
		}
	}

	/**
	 * Creates a trip from the front-end DTO and returns its generated id. Preconditions: at least
	 * one traveller; numeric strings for the cost centre, agent, company and person ids; dates as
	 * yyyy-MM-dd; and a trip type naming an EventTypes constant. Any failure is logged at SEVERE
	 * and rethrown unchanged.
	 */
	@Override
	public Long createTripFromTripDTO(TripDTO createItinDto)
			throws DuplicateOrderNumberException, Exception {

		Trip trip = new Trip();
		try {
			// set status of this trip
			TripStatus tripStatus = entityManager.find(TripStatus.class, new Long(0));
			// Trips created through this method always start with the TripStatus whose id is 0,
			// whatever the DTO carries.
			trip.setTripStatus(tripStatus);
			
			// set start date
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// Both dates are parsed with the pattern yyyy-MM-dd in the default time zone and
			// stored at midnight, so any time of day is lost. An unparseable string throws
			// ParseException and stops creation.
			Date date = format.parse(createItinDto.getStartDate());
			Timestamp startTime = new Timestamp(date.getTime());
			trip.setStart_date(startTime);
			
			// set end date
			date = format.parse(createItinDto.getEndDate());
			Timestamp endTime = new Timestamp(date.getTime());
			trip.setEnd_date(endTime);

			// set created date
			trip.setCreated(new Timestamp(System.currentTimeMillis()));
			
			//set creationDate
			trip.setReqCreationDate(new Timestamp(System.currentTimeMillis()));

			// set reason of this trip
			trip.setTrip_reason(createItinDto.getTripReason());

			// set the event type of trip
			EventTypes eventType = EventTypes.valueOf(createItinDto.getTripType());
			// EventTypes.valueOf needs the exact constant name. An unknown or null trip type
			// throws and aborts creation before anything is persisted.
			trip.setEventTypes(eventType);

			trip.setTrip_info(createItinDto.getAdditionalInfo());

			// set special instructions of this trip
			trip.setTrip_instructions(createItinDto.getSpeciaInstructions());

			trip.setRecoverableCost(createItinDto.getCostRecoverable());

			trip.setProjectNumber(trip.getRecoverableCost() != null && trip.getRecoverableCost() ? createItinDto.getProjectNumber() : null);

			// The cost centre id string is parsed as an Integer to match Lob's key type. A new
			// Item wrapping that Lob is attached to the trip.
			Lob costCentre = entityManager.find(Lob.class, new Integer(createItinDto.getTripCostCentreId()));
			Item item = new Item();
			item.setCostCentre(costCentre);
			
			trip.setItem(item);
			
			// When no requestor id is given, the first traveller is used as requestor. That
			// traveller then also becomes the booker and the manager below.
			if (createItinDto.getRequestor().getPersonId() == null
					|| createItinDto.getRequestor().getPersonId().equals("")) {
				// set a requestor if there is none
				createItinDto.getRequestor().setPersonId(
						createItinDto.getTravellers().get(0)
								.getPersonId());
			}
			// set employee objects that will be the booker and the manager
			Person requestorPerson = entityManager.find(Person.class, new Long(createItinDto.getRequestor().getPersonId()));

			// Booker and manager are both set to the requestor's first employment record. With
			// several employments, the one picked depends on the Set's iteration order. An empty
			// set throws NoSuchElementException.
			Set<Employee> employmentDetails = requestorPerson.getEmploymentDetails();

			Employee bookerEmployee = employmentDetails.iterator().next();
			trip.setBookerEmployee(bookerEmployee);
			trip.setManagerEmployee(bookerEmployee);
			

			// add the travelagent to the trip

			TravelAgent travelAgent = entityManager.find(TravelAgent.class, new Long(createItinDto.getAgentId()));

			// The trip's agency is always taken from the assigned agent, so the DTO has no
			// separate agency id to keep consistent.
			trip.setTravelAgent(travelAgent);
			trip.setTravelAgency(travelAgent.getTravelAgency());


			// add the traveller employee to the trip
			Person travellerPerson = entityManager.find(Person.class, new Long(createItinDto.getTravellers().get(0).getPersonId()));
			// The traveller employee likewise comes from the first employment record of the first
			// traveller in the DTO.
			Set<Employee> employmentDetailsTraveller = travellerPerson.getEmploymentDetails();

			Employee travellerEmployee = employmentDetailsTraveller.iterator().next();
			trip.setTravellerEmployee(travellerEmployee);

			// set the company
			Merchants company = entityManager.find(Merchants.class, new Long(createItinDto.getCompanyId()));
			trip.setCompany(company);

			// set the order number
			trip.setTravel_order_num(createItinDto.getOrderNumber());
			
			// set the SLA expiry
			try {
				
				// The SLA deadline is computed from the partly built trip before persist. A
				// missing SLA is logged at FINE and insufficient information at WARNING. In both
				// cases slaExpiry stays unset and creation continues.
				trip.setSlaExpiry(companyAgencySLAs.getRequiredFulfillmentDateTime(new GetRequiredFulfillmentDateTimeRequest(trip)).getRequiredFulfillmentDateTime());
			} catch(NoApplicableSLAException e) {
				logger.log(Level.FINE, "SLA doesn't exist for company: " + company.getCompany_name());
			}catch(InsufficientInformationException e) {
				logger.log(Level.WARNING, "Not enough information specified to determine the SLA for company: " + company.getCompany_name());
			}

			// persist this object
			entityManager.persist(trip);

			// Create the TripTravellerMap objects

			int i = 0;
			// The traveller maps are written after persist because they read trip.getTrip_id(), so
			// they rely on the id being assigned by then. The first traveller in DTO order is
			// marked primary and all others are not.
			for (PersonDTO personDTO : createItinDto.getTravellers()) {
				TripTravellerMap tripTravellerMap = new TripTravellerMap();
				tripTravellerMap.setTripId(trip.getTrip_id());
				Person person = entityManager.find(Person.class, new Long(personDTO.getPersonId()));
				tripTravellerMap.setPerson(person);
				if (i == 0) {
					tripTravellerMap.setPrimaryTraveller(true);
				} else {
					tripTravellerMap.setPrimaryTraveller(false);
				}

				entityManager.merge(tripTravellerMap);
				i++;
			}
			
			

		} catch (Exception e) {

			logger.log(Level.SEVERE, "An error occurred creating a new trip", e);
			throw e;
		}

		return trip.getTrip_id();
	}

	/**
	 * Creates and persists a new trip built from the given company order.
	 */
	@Override
	public Long createTrip(CompanyOrder companyOrder) throws Exception {

		try {

			// All attach steps run on the detached trip before persist. Each resolves one id from
			// the order through its service, so an exception in any step skips persist entirely.
			// The exception is printed and rethrown unchanged.
			Trip trip = constructDetachedTripObjectFromCompanyOrder(companyOrder);
			trip = attachTheEmployeeObjectsToTheTrip(companyOrder, trip);
			trip = attachTheCompanyObjectToTheTrip(companyOrder, trip);
			trip = attachTheTravelAgencyObjectToTheTrip(companyOrder, trip);
			trip = attachTheTravelAgentObjectToTheTrip(companyOrder, trip);
			trip = attachTheTripStatusObjectToTheTrip(companyOrder, trip);

			persistTrip(trip);

			return trip.getTrip_id();

		} catch (Exception exception) {
			exception.printStackTrace();
			throw exception;
		}
	}

	private Long persistTrip(Trip trip) throws Exception {
		// Returns the id read straight after persist, so the result depends on the id being
		// assigned at that point.
		entityManager.persist(trip);
		return trip.getTrip_id();
	}

	private Long mergeTrip(Trip trip) throws Exception {
		// The id is read from the argument, not from the managed copy that merge returns. The
		// argument itself stays detached after the call.
		entityManager.merge(trip);
		return trip.getTrip_id();
	}

	@Override
	public Trip constructDetachedTripObjectFromCompanyOrder(
			CompanyOrder companyOrder) throws Exception {
		// Only scalar fields are copied here, and the Trip constructor receives the current time.
		// Company, employees, agency, agent and status are left for the attach methods that
		// createTrip calls next.
		Trip trip = new Trip(new Timestamp(System.currentTimeMillis()));
		trip.setEnd_date(companyOrder.getEndDateTStamp());
		trip.setStart_date(companyOrder.getStartDateTStamp());
		trip.setTravel_order_num(companyOrder.getOrderNumber());
		trip.setTrip_info(companyOrder.getAdditionalInformation());
		trip.setTrip_instructions(companyOrder.getSpecialInstructions());
		trip.setTrip_reason(companyOrder.getReasonForTrip());
		
		return trip;

	}

	public Trip attachTheEmployeeObjectsToTheTrip(CompanyOrder companyOrder,
			Trip trip) throws Exception {
		// Traveller, booker and manager are each looked up by their own id, so they can be three
		// different employees. In createTripFromTripDTO, by contrast, booker and manager are the
		// same employee.
		Long travellerEmployeeId = companyOrder.getTravellerEmployeeID();
		Long bookerEmployeeId = companyOrder.getBookerEmployeeID();
		Long managerEmployeeId = companyOrder.getManagerEmployeeID();
		Employee travellerEmployee = employeeService.getEmployee(travellerEmployeeId);
		Employee bookerEmployee = employeeService.getEmployee(bookerEmployeeId);
		Employee managerEmployee = employeeService.getEmployee(managerEmployeeId);
		trip.setTravellerEmployee(travellerEmployee);
		trip.setBookerEmployee(bookerEmployee);
		trip.setManagerEmployee(managerEmployee);

		return trip;

	}

	@Override
	public Trip attachTheCompanyObjectToTheTrip(CompanyOrder companyOrder,
			Trip trip) throws Exception {
		Long companyId = companyOrder.getCompanyID();
		// Looks the company up by its numeric id through the merchants service and replaces any
		// company already on the trip.
		Merchants merchant = merchantsService.getCompany(companyId);
		trip.setCompany(merchant);
		return trip;
	}

	@Override
	public Trip attachTheTravelAgencyObjectToTheTrip(CompanyOrder companyOrder,
			Trip trip) throws Exception {
		Long agencyId = companyOrder.getAgencyID();
		// The agency is taken directly from the order, not derived from the agent as in
		// createTripFromTripDTO, so agency and agent can belong to different agencies.
		TravelAgency travelAgency = travelAgencyService.getTravelAgency(agencyId);
		trip.setTravelAgency(travelAgency);
		return trip;

	}

	@Override
	public Trip attachTheTravelAgentObjectToTheTrip(CompanyOrder companyOrder,
			Trip trip) throws Exception {
		Long agentId = companyOrder.getAgentID();
		// The agent is resolved independently of the agency set in the previous step.
		TravelAgent travelAgent = travelAgentService.getTravelAgent(agentId);
		trip.setTravelAgent(travelAgent);
		return trip;
	}

	@Override
	public Trip attachTheTripStatusObjectToTheTrip(CompanyOrder companyOrder,
			Trip trip) throws Exception {
		Long tripStatusId = companyOrder.getTripStatus();
		// The status comes from the order's status id, so trips created this way can start in any
		// status, unlike the fixed id 0 used in createTripFromTripDTO.
		TripStatus tripStatus = tripStatusService.getTripStatus(tripStatusId);
		trip.setTripStatus(tripStatus);
		return trip;
	}

	/**
	 * Flattens a Person into a PersonDTO for the UI: contact fields from the first
	 * personal-details entry, VIP data, flight preferences, loyalty programs, birth date and first
	 * employment. A null person yields null, and a person without personal details fails at
	 * get(0). Failures in the VIP, preference and birth-date parts are logged and skipped, so a
	 * partly filled DTO can be returned.
	 */
	@Override
	public PersonDTO convertPersonToPersonDTO(Person person) {
		if(person != null){
			PersonDTO personDTO = new PersonDTO();
			personDTO.setPersonId(person.getPersonId()
					.toString());
			// Only this first contact entry is used for all the personal fields below, including
			// title, names, phones, e-mail, gender, age group and ID number.
			Contact contact = person.getPersonalDetails().get(0);
			if(contact.getTitle() != null) {
				if(contact.getTitle().getTitle_id() != null) {
					personDTO.setTitleId(contact.getTitle().getTitle_id()
							.toString());
				}
				personDTO.setTitleName(contact.getTitle().getTitle_name());
			}
			personDTO.setFistName(contact.getFname());
			personDTO.setLastName(contact.getSname());
			personDTO.setWorkPhone(contact.getWorkPhone());
			personDTO.setMobilePhone(contact.getCell());
			personDTO.setEmail(contact.getEmail());
			personDTO.setGender(contact.getGender());
			personDTO.setAgeGroup(contact.getAgeGroup());
			personDTO.setIdNumber(contact.getIDNumber());
	
			// VIP details are copied only when the VIP flag is set. If the agent lookup fails, the
			// empty AgentObject created beforehand is kept as actionedPerson.
			if (person.getVip() != null) {
				if (person.getVip().isVipStatus()) {
					AgentObject aObj = new AgentObject();
					try{
						aObj = travelAgencyFacade.getAgentDetails(person
								.getVip().getActionedPerson());
					}
					catch(Exception e){
						logger.log(Level.SEVERE, "There was a problem looking up the travel agent details for this VIP",e);
					}
					
					if (person.getVip() != null) {
						VipTravellerDTO vipTravellerDTO = new VipTravellerDTO();
						vipTravellerDTO.setActionedPerson(aObj);
						vipTravellerDTO.setReason(person.getVip().getReason());
						vipTravellerDTO.setVipStatus(person.getVip().isVipStatus());
						vipTravellerDTO.setActionedDate(person.getVip().getActionedDate());
						personDTO.setVip(vipTravellerDTO);
					}
	
				}
			}
	
			try {
				// Preferences are read by position: index 0 is mapped as the local preference and
				// index 1 as the international one. The seat position is copied by enum name
				// through RelativeSeatPosition.valueOf, so a name missing from that enum throws
				// and is logged. With a single entry, reading index 1 throws and the inner catch
				// logs it after the local value is already set.
				if (person.getFlightPreferences().size() > 0) {
					List<TravellerFlightPreference> flightPreference = person
							.getFlightPreferences();
					if (flightPreference != null) {
						for (int i = 0; i < flightPreference.size(); i++) {
							TravellerFlightPreference localTravellerFlightPreference = new TravellerFlightPreference();
							TravellerFlightPreference internationalTravellerFlightPreference = new TravellerFlightPreference();
							SeatConfiguration seatConfigurationLocal = new SeatConfiguration();
							SeatConfiguration seatConfigurationInternational = new SeatConfiguration();
	
							if (flightPreference.get(i).getSeatConfiguration() != null
									&& flightPreference.get(i)
											.getSeatConfiguration()
											.getRelativeSeatPosition() != null) {
								try {
									if (flightPreference != null
											&& flightPreference.get(0) != null
											&& flightPreference.get(0)
													.getSeatConfiguration() != null
											&& flightPreference.get(0)
													.getSeatConfiguration()
													.getRelativeSeatPosition() != null) {
										seatConfigurationLocal
												.setRelativeSeatPosition(RelativeSeatPosition
														.valueOf(flightPreference
																.get(0)
																.getSeatConfiguration()
																.getRelativeSeatPosition()
																.toString()));
										localTravellerFlightPreference
												.setSeatConfiguration(seatConfigurationLocal);
										personDTO.setLocalFlightTravellerPreference(localTravellerFlightPreference);
									}
	
									if (flightPreference != null
											&& flightPreference.get(1) != null
											&& flightPreference.get(1)
													.getSeatConfiguration() != null
											&& flightPreference.get(1)
													.getSeatConfiguration()
													.getRelativeSeatPosition() != null) {
										seatConfigurationInternational
												.setRelativeSeatPosition(RelativeSeatPosition
														.valueOf(flightPreference
																.get(1)
																.getSeatConfiguration()
																.getRelativeSeatPosition()
																.toString()));
										internationalTravellerFlightPreference
												.setSeatConfiguration(seatConfigurationInternational);
										personDTO.setInternationalFlightTravellerPreference(internationalTravellerFlightPreference);
									}
								} catch (Exception e) {
									logger.log(Level.SEVERE, "Failed to map seat preferences for " + person.getName(), e);
								}
	
							}
	
							// The meal code goes into the preference object, while the readable
							// meal name goes onto the DTO itself.
							if (flightPreference.get(i).getSupplierMeals() != null) {
								SupplierMeal supplierMealsLocal = new SupplierMeal();
								SupplierMeal supplierMealsInternational = new SupplierMeal();
	
								try {
									if (flightPreference.get(0) != null
											&& flightPreference.get(0)
													.getSupplierMeals() != null) {
										supplierMealsLocal.setMealCode(flightPreference
												.get(0).getSupplierMeals()
												.getMealCode());
										localTravellerFlightPreference
												.setSupplierMeals(supplierMealsLocal);
										personDTO.setLocalMealPreference(flightPreference
												.get(0).getSupplierMeals()
												.getMealName());
									}
	
									if (flightPreference.get(0) != null
											&& flightPreference.get(1)
													.getSupplierMeals() != null) {
										supplierMealsInternational
												.setMealCode(flightPreference.get(1)
														.getSupplierMeals().getMealCode());
										internationalTravellerFlightPreference
												.setSupplierMeals(supplierMealsInternational);
										personDTO.setInternationalMealPreference(flightPreference
												.get(1).getSupplierMeals().getMealName());
									}
	
								} catch (Exception e) {
									logger.log(Level.SEVERE, "Failed to map meal preferences for " + person.getName(), e);
								}
							}
	
						}
					}
				}
	
			} catch(Exception e) {
				logger.warning("Failed to map flight preferences for person " + person.getPersonId() + ": " + e.getMessage());
			}
	
	
			// Loyalty programs are added to the DTO's existing list as the same objects the person
			// holds.
			if(person.getLoyaltyPrograms().size() > 0){
				personDTO.getTravellerLoyaltyProgram().addAll(person.getLoyaltyPrograms());
			}
			
			try{
				// The birth date uses the same year-month-day pattern as the trip dates. A
				// formatting failure is logged without the exception, and dateOfBirth stays unset.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				if (contact.getBirthDate() != null) {
					personDTO.setDateOfBirth(sdf.format(contact.getBirthDate()));
				}
	
			} catch(Exception e){
				logger.log(Level.SEVERE, "Failed to convert person's date of birth");
			}
	
			// Only the first employment record is mapped. The staff code is always copied; cost
			// centre and employment type are copied only when present.
			if (person.getEmploymentDetails() != null && person.getEmploymentDetails().size() > 0) {
				// Get the first employment details its usually one
				Employee employee = person.getEmploymentDetails().iterator().next();
	
				if (employee != null) {
					personDTO.setStaffCode(employee.getStaff_code());
	
					if (employee.getTheLob() != null) {
						personDTO.setCostCentreId(employee.getTheLob().getLobid()
								.toString());
						personDTO.setCostCentreName(employee.getTheLob().getName());
					}
	
					if (employee.getEmploymentType() != null) {
						personDTO.setEmploymentType(employee.getEmploymentType());
					}
				}
			}
	
			return personDTO;
		}
		
		return null;
	}

	/**
	 * Builds a person holding a single contact that carries only the DTO's age group, then merges
	 * it. The returned object is the argument, not the managed copy that merge produces. Any error
	 * is printed and the person is still returned.
	 */
	@SuppressWarnings("unchecked")
	public Person createPersonFromPersonDTO(PersonDTO personDTO) {

		Person person = new Person();
		try {
			List<Contact> contactList = new ArrayList<Contact>();
			Contact contact = new Contact();
			contact.setAgeGroup(personDTO.getAgeGroup());
			contactList.add(contact);

			person.setPersonalDetails(contactList);

			entityManager.merge(person);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return person;
	}

	/**
	 * Assigns a trip to a agent to handle. This method also resets the agent
	 * that is currently assigned to the trip
	 * 
	 * @param tripList
	 * @param travelAgentId
	 * @param memberId
	 */
	@Override
	public void assignTravelAgentToTrip(List<Long> tripList, Long travelAgentId, String memberId)
			throws EntityNotFoundException {
		
		// memberId must be a numeric string, because it is parsed with new Long for the event log
		// and for the fired event. A non-numeric value fails only after the unassign step has run.
		logger.fine("Requested to assign agent " + travelAgentId + " to trip(s) " + tripList + " by " + memberId);

		// Unassign the current travel agent
		unAssignTravelAgentToTrip(tripList, memberId);

		// The unassign call has already run for all listed trips before this loop. So each trip
		// with an agent logs an unassign event and releases its first OPEN assistance request
		// before the new agent is attached, even when the agent does not change.
		for (Long tripId : tripList) {
			Trip trip;
			try {
				// getReference can return a lazy proxy, so a missing trip may only surface on
				// first access rather than here. This catch rewraps only the case where it is
				// thrown immediately.
				trip = entityManager.getReference(Trip.class, tripId);
			} catch (EntityNotFoundException ex) {
				throw new EntityNotFoundException("Trip not found: " + tripId);
			}

			TravelAgent newTravelAgent;

			try {
				// The agent reference is fetched again for each trip in the list, although the id
				// never changes.
				newTravelAgent = entityManager.getReference(TravelAgent.class, travelAgentId);
			} catch (EntityNotFoundException ex) {
				throw new EntityNotFoundException("Travel Agent not found: " + travelAgentId);
			}
			
			// getSingleResult requires exactly one Contact for the new agent's member. None or
			// several throw out of this method as persistence exceptions, not
			// EntityNotFoundException.
			Query findContactForNewAgent = entityManager.createNamedQuery("Contact.findByMemberId");
			findContactForNewAgent.setParameter(1, newTravelAgent.getMember().getMember_id());
			Contact newAgentContact = (Contact) findContactForNewAgent.getSingleResult();

			TripDTO createItinDTO;
			try {
				// getTripDetails is used only to build the event-log payload. Any failure there,
				// in the assistance assignment or in the logging is wrapped in a RuntimeException
				// naming the trip id, before the new agent is set. As a system exception, it rolls
				// back the container transaction.
				createItinDTO = getTripDetails(tripId);
				
				// Only the first OPEN request for assistance receives the new agent; later open
				// requests are left as they are.
				for(RequestForConsultantAssistanceDTO requestForConsultantAssistanceDTO : createItinDTO.getConsultantAssistance()) {
					if(requestForConsultantAssistanceDTO.getStatus().equals(RequestForConsultantAssistanceStatus.OPEN)) {
						// Assign the new agent to the first open request for assistance
						AssignConsultantToRequestForConsultantAssistanceRequest assignConsultantToRequestForConsultantAssistanceRequest = new AssignConsultantToRequestForConsultantAssistanceRequest();
						assignConsultantToRequestForConsultantAssistanceRequest.setAgentId(newTravelAgent.getAgentID());
						assignConsultantToRequestForConsultantAssistanceRequest.setRequestForConsultantAssistanceId(requestForConsultantAssistanceDTO.getId());
						consultantAssistance.assignConsultantToRequestForConsultantAssistance(assignConsultantToRequestForConsultantAssistanceRequest);
						break;
					}		
				}
					
				// The event text names the new agent through its contact and includes the trip's
				// order number. The payload is the full TripDTO, and the acting member is parsed
				// from memberId.
				eventLogger.logEvent("EVENT", "ASSIGN AGENT TO TRIP", newAgentContact.getFname() + " " + newAgentContact.getSname()
						+ " was assigned to the order: " + trip.getTravel_order_num(), createItinDTO, new Long(memberId), null, null);
				
			} catch (Exception e) {
				throw new RuntimeException("Could not get TripDTO for trip id: " + tripId, e);
			}
	
			// The setters act on the managed reference and are flushed at commit. The agency
			// always follows the new agent, and both lastUpdated and lastAssignedDate get the
			// current time.
			trip.setTravelAgent(newTravelAgent);
			trip.setTravelAgency(newTravelAgent.getTravelAgency());
			trip.setLastUpdated(new Timestamp(System.currentTimeMillis()));
			trip.setLastAssignedDate(new Timestamp(System.currentTimeMillis()));
			
			// The assigned event is fired once per trip, after the fields are set, carrying the
			// acting member id rather than the agent's.
			tripAssignedEventEvent.fire(new TripAssignedEvent(trip, new Long(memberId)));
		}
	}

	/**
	 * Detaches the current agent and agency from each listed trip, logging an unassign event and
	 * releasing the first OPEN assistance request. Failures while building the event payload or
	 * logging are wrapped in a RuntimeException naming the trip id.
	 */
	@Override
	public void unAssignTravelAgentToTrip(List<Long> tripList, String memberId) throws EntityNotFoundException {
		for (Long tripId : tripList) {
			Trip trip;

			try {
				trip = entityManager.getReference(Trip.class, tripId);
			} catch (EntityNotFoundException ex) {
				throw new EntityNotFoundException("Trip no found ...");
			}

			// Trips without an agent are skipped entirely: no event, no assistance change and no
			// lastUpdated change.
			if (trip.getTravelAgent() != null) {

				TravelAgent existingAgent;
				try {
					existingAgent = entityManager.getReference(TravelAgent.class, trip.getTravelAgent().getAgentID());
				} catch (EntityNotFoundException ex) {
					throw new EntityNotFoundException("Travel Agent not found...");
				}
				
				Query findContactForExistingAgent = entityManager.createNamedQuery("Contact.findByMemberId");
				findContactForExistingAgent.setParameter(1, existingAgent.getMember().getMember_id());
				// As in assignTravelAgentToTrip, exactly one Contact must exist for the existing
				// agent's member.
				Contact existingAgentContact = (Contact) findContactForExistingAgent.getSingleResult();

				TripDTO createItinDTO;
				try {
					createItinDTO = getTripDetails(tripId);
					
					for(RequestForConsultantAssistanceDTO requestForConsultantAssistanceDTO : createItinDTO.getConsultantAssistance()) {
						if(requestForConsultantAssistanceDTO.getStatus().equals(RequestForConsultantAssistanceStatus.OPEN)) {
							// Remove the consultant from the first open request for assistance
							UnAssignConsultantToRequestForConsultantAssistanceRequest unAssignConsultantToRequestForConsultantAssistanceRequest = new UnAssignConsultantToRequestForConsultantAssistanceRequest(requestForConsultantAssistanceDTO.getId());
							consultantAssistance.unAssignConsultantToRequestForConsultantAssistance(unAssignConsultantToRequestForConsultantAssistanceRequest);
							break;
						}		
					}
					

					eventLogger.logEvent("EVENT", "UNASSIGN AGENT FROM TRIP", existingAgentContact.getFname() + " " + existingAgentContact.getSname()
							+ " was unassigned from the order: " + trip.getTravel_order_num(), createItinDTO, new Long(memberId), null, null);

				} catch (Exception e) {
					throw new RuntimeException("Could not get tripdto for trip id: " + tripId, e);
				}

				// lastAssignedDate keeps its previous value; only lastUpdated moves to the current
				// time.
				trip.setTravelAgent(null);
				trip.setTravelAgency(null);
				trip.setLastUpdated(new Timestamp(System.currentTimeMillis()));
			}
		}

	}

	@Override
	public DetermineCurrentlyAssignedAgentForTripResponse determineCurrentlyAssignedAgentForTrip(
			DetermineCurrentlyAssignedAgentForTripRequest determineCurrentlyAssignedAgentForTripRequest)
			throws UnknownTrip {
		// Reuses getTrip, so an unknown id raises UnknownTrip. A trip without an agent returns an
		// empty response. personInfo is set only when a Person with the agent's member id exists,
		// using the first one if there are several.
		Trip trip = getTrip(determineCurrentlyAssignedAgentForTripRequest.getTripId());
		DetermineCurrentlyAssignedAgentForTripResponse determineCurrentlyAssignedAgentForTripResponse = new DetermineCurrentlyAssignedAgentForTripResponse();
		
		if(trip.getTravelAgent() != null) {
			determineCurrentlyAssignedAgentForTripResponse.setTravelAgent(trip.getTravelAgent());
			
			if(trip.getTravelAgent().getMember() != null && trip.getTravelAgent().getMember().getMember_id() != null) {
				Query findPersonByMemberId = entityManager.createNamedQuery("Person.findByMemberId");
				findPersonByMemberId.setParameter(1, trip.getTravelAgent().getMember().getMember_id());
				List<Person> persons = findPersonByMemberId.getResultList();
				if(persons.size() > 0) {
					determineCurrentlyAssignedAgentForTripResponse.setPersonInfo(persons.get(0));
				}
			}
					
		}
		
		return determineCurrentlyAssignedAgentForTripResponse;
	}

	@Override
	public void assistWithTrip(List<Long> tripList, Long travelAgentId)
			throws EntityNotFoundException {
		// Attaches the given agent and its agency to each trip without unassigning the previous
		// agent, logging an event or touching assistance requests. It then fires TripAssignedEvent
		// with the agent's own member id. Every EntityNotFoundException, including the one
		// rethrown for a trip, leaves through the outer catch with the travel-agent message.
		try {
			for (Long tripId : tripList) {
				TravelAgent travelAgent = entityManager.getReference(TravelAgent.class, travelAgentId);
				TravelAgency travelAgency = travelAgent.getTravelAgency();
				
				try {
					Trip trip = entityManager.getReference(Trip.class, tripId);
					trip.setTravelAgent(travelAgent);
					trip.setTravelAgency(travelAgency);
					trip.setLastUpdated(new Timestamp(System.currentTimeMillis()));
					
					tripAssignedEventEvent.fire(new TripAssignedEvent(trip, travelAgent.getMember().getMember_id()));
					
				} catch (EntityNotFoundException ex) {
					throw new EntityNotFoundException("Trip no found...");
	
				}
			}

		} catch (EntityNotFoundException ex) {
			throw new EntityNotFoundException("Travel Agent not found...");

		}

	}

	@Override
	public void unAssignTravelAgentFromTrip(Long tripId) throws UnknownTrip {
		// Clears only the agent. The trip's agency, assistance requests and event log are left as
		// they are, unlike in unAssignTravelAgentToTrip.
		try {
			Trip trip = entityManager.find(Trip.class, tripId);
			if (trip == null) {
				throw new UnknownTrip();
			}
			trip.setTravelAgent(null);
			trip.setLastUpdated(new Timestamp(System.currentTimeMillis()));

			entityManager.persist(trip);

		} catch (EntityNotFoundException ex) {
			throw new UnknownTrip();
		}

	}

	/**
	 * Updates the order number and the cost centre of a trip
	 * 
	 * @param tripObject
	 * @param costCentreId
	 * @throws Exception
	 */
	@Override
	public void updateOrderNumberOfTrip(Trip tripObject, Long costCentreId)
			throws Exception {
		// The trip is reloaded by the id on tripObject, and only the order number is read from the
		// argument. A null order number leaves the stored one unchanged.
		try {
			Trip trip = entityManager.find(Trip.class, tripObject.getTrip_id());
			
			if (tripObject.getTravel_order_num() != null) {
				trip.setTravel_order_num(tripObject.getTravel_order_num());
			}
			
			// Lob's key is an Integer, hence intValue. A trip without an Item gets a new one;
			// otherwise the existing Item is reloaded and its cost centre replaced. A null
			// costCentreId leaves the cost centre untouched.
			if (costCentreId != null) {
				Lob lob = entityManager.find(Lob.class, costCentreId.intValue());
				Item item = null;
				
				if(trip.getItem() == null) {
					item = new Item();
					item.setCostCentre(lob);
				} else {
					item = entityManager.find(Item.class, trip.getItem().getItemId());
					item.setCostCentre(lob);
				}
				
				trip.setItem(item);
			}
			
			entityManager.merge(trip);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void deleteOrderNumberForReuse(Long tripId) throws Exception {
		try {
			// Frees the order number by appending "test" to it, so "A100" becomes "A100test".
			// Exact-match lookups such as checkIfOrderNumberExistsForCompany then no longer find
			// this trip. The trip also moves to the status with id 2, and it must exist because
			// the lookup result is dereferenced.
			Trip trip = entityManager.find(Trip.class, tripId);
			String newOrderNumber = trip.getTravel_order_num() + "test";

			trip.setTravel_order_num(newOrderNumber);

			TripStatus tripStatus = entityManager.find(TripStatus.class, new Long(2));
			trip.setTripStatus(tripStatus);
			entityManager.merge(trip);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void updateTravellerOnTrip(Long personId, Long tripId, String memberId) throws TravellerDoesntExistException {

		// The body runs when either id is given. The trip must have exactly one TripTravellerMap
		// because getSingleResult is used. Any failure finding the person or the map, including
		// zero or several maps, is reported as TravellerDoesntExistException.
		if (tripId != null || personId != null) {
			Person traveller;
			Query queryToGetTripTravellerMap = entityManager.createNamedQuery("TripTravellerMap.findByTripId");
			queryToGetTripTravellerMap.setParameter(1, tripId);
			try {

				traveller = entityManager.find(Person.class, personId);
				if (traveller == null) {
					throw new TravellerDoesntExistException();
				}
				TripTravellerMap tripTravellerMap = (TripTravellerMap) queryToGetTripTravellerMap.getSingleResult();
				tripTravellerMap.setPerson(traveller);

				entityManager.merge(tripTravellerMap);

			} catch (Exception e) {
				throw new TravellerDoesntExistException();
			}

			// update the traveller employeeId and lob on the trip object
			Employee employee;

			// The trip's traveller employee follows the new person's first employment record. A
			// person without employment leaves the previous employee on the trip.
			if (!traveller.getEmploymentDetails().isEmpty() 
					&& traveller.getEmploymentDetails().iterator().next() != null) {
				employee = entityManager.find(Employee.class, traveller.getEmploymentDetails().iterator().next().getEmployee_id());
			
				Trip trip = entityManager.find(Trip.class, tripId);
				trip.setTravellerEmployee(employee);

				entityManager.merge(trip);
			}

			// Add an event log
			Query findTravelAgentDetailsQuery = entityManager.createNamedQuery("Person.findByMemberId");
			// The acting member's Person supplies the name in the event text. If that person is
			// missing or has no personal details, the change is kept but no event is logged.
			// memberId must be numeric.
			findTravelAgentDetailsQuery.setParameter(1, new Long(memberId));
			List<Person> travelAgentList = findTravelAgentDetailsQuery.getResultList();

			if (!travelAgentList.isEmpty()) {
				if(!travelAgentList.get(0).getPersonalDetails().isEmpty()){
					// A TripDTO holding only the id is used as the event payload here, without a
					// full getTripDetails load.
					TripDTO tripDTO = new TripDTO(String.valueOf(tripId));

					eventLogger.logEvent("EVENT", "CHANGE TRAVELLER ON TRIP", travelAgentList.get(0)
							.getPersonalDetails().get(0).getFname()
							+ " "
							+ travelAgentList.get(0)
									.getPersonalDetails().get(0).getSname()
							+ " changed the traveller on this trip to: "
							+ traveller.getPersonalDetails().get(0)
									.getFname()
							+ " "
							+ traveller.getPersonalDetails().get(0)
									.getSname(), tripDTO, new Long(memberId), null, null);
				}
			}

		}
	}
	
	@Override
	public List<Trip> checkIfOrderNumberExistsForCompany(String orderNumber, Long merchantId) throws Exception {
		// Returns the company's trips with this exact order number, or an empty list when there
		// are none. It returns null when the query fails, since that exception is only printed.
		List<Trip> tripList = null;
		try {
			Query queryToRunToGetTrip = entityManager.createNamedQuery("Trip.findByOrderNumberAndCompanyId");
			queryToRunToGetTrip.setParameter(1, orderNumber);
			queryToRunToGetTrip.setParameter(2, merchantId);
			tripList = queryToRunToGetTrip.getResultList();

		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return tripList;
	}

	@Override
	public void addServiceFee(String tripId, Integer typeId, BigDecimal amount) {
		// Treats the amount as VAT-inclusive and splits it by dividing by 1.14, storing the net
		// fee and the VAT separately, each rounded HALF_UP to two places. For example, 114.00
		// gives 100.00 net and 14.00 VAT; 100.00 gives 87.72 net and 12.28 VAT. The split is
		// computed in double before conversion to BigDecimal. Any failure, such as a non-numeric
		// tripId, is only logged.
		TripFee tripFee = new TripFee();
		try {
			tripFee.setTripId(new Long(tripId));

			TripFeeType tripFeeType = entityManager.find(TripFeeType.class,
					typeId);

			tripFee.setTripFeeType(tripFeeType);

			double vatDivider = 1.14;

			double amountIncludingVat = amount.doubleValue();

			double amountDivided = amountIncludingVat / vatDivider;

			double vat = (amountIncludingVat - amountDivided);

			BigDecimal totalVat = new BigDecimal(vat);
			totalVat = totalVat.setScale(2, RoundingMode.HALF_UP);
			tripFee.setFeeAmountVat(totalVat);

			BigDecimal total = new BigDecimal(amountDivided);
			total = total.setScale(2, RoundingMode.HALF_UP);
			tripFee.setFeeAmount(total);

			tripFee.setCreated(Calendar.getInstance());
			entityManager.persist(tripFee);

		} catch (Exception e) {
			logger.log(Level.SEVERE, "Service fee could not be captured, this was the problem:", e);
		}

	}

	@Override
	public void removeTripFee(Long tripFeeId) {
		try {
			// Detaches the fee from its trip by nulling tripId instead of deleting the row, so
			// findTripFees no longer lists it. An unknown fee id fails on the null result and is
			// only logged.
			TripFee tripFee = entityManager.find(TripFee.class, tripFeeId);
			tripFee.setTripId(null);
			entityManager.merge(tripFee);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Service fee could not be removed, this was the problem:", e);
		}
	}

	@Override
	public TripFeeType getTripFeeByTypeId(Integer typeId) {
		TripFeeType tripFeeType = null;
		try {
			// Returns null both when no fee type has this id and when the lookup itself fails.
			tripFeeType = entityManager.find(TripFeeType.class, typeId);

		} catch (Exception e) {
			logger.log(Level.SEVERE, "Trip fee could not be retrieved, this was the problem:", e);
		}
		return tripFeeType;
	}
	
	@Override
	public Long autoGenerateOrderNumber(Long companyId) {
		Long orderNumber = null;
		// Generates a number whenever the company's setting is 1, 2 or 3, without checking the
		// scenario as checkIfOrderNumberMustBeGenerated does. Any other or null setting, or a
		// generator failure, returns null. The company must exist, because the looked-up value is
		// dereferenced.
		Merchants company = entityManager.find(Merchants.class, new Long(companyId));
		
		if(company.getAutoGenerateOrder() != null && (company.getAutoGenerateOrder() == 1 || company.getAutoGenerateOrder() == 2 || company.getAutoGenerateOrder() == 3)) {
		
			try{
				orderNumber = new GenerateIDs().getNextOrderNumberFor(companyId);
			} catch(Exception e) {
				logger.log(Level.SEVERE, "Unable to automatically generate an order number for company: " + company);
			}
		} 
			
		return orderNumber;
	}
	
	@Override
	public boolean checkIfOrderNumberMustBeGenerated(Long companyId, AutoGenerateOrderNumberScenario autoGenerateOrderNumberScenario) throws CompanyDoesNotExistException {
		// A company that is not found gives false. CompanyDoesNotExistException is thrown only
		// when the lookup itself throws. For example, a company with setting 3 asked about REQUEST
		// gets false, while setting 1 gives true for any scenario.
		boolean generateOrderNumber = false;
		Merchants merchants = null;
		
		try {
			merchants = entityManager.find(Merchants.class, companyId);
		} catch(Exception e ) {
			throw new CompanyDoesNotExistException();
		}
		
		if(merchants != null) {
			if(merchants.getAutoGenerateOrder() != null) {
		
				if(merchants.getAutoGenerateOrder() == 1) {
					// Always generate order number, whether establishing a connection with the portal, accessing the portal or creating a trip
					generateOrderNumber = true;
				}
				else if(autoGenerateOrderNumberScenario.equals(AutoGenerateOrderNumberScenario.REQUEST)) {
					if(merchants.getAutoGenerateOrder() == 2) {
						// Generate order number if a request is made, either by accessing the portal or establishing connection to the portal
						generateOrderNumber = true;
					}
				} else if(autoGenerateOrderNumberScenario.equals(AutoGenerateOrderNumberScenario.CREATE)) {
					if(merchants.getAutoGenerateOrder() == 3) {
						// Generate when the trip is actually created
						generateOrderNumber = true;
					}	
				}
			}
		}
		
		
		
		return generateOrderNumber;
	}

	@Override
	public void addOtherItem(OtherItemDTO otherItemDTO) throws UnknownTrip {
		try {
			// Creates or updates an OtherItems row for an existing trip; merge uses the DTO's item
			// id, so the id of an existing row updates that row. An unknown trip is rethrown as
			// UnknownTrip. Any other failure is logged and wrapped in a RuntimeException.
			Trip trip = entityManager.find(Trip.class, otherItemDTO
					.getTripId());

			if (trip == null) {
				throw new UnknownTrip("", otherItemDTO.getTripId());
			}

			OtherItems otherItem = new OtherItems();
			otherItem.setOtheritemid(otherItemDTO.getItemId());
			otherItem.setTrip(trip);
			otherItem.setName(otherItemDTO.getName());
			otherItem.setDescription(otherItemDTO.getDescription());
			
			// paidOn is parsed as year-month-day. A string that does not match raises
			// ParseException, and the item is not saved.
			if(otherItemDTO.getPaidOn() != null) {
				SimpleDateFormat paidOnDate = new SimpleDateFormat("yyy-MM-dd");
				otherItem.setPaidOn(paidOnDate.parse(otherItemDTO.getPaidOn()));
			}

			// Created and last-updated share one Calendar instance holding the current time.
			Calendar current = new GregorianCalendar();
			otherItem.setCreated(current);
			otherItem.setLastUpdated(current);

			if(otherItemDTO.getCapturedBy() != null){
				Member capturedBy = entityManager.find(Member.class, otherItemDTO.getCapturedBy());
				otherItem.setCapturedBy(capturedBy);
			}
			

			if(otherItemDTO.getPaymentMechanismOwner() != null) {
				// The owner field has the form OWNER_kind. The part before the underscore must
				// name a PaymentMechanismOwner constant. A kind of "card" or "cash" selects the
				// payment mechanism with id 4 or 6; any other kind leaves the mechanism unset. A
				// value without an underscore fails when index 1 is read.
				String[] paymentMechanismAndOwner = otherItemDTO.getPaymentMechanismOwner().split("_");

				if(paymentMechanismAndOwner != null && paymentMechanismAndOwner.length > 0) {
					
					if(paymentMechanismAndOwner[1].equals("card")) {
						// card
						PaymentMechanism paymentMechanism = entityManager.find(PaymentMechanism.class, 4L);
						otherItem.setPaymentMechanism(paymentMechanism);
					} else if(paymentMechanismAndOwner[1].equals("cash")) {
						// cash
						PaymentMechanism paymentMechanism = entityManager.find(PaymentMechanism.class, 6L);
						otherItem.setPaymentMechanism(paymentMechanism);
					} 
					
					otherItem.setPaymentMechanismOwner(PaymentMechanismOwner.valueOf(paymentMechanismAndOwner[0]));
					
				}
			}
			
			// A VAT-able amount is treated as VAT-inclusive and divided by 1.14 to five decimals:
			// 114.00 gives base 100.00000, VAT 14.00000 and total 114.00. Otherwise base and total
			// equal the amount and VAT is zero. A VAT-able item with a null amount also takes this
			// second branch and stores nulls.
			if(otherItemDTO.isVatable() && otherItemDTO.getAmount() != null) {
				BigDecimal amountExcludingVat = otherItemDTO.getAmount().divide(new BigDecimal("1.14"), 5, RoundingMode.HALF_UP);
				otherItem.setBaseAmount(amountExcludingVat);
				otherItem.setVat(otherItemDTO.getAmount().subtract(amountExcludingVat));
				otherItem.setTotalAmount(otherItemDTO.getAmount());
			} else {
				otherItem.setBaseAmount(otherItemDTO.getAmount());
				otherItem.setTotalAmount(otherItemDTO.getAmount());
				otherItem.setVat(new BigDecimal("0.00"));
			}
			

			entityManager.merge(otherItem);

		} catch (UnknownTrip e) {
			throw e;
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Item could not be captured, this was the problem:", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void updateTripDetails(TripDTO tripDTO) {
		// Dates must be yyyy-mm-dd strings, because Timestamp.valueOf receives them with a
		// midnight time appended. The trip's existing Item is reloaded and given the new cost
		// centre, so a trip without an Item fails. Any error is logged and wrapped in a
		// RuntimeException.
		try {
			Trip trip = entityManager.find(Trip.class, new Long(tripDTO.getTripId()));
			// The order number is replaced only when the trip already has one, so a trip without
			// an order number keeps none even if the DTO carries one.
			if(trip.getTravel_order_num() != null){
				trip.setTravel_order_num(tripDTO.getOrderNumber());
			}
			trip.setStart_date(Timestamp.valueOf(tripDTO.getStartDate() + " 00:00:00.000000000"));
			trip.setEnd_date(Timestamp.valueOf(tripDTO.getEndDate() + " 00:00:00.000000000"));
			trip.setEventTypes(EventTypes.valueOf(tripDTO.getTripType()));
			trip.setTrip_reason(tripDTO.getTripReason());
			trip.setTrip_instructions(tripDTO.getSpeciaInstructions());
			
			Lob lob = entityManager.find(Lob.class, Integer.parseInt(tripDTO.getTripCostCentreId()));
			Item item = entityManager.find(Item.class, trip.getItem().getItemId());
			item.setCostCentre(lob);
		
			trip.setItem(item);
			trip.setRecoverableCost(tripDTO.getCostRecoverable());
			trip.setProjectNumber(trip.getRecoverableCost() != null && trip.getRecoverableCost() ? tripDTO.getProjectNumber() : null);
			
			entityManager.merge(trip);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Trip details could not be updated, this was the problem:", e);
			throw new RuntimeException(e);

			
		}
		
	}
	
	
	@Override
	public List<Trip> findTravellerTripByTripDates(Date startDate, Date endDate, Long personId) throws Exception {
		// Native SQL matching both dates exactly for one traveller. The dates are bound with
		// TemporalType.DATE, so only their day part takes part in the comparison.
		String strSQL = "SELECT trip.* FROM Trip INNER JOIN TripTravellerMap ON triptravellermap.tripid = trip.trip_id WHERE trip.start_date = :startDate AND trip.end_date = :endDate AND triptravellermap.personid = :personId";
		Query findTripsForTravellerByDatesQry = entityManager.createNativeQuery(strSQL, Trip.class);
		findTripsForTravellerByDatesQry.setParameter("startDate", startDate, TemporalType.DATE);
		findTripsForTravellerByDatesQry.setParameter("endDate", endDate, TemporalType.DATE);
		findTripsForTravellerByDatesQry.setParameter("personId", personId);

		return findTripsForTravellerByDatesQry.getResultList();
	}

	@Override
	public List<Trip> findAnyTripsForAPersonThatOverlapThisDateRange(Date startDate, Date endDate, Long personId) throws UnknownPerson {
		
		// UnknownPerson is checked first, so an empty result means an existing person with no
		// overlapping trips.
		Person person = entityManager.find(Person.class, personId);
		
		if(person == null) {
			throw new UnknownPerson("The person with id " + personId + " does not exist", personId);
		}
		
		// Two ranges overlap when each starts on or before the other ends. A trip from day 10 to
		// day 12 overlaps a request for days 12 to 15 because 10 <= 15 and 12 >= 12. Trips with
		// status 1, 2, 4 or 8 are excluded.
		String strSQL = "SELECT * FROM Trip INNER JOIN TripTravellerMap ON triptravellermap.tripid = trip.trip_id WHERE trip.start_date <= :endDate AND trip.end_date >= :startDate AND triptravellermap.personid = :personId and trip.status <> 1 and trip.status<>2 and trip.status<> 4 and trip.status<>8";
		Query findTripsForTravellerByDatesQry = entityManager.createNativeQuery(strSQL, Trip.class);
		findTripsForTravellerByDatesQry.setParameter("startDate", startDate, TemporalType.DATE);
		findTripsForTravellerByDatesQry.setParameter("endDate", endDate, TemporalType.DATE);
		findTripsForTravellerByDatesQry.setParameter("personId", personId);

		return findTripsForTravellerByDatesQry.getResultList();
	}

	/**
	 * For each booking confirmation URI, persists one ConstraintViolation with freshly converted
	 * constraints, then builds a matching transit-model BookingConstraintViolation. All of them go
	 * to approval in a single call, but only after every URI succeeded. The first failure is
	 * logged and rethrown as a RuntimeException, so approval is not called. An empty URI list
	 * still sends an empty batch.
	 */
	@Override
	public RecordBookingConstraintViolationResponse recordBookingConstraintViolation(
			RecordBookingConstraintViolationRequest recordBookingConstraintViolationRequest) {
		
		// Persist the constraint violations and then send them for approval

		List<BookingConstraintViolation> bookingConstraintViolationList = new ArrayList<BookingConstraintViolation>();
		try {
			// Mapping onto TransIT
			XMLGregorianCalendar now = ClockFactory.getClock().getNow(XMLGregorianCalendar.class);
			
			ConstraintViolation constraintViolation = null;
			Trip trip= null;
			
			// All violations in the request share the one clock timestamp taken before the loop.
			// The trip and the agent are looked up again for each URI.
			for(String bookingConfirmationUri: recordBookingConstraintViolationRequest.getBookingConfirmations()){
			
				constraintViolation = new ConstraintViolation();
				constraintViolation.setViolationReason(recordBookingConstraintViolationRequest.getViolationReason());
				
				List<Constraint> constraints = new ArrayList<Constraint>();
				
				for(com.dortanex.transit._2008a.Constraint constraintTransIT: recordBookingConstraintViolationRequest.getConstraintList()) {
					// Constraints are converted separately for each URI, so each
					// ConstraintViolation gets its own entity objects. The conversion result must
					// be a Constraint, or the cast fails.
					Constraint entityConstraint = (Constraint) PolicyTypeCaster.toPersistence(null, constraintTransIT);
					constraints.add(entityConstraint);
					
					// We must null out all the ids ,so the actual assertions are persisted and not merged
					setAssertionIDsToNull(entityConstraint);
				}
				
				constraintViolation.setConstraints(constraints);
				
				trip = entityManager.find(Trip.class, new Long(recordBookingConstraintViolationRequest.getTrip()));
				
				constraintViolation.setTrip(trip);
				constraintViolation.setBookingConfirmation(bookingConfirmationUri);
		
				// The violating agent is resolved from the request's AgentObject id for
				// persistence. Its name and contact fields feed mapTravelAgentToPerson separately.
				TravelAgent travelAgent = entityManager.find(TravelAgent.class, new Long(recordBookingConstraintViolationRequest.getViolatedBy().getAgentID()));
				
				constraintViolation.setViolatedBy(travelAgent);
				
				constraintViolation.setDateTime(new Timestamp(now.toGregorianCalendar().getTime().getTime()));
				// Each violation is persisted before its transit-model copy is built, so the
				// copy's constraint list is the persisted one.
				entityManager.persist(constraintViolation);
				
				
				BookingConstraintViolation bookingConstraintViolation = new BookingConstraintViolation();
				bookingConstraintViolation.setDateTime(now);
				bookingConstraintViolation.setConstraintList(constraintViolation.getConstraints());
				
				// Three steps fill in the transit-model copy: agent data, the booking confirmation
				// unmarshalled from stored XML, and the trip requirements. The last two read the
				// violation's booking confirmation URI and the trip.
				mapTravelAgentToPerson(recordBookingConstraintViolationRequest.getViolatedBy(), bookingConstraintViolation);
				
				marshalBookingConfirmation(constraintViolation, bookingConstraintViolation);
				marshalTripRequirements(constraintViolation, bookingConstraintViolation, trip);
				
				bookingConstraintViolationList.add(bookingConstraintViolation);
			}
			
		}catch(Exception e){
			logger.log(Level.SEVERE, "There was a problem persisting the constraint violation", e);
			throw new RuntimeException(e);
		}
		
		// Mapped to transit now send to workflow
		BookingConstraintViolations bookingConstraintViolations = new BookingConstraintViolations();
		bookingConstraintViolations.setBookingConstraintViolationList(bookingConstraintViolationList);
			
		// Send to workflow
		
		com.dortanex.approval.RecordBookingConstraintViolationRequest recordBookingConstraintViolationRequestApproval = new com.dortanex.approval.RecordBookingConstraintViolationRequest();
		recordBookingConstraintViolationRequestApproval.setBookingConstraintViolations(bookingConstraintViolations);
		
		// The approval call sits outside the try, so its exceptions are neither logged nor wrapped
		// here.
		approvalSubmissions.recordBookingConstraintViolation(recordBookingConstraintViolationRequestApproval);

		return new RecordBookingConstraintViolationResponse();
	}
	
	/**
	 * Clears the ids on both assertion trees of a constraint; either tree may be null.
	 */
	private void setAssertionIDsToNull(Constraint constraint) {
		setAssertionIDsToNull(constraint.getRequirement());
		setAssertionIDsToNull(constraint.getApplicableWhen());
	}
	
	private void setAssertionIDsToNull(Assertion assertion) {
		// Recurses depth-first through composite assertions, so nested assertions at any depth
		// lose their id as well.
		if(assertion == null){
			return;
		}
		
		assertion.setId(null);
		if(assertion instanceof CompositeAssertion) {
			for(Assertion sub: ((CompositeAssertion)assertion).getAssertions()) {
				setAssertionIDsToNull(sub);
			}
		}
	}
	
	private void marshalTripRequirements(ConstraintViolation constraintViolation,
			BookingConstraintViolation bookingConstraintViolation,
			Trip trip) {
		// Deal with trip requirement 
		Query findTripRequirementsMappingQuery = entityManager.createNamedQuery("TripRequirementsMapping.findTripByTripId");
		// Both lookups use getSingleResult, so the trip needs exactly one requirements mapping and
		// the URI exactly one stored requirements row. Otherwise the exception reaches
		// recordBookingConstraintViolation's catch and the whole request fails. The stored
		// corporate travel request is set unchanged.
		findTripRequirementsMappingQuery.setParameter(1, trip.getTrip_id());
		TripRequirementsMapping tripRequirementsMapping = (TripRequirementsMapping) findTripRequirementsMappingQuery.getSingleResult();
		
		Query findTripRequirementsQuery = entityManager.createNamedQuery("TripRequirements.findRequestByUri");
		findTripRequirementsQuery.setParameter(1, tripRequirementsMapping.getCorporateTravelRequestUri());
		
		TripRequirements tripRequirements = (TripRequirements) findTripRequirementsQuery.getSingleResult();
		
		JAXBContext jc = TransITJAXBContext.getContext();
		Unmarshaller u = null;
		
		bookingConstraintViolation.setTripRequirements(tripRequirements.getCorporateTravelRequest());
	}
	
	
	/**
	 * Retrieve the booking confirmation and marshal it and set it on the booking constraint violation TransIT object
	 * 
	 * @param constraintViolation
	 * @param bookingConstraintViolation
	 */
	private void marshalBookingConfirmation(ConstraintViolation constraintViolation, BookingConstraintViolation bookingConstraintViolation) {
		JAXBContext jc = TransITJAXBContext.getContext();
		Unmarshaller u = null;
		try {
			// The stored confirmation XML bytes are unmarshalled into a JAXBElement whose value
			// must be a BookingConfirmation. Only JAXBException is caught and logged, leaving the
			// confirmation unset. A missing stored confirmation or a different value type
			// propagates to the caller.
			u = jc.createUnmarshaller();
			SupplierBookingConfirmation supplierBookingConfirmation = entityManager.find(SupplierBookingConfirmation.class, constraintViolation.getBookingConfirmation());		
			InputSource is = new InputSource(new ByteArrayInputStream(supplierBookingConfirmation.getBookingConfirmationXML()));
			JAXBElement el = (JAXBElement) u.unmarshal(is);
			
			BookingConfirmation bookingConfirmation = (BookingConfirmation) el.getValue();
			bookingConstraintViolation.setBookingConfirmation(bookingConfirmation);
			
		} catch (JAXBException e) {
			logger.log(Level.SEVERE, "There was a problem creating the unmarshaller", e);
		}

	}
	
	private void mapTravelAgentToPerson(AgentObject violatedBy,
			BookingConstraintViolation bookingConstraintViolation) {

		try {

			com.dortanex.transit._2008a.entities.Person transITPerson = new com.dortanex.transit._2008a.entities.Person();
			PersonName personName = new PersonName();

			// Builds a transit-model person from the agent's first name and surname. Telephone and
			// e-mail are added only when those strings are non-blank. Any failure is logged, and
			// the violation is left without violatedBy.
			personName.setFirstName(violatedBy.getAgentName());
			personName.setSurName(violatedBy.getAgentSurname());
			transITPerson.setName(personName);

			if (violatedBy.getAgentPhone() != null && !violatedBy.getAgentPhone().trim().equals("")) {
					// constructTransITPhoneNumber splits the string into country, area and local
					// parts. A null result is not added to the contacts.
					Telephone transITWorkPhone = constructTransITPhoneNumber(violatedBy.getAgentPhone(), "http://en.wikipedia.org/wiki/Employment", Telephone.class);
					if (transITWorkPhone != null) {
						transITPerson.getContact().add(transITWorkPhone);
					}
			}
			if(violatedBy.getAgentEmail() != null && !violatedBy.getAgentEmail().trim().equals("")){
				EMail transITEmail = new EMail();
				transITEmail.setAddress(violatedBy.getAgentEmail());
				transITPerson.getContact().add(transITEmail);
			}

			bookingConstraintViolation.setViolatedBy(transITPerson);

		} catch (Exception e) {
			logger.log(Level.SEVERE, "There was a problem matching the travel agent to a person", e);
		}
		
	}

	
	private <T extends TelephoneLineBased> T constructTransITPhoneNumber(String phoneNumber, String contactRole, Class<T> clazz) {
		// Strips all non-digits, then takes the last seven digits as the local number, the two
		// digits before them as the area code, and anything earlier as the country code. For
		// example, "(012) 345-6789" gives 0123456789: local 3456789, area 12 and no country code.
		// With exactly three preceding digits, the first one is dropped. The role is set only when
		// more than seven digits remain; seven or fewer become the local number alone. Reflection
		// failures return null.
		if (phoneNumber == null) {
			return null;
		}

		try {
			T phone = clazz.newInstance();
			// Remove all non numeric characters
			phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
			int phoneLength = phoneNumber.length();

			if (phoneLength > 7) {
				phone.setRole(contactRole);
				String localNumber = phoneNumber.substring(phoneLength - 7, phoneLength);
				phone.setLocalNumber(localNumber);
				String areaCode = phoneNumber.substring(0, phoneNumber.length() - localNumber.length());

				if (areaCode.length() > 2) {
					phone.setAreaCode(areaCode.substring(areaCode.length() - 2));

					if (areaCode.length() > 3) {
						phone.setCountryCode(areaCode.substring(0, areaCode.length() - 2));
					}

				} else {
					// This is needed as TransIT throws exceptions when the
					// areacode it not set.
					// since we have only one phone number and everything is
					// included in there we set the areacode to the areacode
					// string
					phone.setAreaCode(areaCode);
				}

			} else {
				// This is needed as TransIT throws exceptions when the
				// localnumber it not set.
				// since we have only one phone number and everything is included
				// in there we set the localnumber to the phone number string
				phone.setLocalNumber(phoneNumber);
			}

			return phone;

		} catch (Exception e) {
			logger.log(Level.SEVERE, "An error has occurred in TransITPersonsBean while trying to create a TelephoneLineBased instance.", e);
			return null;
		}
	}
	
	
	
	
	@Override
	public List<TripSummaryDTO> findTrips(TripSearchParameters tsp, Long memberID) {
	
		// Collects the member's role names and passes them, with the parameters, to
		// TripDatabaseSearch's quick search. Without a global search string the result is an empty
		// list. SQLException is logged and wrapped in a RuntimeException.
		List<TripSummaryDTO> matchingTrips = new ArrayList<TripSummaryDTO>();
		try {
		
			Query findEmployeeRolesQuery = entityManager
					.createNamedQuery("MemberRole.findByMemberIdCorrect");
			findEmployeeRolesQuery.setParameter(1, memberID);
			List<MemberRole> memberRoles = findEmployeeRolesQuery
					.getResultList();
		
			List<String> roles = new ArrayList<String>();
			for (MemberRole memberRole : memberRoles) {
				roles.add(memberRole.getRole().getName());
			}

			if(tsp.getGlobalSearchString() != null){
				// Only perform a quick search if the parameter was present in
			// the request	
				matchingTrips = TripDatabaseSearch.getQuickSearchResults(tsp,
					roles, memberID);
			}
		
			return matchingTrips;
		} catch (SQLException e) {
			logger.log(Level.SEVERE, "Error finding trips", e);
			throw new RuntimeException(e);
		}

	}
	
	@Override
	public DeleteTripResponse deleteTrip(DeleteTripRequest deleteTripRequest) throws UnknownTrip, NotAuthorizedToDeleteTrip, CanNotBeDeleted{
		// Deletes only trips still in the status named "unsubmitted", and only for the assigned
		// consultant or the requester, each matched by id. Before the trip itself, it removes the
		// trip's assistance requests and, if present, its requirements mapping together with the
		// requirements row. A trip without a mapping skips that step.
		Trip trip = entityManager.find(Trip.class, deleteTripRequest.getTripId());
		
		if( trip == null ){
			throw new UnknownTrip();
		}
		
		Query findTripStatusQuery = entityManager.createNamedQuery("TripStatus.getTripStatusByName");
		findTripStatusQuery.setParameter("name", "unsubmitted");
		TripStatus unsubmittedStatus = (TripStatus)findTripStatusQuery.getSingleResult();
		
		if(!trip.getTripStatus().getStatusId().equals(unsubmittedStatus.getStatusId())){
			throw new CanNotBeDeleted();
		}
		
		boolean authorizedToDelete = false;
		
		// Either match authorises deletion. Each check reads the trip's agent or requester only
		// when the corresponding id is supplied, so that relation must be present then.
		if(deleteTripRequest.getConsultantId() != null && trip.getTravelAgent().getAgentID().equals(deleteTripRequest.getConsultantId())){
			authorizedToDelete = true;
		}
		
		if(deleteTripRequest.getRequesterId() != null && trip.getRequester().getPersonId().equals(deleteTripRequest.getRequesterId())){
			authorizedToDelete = true;
		}
		
		if(authorizedToDelete){
			Query findRequestForAssistanceQuery = entityManager.createNamedQuery("RequestForConsultantAssistance.findByTripId");
			findRequestForAssistanceQuery.setParameter(1,deleteTripRequest.getTripId());
			List<RequestForConsultantAssistance> consultantAssistances = findRequestForAssistanceQuery.getResultList();
			for(RequestForConsultantAssistance requestForConsultantAssistance: consultantAssistances){
				entityManager.remove(requestForConsultantAssistance);
			}
			
			Query findTripRequirementsMapping = entityManager.createNamedQuery("TripRequirementsMapping.findTripByTripId");
			findTripRequirementsMapping.setParameter(1, deleteTripRequest.getTripId());
			try {
				TripRequirementsMapping tripRequirementsMapping = (TripRequirementsMapping)findTripRequirementsMapping.getSingleResult();
				TripRequirements tripRequirements = entityManager.find(TripRequirements.class, tripRequirementsMapping.getCorporateTravelRequestUri());
				entityManager.remove(tripRequirements);
				entityManager.remove(tripRequirementsMapping);
			} catch (NoResultException e) {
				// No trip requirements mapping exists for this trip
			}
			
			entityManager.remove(trip);
			
			return new DeleteTripResponse();
		} else {
			throw new NotAuthorizedToDeleteTrip();
		}
	}
	
	@Override
	public RetrieveBookingConfirmationsFromTripResponse retrieveBookingConfirmationsFromTrip(RetrieveBookingConfirmationsFromTripRequest request) {
		// Builds one BookingConfirmation per accommodation, per flight fare, per car rental and
		// per transfer on the given TripDTO, in that order. Each starts as a confirmation holding
		// the item converted to the transit model. When the item has an invoice, the confirmation
		// stored for that invoice replaces it; if that lookup fails, the converted one is kept. A
		// null trip gives an empty response.
		RetrieveBookingConfirmationsFromTripResponse response = new RetrieveBookingConfirmationsFromTripResponse();
		if(request.getCurrentTrip() == null){
			return response;
		}
		
		if(request.getCurrentTrip().getAccommodationList() != null){
			//Add zero or more accommodation booking confirmations
			for(AccommodationDTO accom: request.getCurrentTrip().getAccommodationList()){ 
				BookingConfirmation booking = new BookingConfirmation();

				Accomodation transit = TransitTypeCaster.toTransit(accom.getAccommodation());
				booking.getService().add(transit);
				
				if(accom.getInvoice() != null){
					try{
						booking = invoiceManager.retrieveBookingConfirmationForInvoice(accom.getInvoice().getUri());
					} catch(NoBookingConfirmationForInvoice e) {
						// Lookup failures for accommodation are logged as warnings; those for the
						// other item types are logged as severe.
						logger.log(Level.WARNING, e.getMessage());
					} catch(NoSuchInvoice e) {
						logger.log(Level.WARNING, e.getMessage());
					}
				}
				
				response.getBookings().add(booking);
			}
		}
		
		if(request.getCurrentTrip().getFlightReservationList() != null){
			//Add zero or more flight reservation booking confirmations
			for(FlightReservationDTO flightRes: request.getCurrentTrip().getFlightReservationList()){
				// Flights are grouped by fare, so one confirmation holds all sectors of that fare.
				for(FlightFareDTO dto: flightRes.getFares()) {
					BookingConfirmation booking = new BookingConfirmation();
					for(FlightSectorDTO fsec: dto.getSectors()){
						Flight transit = TransitTypeCaster.toTransit(fsec);
						booking.getService().add(transit);
					}
					
					if(dto.getInvoice() != null){
						try{
							booking = invoiceManager.retrieveBookingConfirmationForInvoice(dto.getInvoice().getUri());
						} catch(NoBookingConfirmationForInvoice e) {
							logger.log(Level.SEVERE, e.getMessage());
						} catch(NoSuchInvoice e) {
							logger.log(Level.SEVERE, e.getMessage());
						}
					}
					
					response.getBookings().add(booking);
				}
			}
		}
		
		if(request.getCurrentTrip().getCarList() != null){
			//Add zero or more car rental booking confirmations
			for(CarRentalDTO dto: request.getCurrentTrip().getCarList()){
				BookingConfirmation booking = new BookingConfirmation();

				VehicleHire transit = TransitTypeCaster.toTransit(dto.getCarRental());
				booking.getService().add(transit);
				if(dto.getInvoice() != null){
					try{
						booking = invoiceManager.retrieveBookingConfirmationForInvoice(dto.getInvoice().getUri());
					} catch(NoBookingConfirmationForInvoice e) {
						logger.log(Level.SEVERE, e.getMessage());
					} catch(NoSuchInvoice e) {
						logger.log(Level.SEVERE, e.getMessage());
					}
				}
				
				response.getBookings().add(booking);
			}
		}
		
		if(request.getCurrentTrip().getTransferList() != null){
			//Add zero or more transfer booking confirmations
			for(TransferDTO dto: request.getCurrentTrip().getTransferList()){
				BookingConfirmation booking = new BookingConfirmation();

				ChaufferDrivenVehicle transit = TransitTypeCaster.transferToTransit(dto.getTransfer());
				booking.getService().add(transit);
				if(dto.getInvoice() != null){
					try{
						booking = invoiceManager.retrieveBookingConfirmationForInvoice(dto.getInvoice().getUri());
					} catch(NoBookingConfirmationForInvoice e) {
						logger.log(Level.SEVERE, e.getMessage());
					} catch(NoSuchInvoice e) {
						logger.log(Level.SEVERE, e.getMessage());
					}
				}
				
				response.getBookings().add(booking);
			}
		}
		
		return response;
	}
	
	//Utility setters
	
	public void setInvoiceManager(InvoiceManager invoiceManager){ this.invoiceManager = invoiceManager; }

	/**
	 * Builds the criteria (end date on or after now OR no start date) AND (the member's person is
	 * requester OR traveller) and runs them through findTripsByCriteria, which adds the role
	 * limits for the same member. The member must map to exactly one Person: none raises a
	 * RuntimeException here, and several make getSingleResult throw. Search errors lose their
	 * stack trace, because only the message is rethrown.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TripSummaryDTO> findTripsForMemberDashboard(Long memberId) {
		
		// Build the search criteria
		SearchTripsByCriteriaRequest findTripsByCriteriaRequest = new SearchTripsByCriteriaRequest();
		findTripsByCriteriaRequest.setMemberId(memberId);
		
		// Trip end date after now...
		SearchCriterionDetail searchCriterionDetailAfterNow = new SearchCriterionDetail();
		searchCriterionDetailAfterNow.setSearchOperator(SearchOperator.GREATER_THAN_OR_EQUAL);
		searchCriterionDetailAfterNow.setSearchField(SearchField.TRIP_END_DATE);
		Calendar now = new GregorianCalendar();
		// Criterion values are strings, so the current time is passed as Timestamp.toString text
		// in the form yyyy-mm-dd hh:mm:ss.fffffffff.
		searchCriterionDetailAfterNow.setSearchText(new Timestamp(now.getTimeInMillis()).toString());
		
		// Unsubmitted trips don't have start dates 
		SearchCriterionDetail searchCriterionDetailStartDateNull = new SearchCriterionDetail();
		searchCriterionDetailStartDateNull.setSearchOperator(SearchOperator.IS_NULL);
		searchCriterionDetailStartDateNull.setSearchField(SearchField.TRIP_START_DATE);
		
		AnyOfSearch anyOfSearchDate = new AnyOfSearch();
		anyOfSearchDate.getSearchCriteria().add(searchCriterionDetailAfterNow);
		anyOfSearchDate.getSearchCriteria().add(searchCriterionDetailStartDateNull);
		
		
		
		// Get the person
		Person person = null;
		try {
			Query findPersonQuery = entityManager.createNamedQuery("Person.findByMemberId");
			findPersonQuery.setParameter(1, memberId);
			person = (Person) findPersonQuery.getSingleResult();
		} catch(NoResultException e) {
			// Do nothing no person exists for this memberId.
		}
		
		if(person == null) {
			throw new RuntimeException("No person ID for member " + memberId + " this should never happen");
		}
	
		// Traveller
		AnyOfSearch anyOfMember = new AnyOfSearch();
		
		SearchCriterionDetail searchCriterionDetailRequester = new SearchCriterionDetail();
		searchCriterionDetailRequester.setSearchField(SearchField.REQUESTER_PERSON_ID);
		searchCriterionDetailRequester.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailRequester.setSearchText(person.getPersonId().toString());
		
		SearchCriterionDetail searchCriterionDetailTraveller = new SearchCriterionDetail();
		searchCriterionDetailTraveller.setSearchField(SearchField.TRAVELLER_PERSON_ID);
		searchCriterionDetailTraveller.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailTraveller.setSearchText(person.getPersonId().toString());
		
		anyOfMember.getSearchCriteria().add(searchCriterionDetailRequester);
		anyOfMember.getSearchCriteria().add(searchCriterionDetailTraveller);
		
		// Composing the final search
		AllOfSearch rootAllOf = new AllOfSearch();
		rootAllOf.getSearchCriteria().add(anyOfSearchDate);
		rootAllOf.getSearchCriteria().add(anyOfMember);
		
		findTripsByCriteriaRequest.setSearchCriteria(rootAllOf);
		
		try {
			return findTripsByCriteria(findTripsByCriteriaRequest);
		} catch(Exception e) {
			logger.log(Level.SEVERE, "A severe error occurred finding trips for the agent", e);
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Active trips of one agent: end date on or after now, matching agent id, and status other
	 * than 9, the id markTripAsBooked sets. There is no no-start-date alternative here, unlike the
	 * dashboard search. Errors are rethrown carrying only their message.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TripSummaryDTO> findTripsForAgent(Long memberId, Long agentId) {
		// Build the search criteria
		SearchTripsByCriteriaRequest findTripsByCriteriaRequest = new SearchTripsByCriteriaRequest();
		findTripsByCriteriaRequest.setMemberId(memberId);
		
		// Trip end date after now...
		SearchCriterionDetail searchCriterionDetailAfterNow = new SearchCriterionDetail();
		searchCriterionDetailAfterNow.setSearchOperator(SearchOperator.GREATER_THAN_OR_EQUAL);
		searchCriterionDetailAfterNow.setSearchField(SearchField.TRIP_END_DATE);
		Calendar now = new GregorianCalendar();
		searchCriterionDetailAfterNow.setSearchText(new Timestamp(now.getTimeInMillis()).toString());
		
		SearchCriterionDetail searchCriterionDetailAgent = new SearchCriterionDetail();
		searchCriterionDetailAgent.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailAgent.setSearchField(SearchField.TRAVEL_AGENT_ID);
		searchCriterionDetailAgent.setSearchText("" + agentId);
		
		// Exclude booked trips
		SearchCriterionDetail notBooked = new SearchCriterionDetail();
		notBooked.setSearchOperator(SearchOperator.NOT_EQUALS);
		notBooked.setSearchField(SearchField.TRIP_STATUS);
		notBooked.setSearchText("9");
		
		AllOfSearch allOfSearch = new AllOfSearch();
		allOfSearch.getSearchCriteria().add(searchCriterionDetailAfterNow);
		allOfSearch.getSearchCriteria().add(searchCriterionDetailAgent);
		allOfSearch.getSearchCriteria().add(notBooked);
		
		findTripsByCriteriaRequest.setSearchCriteria(allOfSearch);
		
		try {
			return findTripsByCriteria(findTripsByCriteriaRequest);
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Three parts are all required: the trip's company is linked to the agency; the end date is on
	 * or after now or there is no start date; and one of two cases holds. Either the status is 7
	 * with an OPEN assistance request that has no consultant, or the status is 0 or 6 with no
	 * agent. The assistance fields refer to the newest request per trip, which is the one
	 * findTripsByCriteria joins.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TripSummaryDTO> findUnnasignedOrRequiringAssistanceTripsForAgency(Long memberId, Long travelAgencyId) {
		// Overall search
		AllOfSearch allOfSearchHighLevel = new AllOfSearch();
		
		// Get all the agencies linked corporates
		Query findAgencyCorporateLinkQuery = entityManager.createNamedQuery("AgencyCorporateLink.findByAgencyId");
		findAgencyCorporateLinkQuery.setParameter(1, travelAgencyId);
		List<AgencyCorporateLink> linkedCorporates = findAgencyCorporateLinkQuery.getResultList();
		
		AnyOfSearch anyOfSearchCompanies = new AnyOfSearch();
		
		// All the companies
		for(AgencyCorporateLink agencyCorporateLink: linkedCorporates) {
			// Each linked company adds one equality alternative; an agency with no linked
			// companies adds none.
			SearchCriterionDetail searchCriterionDetail = new SearchCriterionDetail();
			searchCriterionDetail.setSearchOperator(SearchOperator.EQUALS);
			searchCriterionDetail.setSearchField(SearchField.COMPANY_ID);
			searchCriterionDetail.setSearchText("" + agencyCorporateLink.getMerchant_id());
			anyOfSearchCompanies.getSearchCriteria().add(searchCriterionDetail);
		}
		
		allOfSearchHighLevel.getSearchCriteria().add(anyOfSearchCompanies);
		
		// Trip end date after now...
		SearchCriterionDetail searchCriterionDetailAfterNow = new SearchCriterionDetail();
		searchCriterionDetailAfterNow.setSearchOperator(SearchOperator.GREATER_THAN_OR_EQUAL);
		searchCriterionDetailAfterNow.setSearchField(SearchField.TRIP_END_DATE);
		Calendar now = new GregorianCalendar();
		searchCriterionDetailAfterNow.setSearchText(new Timestamp(now.getTimeInMillis()).toString());
		
		// Unsubmitted trips don't have start dates 
		SearchCriterionDetail searchCriterionDetailStartDateNull = new SearchCriterionDetail();
		searchCriterionDetailStartDateNull.setSearchOperator(SearchOperator.IS_NULL);
		searchCriterionDetailStartDateNull.setSearchField(SearchField.TRIP_START_DATE);
		
		AnyOfSearch anyOfSearchDate = new AnyOfSearch();
		anyOfSearchDate.getSearchCriteria().add(searchCriterionDetailAfterNow);
		anyOfSearchDate.getSearchCriteria().add(searchCriterionDetailStartDateNull);
		allOfSearchHighLevel.getSearchCriteria().add(anyOfSearchDate);
		
		
		// First check if unsubmitted with consultant assistance unassigned (requests assistance) status
		AnyOfSearch unassignedAnyOf = new AnyOfSearch();
		
		AllOfSearch consultantAssistance = new AllOfSearch();
		// unsubmitted
		SearchCriterionDetail searchCriterionDetailUnsubmitted = new SearchCriterionDetail();
		searchCriterionDetailUnsubmitted.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailUnsubmitted.setSearchField(SearchField.TRIP_STATUS);
		searchCriterionDetailUnsubmitted.setSearchText("7");
		
		// New consultant assistance required
		SearchCriterionDetail searchCriterionDetailConsutantAssistanceRequired = new SearchCriterionDetail();
		searchCriterionDetailConsutantAssistanceRequired.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailConsutantAssistanceRequired.setSearchField(SearchField.CONSULTANT_ASSISTANCE_STATUS);
		searchCriterionDetailConsutantAssistanceRequired.setSearchText("OPEN");
		
		// Assigned consultant is null
		SearchCriterionDetail searchCriterionDetailConsutantAssistanceRequiredAgent = new SearchCriterionDetail();
		searchCriterionDetailConsutantAssistanceRequiredAgent.setSearchOperator(SearchOperator.IS_NULL);
		searchCriterionDetailConsutantAssistanceRequiredAgent.setSearchField(SearchField.CONSULTANT_ASSISTANCE_CONSUTANT);
		
		consultantAssistance.getSearchCriteria().add(searchCriterionDetailUnsubmitted);
		consultantAssistance.getSearchCriteria().add(searchCriterionDetailConsutantAssistanceRequiredAgent);
		consultantAssistance.getSearchCriteria().add(searchCriterionDetailConsutantAssistanceRequired);
		
		unassignedAnyOf.getSearchCriteria().add(consultantAssistance);
		
		AllOfSearch approvedUnassigned = new AllOfSearch();
		
		AnyOfSearch anyOfSearchStatus = new AnyOfSearch();
		
		SearchCriterionDetail searchCriterionDetailApproved = new SearchCriterionDetail();
		searchCriterionDetailApproved.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailApproved.setSearchField(SearchField.TRIP_STATUS);
		searchCriterionDetailApproved.setSearchText("0");
		
		SearchCriterionDetail searchCriterionDetailApprovedUnassigned = new SearchCriterionDetail();
		searchCriterionDetailApprovedUnassigned.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailApprovedUnassigned.setSearchField(SearchField.TRIP_STATUS);
		searchCriterionDetailApprovedUnassigned.setSearchText("6");
		
		anyOfSearchStatus.getSearchCriteria().add(searchCriterionDetailApproved);
		anyOfSearchStatus.getSearchCriteria().add(searchCriterionDetailApprovedUnassigned);
		
		SearchCriterionDetail searchCriterionDetailUnassigned = new SearchCriterionDetail();
		searchCriterionDetailUnassigned.setSearchOperator(SearchOperator.IS_NULL);
		searchCriterionDetailUnassigned.setSearchField(SearchField.TRAVEL_AGENT_ID);
		
		approvedUnassigned.getSearchCriteria().add(anyOfSearchStatus);
		approvedUnassigned.getSearchCriteria().add(searchCriterionDetailUnassigned);
		
		unassignedAnyOf.getSearchCriteria().add(approvedUnassigned);
		
		allOfSearchHighLevel.getSearchCriteria().add(unassignedAnyOf);
		
		SearchTripsByCriteriaRequest findTripsByCriteriaRequest = new SearchTripsByCriteriaRequest();
		findTripsByCriteriaRequest.setMemberId(memberId);
		findTripsByCriteriaRequest.setSearchCriteria(allOfSearchHighLevel);
		
		
		try {
			return findTripsByCriteria(findTripsByCriteriaRequest);
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
		
			
	}
	
	/**
	 * Uses the same company and date filters as the unassigned search, limited to statuses 7 or 5,
	 * whether or not an agent is assigned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TripSummaryDTO> findUpcomingTripsForAgency(Long memberId, Long travelAgencyId) {
		// Overall search
		AllOfSearch allOfSearchHighLevel = new AllOfSearch();
		
		// Get all the agencies linked corporates
		Query findAgencyCorporateLinkQuery = entityManager.createNamedQuery("AgencyCorporateLink.findByAgencyId");
		findAgencyCorporateLinkQuery.setParameter(1, travelAgencyId);
		List<AgencyCorporateLink> linkedCorporates = findAgencyCorporateLinkQuery.getResultList();
		
		AnyOfSearch anyOfSearchCompanies = new AnyOfSearch();
		
		// All the companies
		for(AgencyCorporateLink agencyCorporateLink: linkedCorporates) {
			SearchCriterionDetail searchCriterionDetail = new SearchCriterionDetail();
			searchCriterionDetail.setSearchOperator(SearchOperator.EQUALS);
			searchCriterionDetail.setSearchField(SearchField.COMPANY_ID);
			searchCriterionDetail.setSearchText("" + agencyCorporateLink.getMerchant_id());
			anyOfSearchCompanies.getSearchCriteria().add(searchCriterionDetail);
		}
		
		allOfSearchHighLevel.getSearchCriteria().add(anyOfSearchCompanies);
		
		// Trip end date after now...
		SearchCriterionDetail searchCriterionDetailAfterNow = new SearchCriterionDetail();
		searchCriterionDetailAfterNow.setSearchOperator(SearchOperator.GREATER_THAN_OR_EQUAL);
		searchCriterionDetailAfterNow.setSearchField(SearchField.TRIP_END_DATE);
		Calendar now = new GregorianCalendar();
		searchCriterionDetailAfterNow.setSearchText(new Timestamp(now.getTimeInMillis()).toString());
		
		// Unsubmitted trips don't have start dates 
		SearchCriterionDetail searchCriterionDetailStartDateNull = new SearchCriterionDetail();
		searchCriterionDetailStartDateNull.setSearchOperator(SearchOperator.IS_NULL);
		searchCriterionDetailStartDateNull.setSearchField(SearchField.TRIP_START_DATE);
		
		AnyOfSearch anyOfSearchDate = new AnyOfSearch();
		anyOfSearchDate.getSearchCriteria().add(searchCriterionDetailAfterNow);
		anyOfSearchDate.getSearchCriteria().add(searchCriterionDetailStartDateNull);
		allOfSearchHighLevel.getSearchCriteria().add(anyOfSearchDate);
		
		
		AnyOfSearch anyOfSearchStatus = new AnyOfSearch();
		
		SearchCriterionDetail searchCriterionDetailApproved = new SearchCriterionDetail();
		searchCriterionDetailApproved.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailApproved.setSearchField(SearchField.TRIP_STATUS);
		searchCriterionDetailApproved.setSearchText("7");
		
		SearchCriterionDetail searchCriterionDetailApprovedUnassigned = new SearchCriterionDetail();
		searchCriterionDetailApprovedUnassigned.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailApprovedUnassigned.setSearchField(SearchField.TRIP_STATUS);
		searchCriterionDetailApprovedUnassigned.setSearchText("5");
		
		anyOfSearchStatus.getSearchCriteria().add(searchCriterionDetailApproved);
		anyOfSearchStatus.getSearchCriteria().add(searchCriterionDetailApprovedUnassigned);
		
		allOfSearchHighLevel.getSearchCriteria().add(anyOfSearchStatus);
		
		SearchTripsByCriteriaRequest findTripsByCriteriaRequest = new SearchTripsByCriteriaRequest();
		findTripsByCriteriaRequest.setMemberId(memberId);
		findTripsByCriteriaRequest.setSearchCriteria(allOfSearchHighLevel);
		
		
		try {
			return findTripsByCriteria(findTripsByCriteriaRequest);
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}	
	}
	
	// This method is responsible for returning a trip dto based on the query parameters
	@SuppressWarnings("unchecked")
	@Override
	public List<TripSummaryDTO> findTripsByCriteria(SearchTripsByCriteriaRequest findTripsByCriteriaRequest) throws InvalidSearchRequest {
		// Both the criteria tree and the member id are required. The member id also drives the
		// role limits added below.
		if(findTripsByCriteriaRequest.getSearchCriteria() == null) {
			throw new InvalidSearchRequest("You must specify some search criteria");
		}
		
		if(findTripsByCriteriaRequest.getMemberId() == null) {
			throw new InvalidSearchRequest("You must a member");
		}
		
		
		List<TripSummaryDTO> matchingTrips = new ArrayList<TripSummaryDTO>();
		try {
			
			// Columns are read back by position in the loop below, so their order here fixes every
			// result[n] index; inserting or removing a column shifts all later indexes. The
			// approval conclusion and message appear twice, at 9 and 10 and again at 24 and 25.
			final String sqlSelectClause = "select DISTINCT trip.travel_order_num as triporder, traveller_contact.fname as travfname, traveller_contact.sname as travsname, trip.company_id as tripcompanyid, trip.start_date as tripstart, trip.created as tripcreated, trip.status as tripstatus, trip.trip_id, trip.agent_id as tripagentid, appsub.conclusion as approvalconc, appsub.conclusionMessage, treq.uri as tripRequirementsUri, trip.end_date as tripend, traveller_contact.cell as travcell,traveller_contact.email as travemail,  traveller_contact.telephone as travworkphone, triptravellermap.personid as travellerId, requester_person_contact.person_personid as requestorId, requester_contact.fname as reqfname, requester_contact.sname as reqsname, requester_contact.cell as reqcell, requester_contact.email as reqemail, requester_contact.telephone as reqworkphone, appsub.id as approvasubid, appsub.conclusion as apprconc, appsub.conclusionMessage as apprmsg, appsub.requestedDate as approvalrequestdate, appsub.reSubmissionOf as apprresubof, appsub.modifyAble as appmodifyable, trip.lastUpdated as triplastupdate, appsub.approvalrequestid as appreqid, rqfca.closedAt as consultassistclasedat, rqfca.id as rfca_id, rqfca.messagetoconsultant as msgtoConsutaltAssist, rqfca.requestedat as assistrequestedat,rqfca.status as rqfcastatus, consta.agentid as cagentid,consta.travelagencyid as cagencyid, constcon.fname as cfname,constcon.sname as csname,constcon.email as cemail,constcon.workphone as cwphone,merch.company_name as comp_name,merch.url as comp_url,merch.merchant_id as comp_id,assignedagent.agentid as assignedagentid,assignedagent.travelagencyid as assignedAgencyId,assignedagentcon.fname as assagentfname,assignedagentcon.sname as assignedagentsname,assignedagentcon.email as assignedagentemail,assignedagentcon.workphone as assignedagentworkphone, vip.vipstatus as travvipstatus, trip.trip_instructions as specialInstructions, trip.crossBorder, trip.slaExpiry";
			
			// The two grouped subqueries keep only the newest approval submission per requirements
			// URI and the newest assistance request per trip, joined on the maximum date. All
			// joins are outer, so trips without travellers, requirements or agents still appear,
			// with nulls in those columns.
			String defaultSqlFromClause = " from trip  left join triptravellermap on trip.trip_id=triptravellermap.tripid left join person_contact traveller_person_contact on traveller_person_contact.person_personid=triptravellermap.personid left join contact traveller_contact on traveller_contact.contact_id=traveller_person_contact.personaldetails_contact_id left outer join person_contact requester_person_contact on requester_person_contact.person_personid=trip.requester_personid left outer join contact requester_contact on requester_contact.contact_id=requester_person_contact.personaldetails_contact_id left outer join travelagency on trip.agency_id = travelagency.agencyid  left outer join triprequirementsmapping trmap on trmap.tripid=trip.trip_id  left join triprequirements treq on treq.uri=trmap.corporatetravelrequesturi  left join (select appsub2.requested, MAX(appsub2.requestedDate) MaxDate from approvalsubmission appsub2 group by appsub2.requested) MaxDates on MaxDates.requested=treq.uri  left join approvalsubmission appsub on appsub.requested=MaxDates.requested and MaxDates.MaxDate = appsub.requestedDate  left join (select rqfca2.trip_trip_id, MAX(rqfca2.requestedat) MaxCDate from requestforconsultantassistance rqfca2 group by rqfca2.trip_trip_id) MaxCDates on MaxCDates.trip_trip_id=trip.trip_id  left join requestforconsultantassistance rqfca on rqfca.trip_trip_id= MaxCDates.trip_trip_id and MaxCDates.MaxCDate=rqfca.requestedat  left join travelagent consta on  rqfca.consultant_agentid = consta.agentid  left join contact constcon on consta.memberid=constcon.member_id  left join merchants merch on merch.merchant_id=trip.company_id  left join travelagent assignedagent on  trip.agent_id = assignedagent.agentid  left join contact assignedagentcon on assignedagent.memberid=assignedagentcon.member_id left join person travPerson on travPerson.personid=triptravellermap.personid left join viptraveller vip on travPerson.vip=vip.vipid";

			// Trips without a start date always pass this base filter; dated trips must start
			// after a fixed cutoff timestamp.
			String sqlWhereClause = " where (trip.start_date is null or trip.start_date > '2008-01-01 00:00:00') ";

			AllOfSearch rootAllOfSearch = new AllOfSearch();
			
			String agencyConstraint = "";
			
						
			Query findEmployeeRolesQuery = entityManager
					.createNamedQuery("MemberRole.findByMemberIdCorrect");
			findEmployeeRolesQuery.setParameter(1,
					findTripsByCriteriaRequest.getMemberId());
			List<MemberRole> memberRoles = findEmployeeRolesQuery.getResultList();
			
			// Performing any role based limiting of the search
			boolean foundSupportedRole = false;
			
			
			Person person = null;
			try {
				Query findPersonQuery = entityManager.createNamedQuery("Person.findByMemberId");
				findPersonQuery.setParameter(1, findTripsByCriteriaRequest.getMemberId());
				person = (Person) findPersonQuery.getSingleResult();
			} catch(NoResultException e) {
				// Do nothing no person exists for this memberId.
			}
			
			// Roles are checked in turn. An employee is limited to trips where the member's person
			// is traveller or requester, provided that person exists. A travel agency admin or
			// travel agent is limited to companies linked to the agent's agency, and that member
			// needs exactly one TravelAgent row.
			for (MemberRole memberRole : memberRoles) {
				if (memberRole.getRole().getName().equals("employee")) {
					
					// The member is a traveller
					if(person != null && person.getPersonId() != null) {
						AnyOfSearch anyOfSearch = new AnyOfSearch();
						
						// The member is the traveller or the requestor
						SearchCriterionDetail travellerIdSearchCriterionDetail = new SearchCriterionDetail();
						travellerIdSearchCriterionDetail.setSearchText(person.getPersonId() + "");
						travellerIdSearchCriterionDetail.setSearchOperator(SearchOperator.EQUALS);
						travellerIdSearchCriterionDetail.setSearchField(SearchField.TRAVELLER_PERSON_ID);
						anyOfSearch.getSearchCriteria().add(travellerIdSearchCriterionDetail);
						
						SearchCriterionDetail requesterIdSearchCriterionDetail = new SearchCriterionDetail();
						requesterIdSearchCriterionDetail.setSearchText(person.getPersonId() + "");
						requesterIdSearchCriterionDetail.setSearchOperator(SearchOperator.EQUALS);
						requesterIdSearchCriterionDetail.setSearchField(SearchField.REQUESTER_PERSON_ID);
						anyOfSearch.getSearchCriteria().add(requesterIdSearchCriterionDetail);
						
						rootAllOfSearch.getSearchCriteria().add(anyOfSearch);
						foundSupportedRole = true;
					}
				} 
				
					
				if(memberRole.getRole().getName().equals("travel agency admin")
						|| memberRole.getRole().getName().equals("travel agent") ) {
					// The member is acting as a consultant
					// [RULE1] Travel agency can see all the trips from companies
					// that are linked to their agency
					Query findTravelAgentQuery = entityManager
							.createNamedQuery("TravelAgent.findByMemberId");
					findTravelAgentQuery.setParameter(1,
							findTripsByCriteriaRequest.getMemberId());
					TravelAgent consultant = (TravelAgent) findTravelAgentQuery
							.getSingleResult();

					// Append to the select all trips for companies linked to the
					// agency
					agencyConstraint = " and trip.company_id in (select merchant_id from agencycorporatelink where agencyid = "
							+ consultant.getTravelAgency().getAgencyID() + ")";
					foundSupportedRole = true;
					
				}
			}
			// Members without a supported role get an empty result set
			if(foundSupportedRole == false) {
				return matchingTrips;
			}
			
		
			// When an agency role was found, the employee filter collected above is discarded and
			// only the company subquery applies. A member with both kinds of role therefore sees
			// the agency's trips.
			if(agencyConstraint != null && agencyConstraint.length() > 0) {
				
				// There is an agency constraint
				rootAllOfSearch.setSearchCriteria(new ArrayList<>());
				sqlWhereClause = sqlWhereClause + agencyConstraint;
			}
		
			
			// The where clause now ends in " and " and goes, with the combined criteria tree, to
			// SearchingUtility. A null result from it is treated as an error.
			sqlWhereClause = sqlWhereClause + " and ";
			
			// Add in the other search criteria
			rootAllOfSearch.getSearchCriteria().add(findTripsByCriteriaRequest.getSearchCriteria());
	
			CriterionQuery query = new CriterionQuery(sqlSelectClause, new ArrayList<>(), sqlWhereClause);
			query = SearchingUtility.buildQueryFromSearchCriteria(rootAllOfSearch, query);
					
			if(query == null) {
				throw new RuntimeException("An error occurred generating the search query");
			}
			
			// Default order by clause
			String orderByClause = " order by trip.start_date asc";
			
			// The final SQL is the select clause, the fixed joins, any joins contributed by the
			// criteria, the where clause, and ordering by start date ascending. The agency id is
			// concatenated into the text as a number.
			String sqlString = query.getSelectClause() + defaultSqlFromClause
					+ query.getFlattenedFromClause() + query.getWhereClause() + orderByClause;			
			logger.log(Level.FINE, "The QUERY: " + sqlString);
			Query findAllTripsForRequester = entityManager.createNativeQuery(sqlString);
			List<Object[]> queryResultsObjectArray = findAllTripsForRequester.getResultList();

			for (Object[] result : queryResultsObjectArray) {
				TripSummaryDTO tripSummaryDTO = new TripSummaryDTO();

				// trip order number
				tripSummaryDTO.setOrderNumber((String) result[0]);

				PersonDTO traveller = new PersonDTO();
				// The native query returns numeric ids as BigInteger and text as String. A
				// different driver type would make these casts throw ClassCastException inside the
				// try, which surfaces as a RuntimeException.
				traveller.setPersonId(result[16] != null ? ((BigInteger) result[16]).toString() : null);
				traveller.setFistName(result[1] != null ? (String) result[1] : null);
				traveller.setLastName(result[2] != null ? (String) result[2] : null);
				traveller.setMobilePhone(result[13] != null ? (String) result[13] : null);
				traveller.setEmail(result[14] != null ? (String) result[14] : null);
				traveller.setWorkPhone(result[15] != null ? (String) result[15] : null);

				// Only a true VIP flag creates a VipTravellerDTO; false or null leaves vip unset.
				if (result[51] != null && (Boolean) result[51]) {
					VipTravellerDTO vipTravellerDTO = new VipTravellerDTO();
					vipTravellerDTO.setVipStatus(true);
					traveller.setVip(vipTravellerDTO);
				}

				tripSummaryDTO.setTraveller(traveller);

				// First name, last name, cell
				PersonDTO requester = new PersonDTO();
				// The requester block is filled only when the requester person id is present;
				// otherwise the summary has no requester.
				if (result[17] != null) {
					requester.setPersonId(((BigInteger) result[17]).toString());
					requester.setFistName((String) result[18]);
					requester.setLastName((String) result[19]);
					requester.setMobilePhone((String) result[20]);
					requester.setEmail((String) result[21]);
					requester.setWorkPhone((String) result[22]);
					tripSummaryDTO.setRequester(requester);
				}

				// Take the trip company Id
				// Get name of company
				CompanyDTO company = new CompanyDTO();
				// Company fields come from the merchants join and are all null when the trip has
				// no matching company row.
				company.setId(result[44] != null ? ((BigInteger) result[44]).toString() : null);
				company.setName(result[42] != null ? (String) result[42] : null);
				company.setUri(result[43] != null ? (String) result[43] : null);

				tripSummaryDTO.setCompany(company);

				// If there is a consultant we must setup that consultant on the
				// trip
				// DTO
				if (result[45] != null && result[8] != null) {

					// The assigned consultant is built only when both the joined agent row and the
					// trip's own agent id are present.
					AgentDTO consultant = new AgentDTO();
					consultant.setAgentId(result[45] != null ? ((BigInteger) result[45]).toString(): null);
					consultant.setAgencyId(result[46] != null ? ((BigInteger) result[46]).longValue(): null);
					consultant.setEmail(result[49] != null ? (String) result[49] : null);
					consultant.setWorkPhone(result[50] != null ? (String) result[50] : null);
					consultant.setFistName(result[47] != null ? (String) result[47] : null);
					consultant.setLastName(result[48] != null ? (String) result[48] : null);
					tripSummaryDTO.setAssignedTo(consultant);
				}

				// Start and end dates stay unset on the summary when null, which is how undated
				// trips show up.
				if (result[4] != null) {
					tripSummaryDTO.setTripStartDate((Timestamp) result[4]); // start
																			// and
																			// end
																			// date
				}

				if (result[12] != null) {
					tripSummaryDTO.setTripEndDate((Timestamp) result[12]);
				}

				tripSummaryDTO.setDateCreated((Timestamp) result[5]);

				// Status and trip id are cast without null checks, so each row must carry them.
				TripStatusDTO tripStatusDTO = TripStatusDTOMappingUtility.mapStatusIdsToTripStatusDTO(((BigInteger) result[6]).longValue());
				tripSummaryDTO.setTripStatus(tripStatusDTO);
				tripSummaryDTO.setTripId(((BigInteger) result[7]).longValue());

				if (result[9] != null) {
					tripSummaryDTO.setApprovalResult(Conclusion.valueOf((String) result[9]));
				}

				if (result[10] != null) {
					tripSummaryDTO.setApprovalConclusionMessage((String) result[10]);
				}

				try {
					tripSummaryDTO.setTripRequirementsUri((String) result[11]);

				} catch (Exception e) {
					// that must mean that trip requirements is disabled
				}

				// Approval data comes from the newest submission joined in the from clause.
				// modifyAble is read as a string and parsed with Boolean.valueOf, so only "true",
				// in any letter case, yields true.
				if (result[23] != null) {
					ApprovalSubmissionDTO approvalSubmissionDTO = new ApprovalSubmissionDTO();
					
					approvalSubmissionDTO.setApprovalSubmissionId(((BigInteger) result[23]).longValue());
					approvalSubmissionDTO.setConclusion(result[24] != null ? Conclusion.valueOf((String) result[24]) : null);
					approvalSubmissionDTO.setConclusionMessage(result[25] != null ? (String) result[25] : null);
					approvalSubmissionDTO.setReSubmissionOf(result[27] != null ? ((BigInteger) result[27]).longValue() : null);
					approvalSubmissionDTO.setModifyAble(result[28] != null ? Boolean.valueOf((String) result[28]) : null);
					approvalSubmissionDTO.setRequestedDate(result[26] != null ? (Date) result[26] : null);
					
					tripSummaryDTO.setApprovalSubmissionDTO(approvalSubmissionDTO);
				}

				tripSummaryDTO.setLastUpdate(result[29] != null ? (Timestamp) result[29] : null);

				// The assistance block is built only when the newest request's id is present, and
				// its consultant part only when that request has a consultant.
				if (result[32] != null) {
					RequestForConsultantAssistanceDTO requestForConsultantAssistanceDTO = new RequestForConsultantAssistanceDTO();

					if (result[31] != null) {
						GregorianCalendar closedAt = new GregorianCalendar();
						closedAt.setTimeInMillis(((Timestamp)result[31]).getTime());
						requestForConsultantAssistanceDTO.setClosedAt(closedAt);
					}

					requestForConsultantAssistanceDTO.setId(((BigInteger) result[32]).longValue());
					requestForConsultantAssistanceDTO.setMessageToConsultant(result[33] != null ? (String) result[33] : null);

					if (result[34] != null) {
						GregorianCalendar requestedAt = new GregorianCalendar();
						requestedAt.setTimeInMillis(((Timestamp)result[34]).getTime());
						requestForConsultantAssistanceDTO.setRequestedAt(requestedAt);
					}

					requestForConsultantAssistanceDTO.setStatus(result[35] != null ? RequestForConsultantAssistanceStatus.valueOf((String) result[35]) : null);

					if (result[36] != null) {
						AgentDTO consultant = new AgentDTO();
						consultant.setAgencyId(result[37] != null ? ((BigInteger) result[37]).longValue() : null);
						consultant.setAgentId(result[36] != null ? ((BigInteger) result[36]).toString(): null);

						consultant.setFistName(result[38] != null ? (String) result[38] : null);
						consultant.setLastName(result[39] != null ? (String) result[39] : null);
						consultant.setEmail(result[40] != null ? (String) result[40] : null);
						consultant.setWorkPhone(result[41] != null ? (String) result[41] : null);
						requestForConsultantAssistanceDTO.setConsultant(consultant);
					}

					tripSummaryDTO.setConsultantAssistance(requestForConsultantAssistanceDTO);
				}

				// Special Instructions
				tripSummaryDTO.setSpecialInstructions(result[52] != null ? (String) result[52] : null);
				tripSummaryDTO.setCrossBorder(result[53] != null ? (Boolean) result[53] : null);
				// slaExpiry is converted to a Calendar in the default time zone.
				if(result[54] != null) {
					
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(((Timestamp)result[54]).getTime());
					tripSummaryDTO.setSlaExpiry(calendar);
				}
				
				
				matchingTrips.add(tripSummaryDTO);

			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "There was a problem searching for trips", e);
			throw new RuntimeException(e);
		}

		return matchingTrips;

	}

	@Override
	public void updateTripStatus(UpdateTripStatusRequest request) throws UnknownTrip, UnknownTripStatus {
		// Both the trip and the target status must exist. The change is made on the managed trip
		// and written at commit, and the old and new status objects are logged.
		Trip trip = entityManager.find(Trip.class, request.getTripId());
		
		
		if(trip == null) {
			throw new UnknownTrip();
		}
		
		TripStatus oldStatus = trip.getTripStatus();
		 
		TripStatus tripStatus = entityManager.find(TripStatus.class, request.getTripStatusId());
		if(tripStatus == null) {
			throw new UnknownTripStatus();
		}
		
		trip.setTripStatus(tripStatus);
		logger.info("Status of trip " + request.getTripId() + " changed from " + oldStatus + " to " + tripStatus);
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public TripDTO findTripByTripRequirementsURI(String tripRequirementsUri) throws UnknownTripRequirementsException {
		// When several mappings share the URI, the first row returned is used. Any failure in
		// getTripDetails is wrapped in a RuntimeException.
		Query query = entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri");
		query.setParameter(1, tripRequirementsUri);
		List<TripRequirementsMapping> results = query.getResultList();
				
		if(results.size() == 0) {
			throw new UnknownTripRequirementsException("No such trip requirements");
		}

			try {
				return getTripDetails(results.get(0).getTripId());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
	}

	@Override
	public void markTripAsBooked(MarkTripAsBookedRequest markTripAsBookedRequest) throws UnknownTrip {
		logger.fine("MARKING TRIP AS BOOKED");
		
		try{
			// Sets the status with id 9 and the completion time even when the trip already has
			// that status, so repeated calls repeat the event log entry and the fired
			// TripFulfilledEvent. The event payload is a TripDTO holding only the id.
			Trip trip = entityManager.find(Trip.class, markTripAsBookedRequest.getTripId());
			if (trip == null) {
				throw new UnknownTrip();
			}
			
			if(trip.getTripStatus().getStatusId().equals(9)){
				// For now let one call this method multiple times and the status will not change
			}
			
			TripStatus tripStatus = entityManager.find(TripStatus.class, new Long(9));
			trip.setTripStatus(tripStatus);
			trip.setLastCompletedDate(new Timestamp(System.currentTimeMillis()));
			
			entityManager.merge(trip);
			
			TripDTO tripDTO = new TripDTO();
			tripDTO.setTripId(trip.getTrip_id() + "");
			
			eventLogger.logEvent("EVENT", "TRIP HAS BEEN MARKED AS BOOKED", "Indicates that all services on this trip have been fulfilled and the trip is ready to travel on.",
					tripDTO, markTripAsBookedRequest.getMemberId(), null, null);
			
			// The fulfilled event is fired last, after the merge and the log entry, with the
			// requesting member id.
			tripBookedEventEvent.fire(new TripFulfilledEvent(trip, markTripAsBookedRequest.getMemberId()));
		} catch(NoResultException e) {
			logger.fine("Unable mark the trip with id " + markTripAsBookedRequest.getTripId() + " as booked because the trip does not exist.");
			throw new UnknownTrip();
		}
		
		
	}
	
	/**
	 * Trips of the agent with status 9 whose end date is on or after now. The completion time is
	 * not part of the filter.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TripSummaryDTO> findRecentlyCompletedTripsForAgent(Long memberId, Long agentId) {
		// Trip end date after now...
		SearchCriterionDetail searchCriterionDetailAfterNow = new SearchCriterionDetail();
		searchCriterionDetailAfterNow.setSearchOperator(SearchOperator.GREATER_THAN_OR_EQUAL);
		searchCriterionDetailAfterNow.setSearchField(SearchField.TRIP_END_DATE);
		Calendar now = new GregorianCalendar();
		searchCriterionDetailAfterNow.setSearchText(new Timestamp(now.getTimeInMillis()).toString());
			
		SearchCriterionDetail searchCriterionDetailAgent = new SearchCriterionDetail();
		searchCriterionDetailAgent.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailAgent.setSearchField(SearchField.TRAVEL_AGENT_ID);
		searchCriterionDetailAgent.setSearchText("" + agentId);
		
		SearchCriterionDetail searchCriterionDetailCompleted = new SearchCriterionDetail();
		searchCriterionDetailCompleted.setSearchOperator(SearchOperator.EQUALS);
		searchCriterionDetailCompleted.setSearchField(SearchField.TRIP_STATUS);
		searchCriterionDetailCompleted.setSearchText("9");
		
		AllOfSearch allOfSearch = new AllOfSearch();
		allOfSearch.getSearchCriteria().add(searchCriterionDetailAfterNow);
		allOfSearch.getSearchCriteria().add(searchCriterionDetailAgent);
		allOfSearch.getSearchCriteria().add(searchCriterionDetailCompleted);
		
		SearchTripsByCriteriaRequest findTripsByCriteriaRequest = new SearchTripsByCriteriaRequest();
		findTripsByCriteriaRequest.setMemberId(memberId);
		findTripsByCriteriaRequest.setSearchCriteria(allOfSearch);
		
		try {
			return findTripsByCriteria(findTripsByCriteriaRequest);
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	
	}

	/**
	 * Trips of the agency that have some agent assigned, end on or after now, and have status 0, 6
	 * or 7. All four parts are required together.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TripSummaryDTO> findAllUpcomingAssignedTripsForAnAgency(Long memberId, Long travelAgencyId) {
		// Trip end date after now...
		SearchCriterionDetail searchCriterionDetailAfterNow = new SearchCriterionDetail();
		searchCriterionDetailAfterNow.setSearchOperator(SearchOperator.GREATER_THAN_OR_EQUAL);
		searchCriterionDetailAfterNow.setSearchField(SearchField.TRIP_END_DATE);
		Calendar now = new GregorianCalendar();
		searchCriterionDetailAfterNow.setSearchText(new Timestamp(now.getTimeInMillis()).toString());
		
		SearchCriterionDetail agencySearch = new SearchCriterionDetail();
		agencySearch.setSearchOperator(SearchOperator.EQUALS);
		agencySearch.setSearchField(SearchField.TRAVEL_AGENCY_ID);
		agencySearch.setSearchText("" + travelAgencyId);
		
		// Make sure an agent is assigned to the trip
		SearchCriterionDetail agentAssigned = new SearchCriterionDetail();
		agentAssigned.setSearchField(SearchField.TRAVEL_AGENT_ID);
		agentAssigned.setSearchOperator(SearchOperator.IS_NOT_NULL);
		
		// Filter trip statuses
		AnyOfSearch tripStatuses = new AnyOfSearch();
		SearchCriterionDetail approved = new SearchCriterionDetail();
		approved.setSearchOperator(SearchOperator.EQUALS);
		approved.setSearchField(SearchField.TRIP_STATUS);
		approved.setSearchText("0");
		
		SearchCriterionDetail approvedUnassigned = new SearchCriterionDetail();
		approvedUnassigned.setSearchOperator(SearchOperator.EQUALS);
		approvedUnassigned.setSearchField(SearchField.TRIP_STATUS);
		approvedUnassigned.setSearchText("6");
		
		SearchCriterionDetail unsubmitted = new SearchCriterionDetail();
		unsubmitted.setSearchOperator(SearchOperator.EQUALS);
		unsubmitted.setSearchField(SearchField.TRIP_STATUS);
		unsubmitted.setSearchText("7");
		
		
		tripStatuses.getSearchCriteria().add(approved);
		tripStatuses.getSearchCriteria().add(approvedUnassigned);
		tripStatuses.getSearchCriteria().add(unsubmitted);
		
		AllOfSearch allOfSearch = new AllOfSearch();
		allOfSearch.getSearchCriteria().add(searchCriterionDetailAfterNow);
		allOfSearch.getSearchCriteria().add(agencySearch);
		allOfSearch.getSearchCriteria().add(agentAssigned);
		allOfSearch.getSearchCriteria().add(tripStatuses);
		
		SearchTripsByCriteriaRequest findTripsByCriteriaRequest = new SearchTripsByCriteriaRequest();
		findTripsByCriteriaRequest.setMemberId(memberId);
		findTripsByCriteriaRequest.setSearchCriteria(allOfSearch);
		
		try {
			return findTripsByCriteria(findTripsByCriteriaRequest);
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
		
	}
		
	@Override
	public List<TripContactInfo> getContactInfoForTripActors(Long tripId, TripRole role) throws UnknownTrip {
		// A null role returns requester, consultant and travellers, in that order; a given role
		// returns only that group. Each actor contributes its first personal-details contact, and
		// actors without one are skipped, so the list can be empty for an existing trip.
		List<TripContactInfo> addresses = new ArrayList<TripContactInfo>();

		try {
			Trip trip = entityManager.find(Trip.class, tripId);

			if (trip == null) {
				throw new UnknownTrip(tripId);
			}
			if (role == null || role.equals(TripRole.REQUESTER)) {
				if (trip.getRequester() != null
						&& trip.getRequester().getPersonalDetails() != null
						&& trip.getRequester().getPersonalDetails().size() > 0) {
					TripContactInfo requesterContact = new TripContactInfo();
					requesterContact.setContact(trip.getRequester().getPersonalDetails().get(0));
					requesterContact.setTripactor(TripRole.REQUESTER);
					addresses.add(requesterContact);
				}
			}

			if (role == null || role.equals(TripRole.CONSULTANT)) {
				// Consultant might not be set select from member
				if (trip.getTravelAgent() != null && trip.getTravelAgent().getMember() != null) {
					// The consultant's contact is found through the agent's member. When several
					// contacts exist, the first is used.
					Query findContact = entityManager.createNamedQuery("Contact.findByMemberId");
					findContact.setParameter(1, trip.getTravelAgent().getMember().getMember_id());
					
					@SuppressWarnings("unchecked")
					List<Contact> contacts = findContact.getResultList();
					if(contacts != null && contacts.size() > 0) {
						TripContactInfo consultantContact = new TripContactInfo();
						consultantContact.setContact(contacts.get(0));
						consultantContact.setTripactor(TripRole.CONSULTANT);
						addresses.add(consultantContact);
					}
				}
			}

			if (role == null || role.equals(TripRole.TRAVELLER)) {
				Query findTravellers = entityManager.createNamedQuery("TripTravellerMap.findByTripId");
				findTravellers.setParameter(1, tripId);
				@SuppressWarnings("unchecked")
				List<TripTravellerMap> tripTravellerMaps = findTravellers.getResultList();

				for (TripTravellerMap tripTravellerMap : tripTravellerMaps) {
					if (tripTravellerMap.getPerson() != null
							&& tripTravellerMap.getPerson().getPersonalDetails() != null
							&& tripTravellerMap.getPerson().getPersonalDetails().size() > 0) {
						TripContactInfo travellerContact = new TripContactInfo();
						travellerContact.setContact(tripTravellerMap.getPerson().getPersonalDetails().get(0));
						travellerContact.setTripactor(TripRole.TRAVELLER);
						addresses.add(travellerContact);
					}
				}

			}
			return addresses;

		} catch (NoResultException e) {
			logger.fine("Could not determine contact info for a particular trip as the trip does not exist for the id " + tripId);
			throw new UnknownTrip(tripId);
		}

	}
	
	@Override
	public GetTravellerTripsResponse getTripsForATraveller(GetTravelerTripsRequest getTravelerTripsRequest) throws UnknownTraveller {
		logger.fine("Getting trips for traveller with person id " + getTravelerTripsRequest.getPersonId());
		
		try{		
			// Builds an overlap search for the traveller: end date on or after the requested
			// start, and start date on or before the requested end, each optional. The search runs
			// as the traveller's own member, taken from the first contact, so findTripsByCriteria
			// applies that member's role limits. Each hit is then expanded with a full
			// getTripDetails call. All failures, UnknownTraveller included, leave as a
			// RuntimeException carrying only the message.
			Person person = entityManager.find(Person.class, getTravelerTripsRequest.getPersonId());
			if(person == null){
				throw new UnknownTraveller();
			}
			
			
			AllOfSearch allOfSearch = new AllOfSearch();
			
			// traveller	
			SearchCriterionDetail travellerCriteria = new SearchCriterionDetail(SearchField.TRAVELLER_PERSON_ID, SearchOperator.EQUALS, "" + getTravelerTripsRequest.getPersonId());
			allOfSearch.getSearchCriteria().add(travellerCriteria);
			
			// start date
			if(getTravelerTripsRequest.getStartDate() != null){
				SearchCriterionDetail searchCriterionDetailStartDate = new SearchCriterionDetail(SearchField.TRIP_END_DATE, SearchOperator.GREATER_THAN_OR_EQUAL, new Timestamp(getTravelerTripsRequest.getStartDate().getTimeInMillis()).toString());
				allOfSearch.getSearchCriteria().add(searchCriterionDetailStartDate);
			}
			
			// end date
			if(getTravelerTripsRequest.getEndDate() != null){
				SearchCriterionDetail searchCriterionDetailEndDate = new SearchCriterionDetail(SearchField.TRIP_START_DATE, SearchOperator.LESS_THAN_OR_EQUAL, new Timestamp(getTravelerTripsRequest.getEndDate().getTimeInMillis()).toString());
				allOfSearch.getSearchCriteria().add(searchCriterionDetailEndDate);
			}
			
			SearchTripsByCriteriaRequest findTripsByCriteriaRequest = new SearchTripsByCriteriaRequest((person.getPersonalDetails().get(0).getMember().getMember_id()),allOfSearch);
		
			GetTravellerTripsResponse getTravellerTripsResponse = new GetTravellerTripsResponse();
			
			List<TripSummaryDTO> matchingTrips = findTripsByCriteria(findTripsByCriteriaRequest);
			
			for(TripSummaryDTO tripSummaryDTO: matchingTrips){
				getTravellerTripsResponse.getTrips().add(getTripDetails(tripSummaryDTO.getTripId()));
			}
			
			return getTravellerTripsResponse;
		} catch(Exception e){
			logger.log(Level.SEVERE, "There was a problem getting the trips for a particular traveller", e);
			throw new RuntimeException(e.getMessage());
		}

	}
	
	@Override
	public SetBindingToRequirementsResponse setBindingToRequirements(SetBindingToRequirementsRequest request) throws UnknownTrip {
		logger.fine("Request to change binding of trip to requirements: " + request);
		
		// Updates the managed trip's flag and logs REQLOCK or REQUNLOCK with the acting member. An
		// unknown trip raises UnknownTrip after the lookup.
		Trip trip = entityManager.find(Trip.class, request.getTripId());
		
		if(trip != null) {
			trip.setBoundToRequirements(request.getBindToRequirements());
			
			if(request.getBindToRequirements()) {
				eventLogger.logEvent("REQLOCK", "Trip locked to requirements (can only book requested services)", trip.getTrip_id(), request.getMemberId());
			} else {
				eventLogger.logEvent("REQUNLOCK", "Trip unlocked from requirements (can book non-requested services)", trip.getTrip_id(), request.getMemberId());
			}	
			return new SetBindingToRequirementsResponse();
			
		} 

		throw new UnknownTrip();
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public TotalNumberOfOrdersForSpecifiedPeriodResponse totalNumberOfOrdersForSpecifiedPeriod(TotalNumberOfOrdersForSpecifiedPeriodRequest request) {
		// Counts trips created between start and end inclusive, optionally limited by the company
		// clause, excluding status 2. The bounds are inserted as quoted text from
		// CalendarFormatter.formatToSast. The company clause sits between the end bound and the
		// final "and", so its text has to join those two fragments.
		final String query = new StringBuilder()
				.append("select ")
					.append("count(t.trip_id) ")
					.append("from Trip t ")
					.append("left join merchants m on m.merchant_id = t.company_id ")
					.append("where ")
					.append("t.created >= '").append(CalendarFormatter.formatToSast(request.getStart())).append("' ")
					.append("and ")
					.append("t.created <= '").append(CalendarFormatter.formatToSast(request.getEnd())).append("' ")
					.append(DashboardResourceUtilities.createCompaniesWhereClause(request.getCompanyUriList()))
					.append("and ")
					.append("t.status <> 2")
				.toString();
		
		final  List<BigInteger> queryResults = entityManager.createNativeQuery(query).getResultList();
		
		return new TotalNumberOfOrdersForSpecifiedPeriodResponse(queryResults.get(0) != null ? queryResults.get(0).intValue() : null);
	}

	@Override
	public LatestOrdersForSpecifiedPeriodResponse latestOrdersForSpecifiedPeriod(LatestOrdersForSpecifiedPeriodRequest request) {
		// Uses the same filter as the count query, newest first, with the row limit appended as
		// text. Rows with a null created value are skipped. Each kept row yields the trip id and
		// the creation time formatted as yyyy-MM-dd'T'HH:mm.
		final String query = new StringBuilder()
				.append("select ")
					.append("t.trip_id, ")
					.append("t.created ")
					.append("from Trip t ")
					.append("left join merchants m on m.merchant_id = t.company_id ")
					.append("where ")
					.append("   t.created >= '").append(CalendarFormatter.formatToSast(request.getStart())).append("' ")
					.append("and ")
					.append("t.created <= '").append(CalendarFormatter.formatToSast(request.getEnd())).append("' ")
					.append(DashboardResourceUtilities.createCompaniesWhereClause(request.getCompanyUriList()))
					.append("and ")
					.append("t.status <> 2 ")
					.append("order by ")
					.append("t.created desc ")
					.append("limit ") 
					.append(request.getLimit())
				.toString();
		
		@SuppressWarnings("unchecked")
		final List<Object[]> queryResultsObjectArray = entityManager.createNativeQuery(query).getResultList();
		final LatestOrdersForSpecifiedPeriodResponse response = new LatestOrdersForSpecifiedPeriodResponse();
		final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm"); 
		
		for (Object[] result : queryResultsObjectArray) {
			if(result[1] != null){
				response.getLatestOrders().add(new LatestOrder((BigInteger) (result[0] != null ? result[0] : null), df.format((Date) result[1])));
			}
		}
		
		return response;
	}
	
	@Override
	public ClassifyTripAsDomesticOrInternationalResponse classifyTripAsDomesticOrInternational(ClassifyTripAsDomesticOrInternationalRequest  classifyTripAsDomesticOrInternationalRequest) throws UnknownTrip {
		// Sorts the trip's flight sectors by departure and takes the first departure airport's
		// country as the origin. It returns international as soon as any sector is classified
		// international against that origin, and domestic otherwise. A trip without sectors gets
		// the no-argument response. The flight service's UnknownTripException becomes UnknownTrip.
		try{
			FindFlightSectorsOnTripResponse findFlightsOnTripResponse = flightService.findAllFlightSectorsOnATrip(new FindFlightSectorsOnTripRequest(classifyTripAsDomesticOrInternationalRequest.getTripId()));
			
			if(!findFlightsOnTripResponse.getFlightSectors().isEmpty()){
				
				// Sort the flight sectors first by date
				Collections.sort(findFlightsOnTripResponse.getFlightSectors(), new SortFlightSectorByDepartureDate());
			
				// The origin country is taken from the first sector
				String originatingCountry = findFlightsOnTripResponse.getFlightSectors().get(0).getDepartureAirport().getCountryCode();
				
				for(FlightSector flightSector: findFlightsOnTripResponse.getFlightSectors()) {
					CrossBorderStatus crossBorderStatus = flightUtility.classifyFlightSector(originatingCountry, flightSector);
					if(CrossBorderStatus.international.equals(crossBorderStatus)) {
						return new ClassifyTripAsDomesticOrInternationalResponse(CrossBorderStatus.international);
					}
				}
				return new ClassifyTripAsDomesticOrInternationalResponse(CrossBorderStatus.domestic);
			}
			return new ClassifyTripAsDomesticOrInternationalResponse();
		} catch(UnknownTripException e){
			throw new UnknownTrip();
		}
	}

	@Override
	public FindTripByOrderNumberAndEmailResponse findTripByOrderNumberAndEmail(FindTripByOrderNumberAndEmailRequest findTripByOrderNumberAndEmailRequest) {
		// Matches the exact order number together with an e-mail equal to any traveller's or the
		// requester's contact e-mail, both bound as named parameters. Different companies' trips
		// can share an order number, so several ids may come back.
		Query query = entityManager.createNativeQuery("select distinct t.trip_id " + 
				" from trip t " +
				" left join triptravellermap ttm on t.trip_id=ttm.tripid " +
				" left join person_contact travellerPersonContact on ttm.personid=travellerPersonContact.person_personid " +
				" left join contact travellerContact on travellerContact.contact_id=travellerPersonContact.personaldetails_contact_id " +
				" left join person_contact requesterPersonContact on requesterPersonContact.person_personid=t.requester_personid " +
				" left join contact requesterContact on requesterContact.contact_id=requesterPersonContact.personaldetails_contact_id " +
				" where t.travel_order_num=:orderNumber and (travellerContact.email=:email OR requesterContact.email=:email)");
		query.setParameter("orderNumber", findTripByOrderNumberAndEmailRequest.getOrderNumber());
		query.setParameter("email", findTripByOrderNumberAndEmailRequest.getEmailAddress());
		@SuppressWarnings("unchecked")
		List<BigInteger> tripIds = query.getResultList();
		FindTripByOrderNumberAndEmailResponse findTripByOrderNumberAndEmailResponse = new FindTripByOrderNumberAndEmailResponse();
		for(BigInteger tripId: tripIds) {
			findTripByOrderNumberAndEmailResponse.getMatchingTripIds().add(tripId.longValue());
		}
		
		return findTripByOrderNumberAndEmailResponse;
	}
    
	/**
	 * Replaces the injected EntityManager that all methods of this bean use.
	 */
	public void setEntityManager(EntityManager em){
		this.entityManager = em;
	}

    @Override
    public List<Long> findAllUpcomingSubmittedTrips() {
        // Returns the ids of trips matched by the named query for the current time and status 5.
        // The exact comparison is defined in Trip.findSubmittedTrips.
        return entityManager.createNamedQuery("Trip.findSubmittedTrips", Long.class)
            .setParameter("date", new Timestamp(System.currentTimeMillis()))
            .setParameter("status", 5L)
            .getResultList();
    }

}
