/*
 * Builds TripCreated, TripFinalised, BookingConfirmedWithSupplier and BookingRemoved events and
 * fires them as CDI events, which PushItineraryBrokerAdaptor observes and forwards to its
 * TripObserver. Trip events read the trip and its travellers from TripServiceLocal, map each
 * traveller through the person transformer, wrap company, order number and trip tags in an Order
 * via mapToOrder, and identify the trip with a realm object identifier from generateROID. Booking
 * events load the confirmation through the Persistence service and the SupplierBookingConfirmation
 * entity keyed by the same URI, whose supplier invoice supplies the trip id. Failed trip or
 * booking lookups are logged and rethrown as UnknownTripException or UnknownBookingException.
 */
package com.dortanex.trip.itinerary.event;

import com.dortanex.requisition.GetTripRequirementRequest;
import com.dortanex.requisition.NoTripRequirementsException;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.requisition.UnkownTripException;
import com.dortanex.tags.meaningful.GetTagsRequest;
import com.dortanex.tags.meaningful.Tags;
import com.dortanex.tags.meaningful.transIT.TagMapping;
import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.corporate.CompanyComponentInfo;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.payment.PaymentMechanism;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationRequest;
import com.dortanex.transit._2008a.persistencesoap.BookingConfirmationNotFound;
import com.dortanex.transit._2008a.persistencesoap.NoBookingConfirmationForInvoice;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.settlement.Receipt;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;
import com.dortanex.transit._2014a.trip.events.BookingConfirmedWithSupplier;
import com.dortanex.transit._2014a.trip.events.BookingRemoved;
import com.dortanex.transit._2014a.trip.events.TripCreated;
import com.dortanex.transit._2014a.trip.events.TripFinalised;
import com.dortanex.transit._2015a.object.identification.GetLinkedIdsRequest;
import com.dortanex.transit._2015a.object.identification.GetLinkedIdsResponse;
import com.dortanex.transit._2015a.object.identification.RealmObjectIdentifier;
import com.dortanex.transit._2015a.object.identification.service.soap.IdentifierMapping;
import com.dortanex.transit.services.entity.PersonNotFoundException;
import com.dortanex.transit.services.entity.TransITPersons;
import com.dortanex.transit.transformation.person.CorporatePersonToTransITTransformer;
import com.dortanex.transit.transformation.person.GenerateTransITPersonRequest;
import com.dortanex.util.collections.Collections;

import entity.SupplierBookingConfirmation;
import entity.TravelAgent;
import entity.Trip;
import entity.TripTravellerMap;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.enterprise.event.Event;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.xml.datatype.XMLGregorianCalendar;

import session.service.InvoiceManager;
import session.service.PersonServiceLocal;
import session.service.TripServiceLocal;
import session.service.UnknownTrip;

import utility.person.URIManager;

/**
 *
 *  Implementation to raise TraveLinck events for push to itinerary.
 *
 */
@Stateless
public class TripItineraryEventHelperImpl implements TripItineraryEventHelper {

	@Inject
	PersonServiceLocal personServiceLocal;

	/**
	 * Each Event field fires exactly one event type, and PushItineraryBrokerAdaptor has an
	 * observer method for all four.
	 */
	@Inject
	Event<TripCreated> tripCreatedEvent;

	@Inject
	Event<BookingConfirmedWithSupplier> bookingConfirmedEvent;

	@Inject
	Event<TripFinalised> tripFinalisedEvent;

	@Inject
	Event<BookingRemoved> bookingRemovedEvent;

	@Inject
	CorporatePersonToTransITTransformer corporatePersonToTransITTransformer;

	@Inject
	TripServiceLocal tripService;

	@Inject
	Persistence persistence;

	@Inject
	TransITPersons transITPersons;

	@Inject
	Tags tags;

	@Inject
	TripRequirements tripRequirements;

	/**
	 * Container-managed persistence context, used only to find SupplierBookingConfirmation rows by
	 * booking URI.
	 */
	@PersistenceContext
	EntityManager entityManager;

	@Inject
	InvoiceManager invoiceManager;

	@Inject
	IdentifierMapping identifierMapping;

	/**
	 * Builds the trip's identifier with the same realm and type that generateROID would give and
	 * asks the identifier-mapping service for ids linked to it; returns true when at least one is
	 * linked. A null tripId throws NullPointerException at the toString call.
	 */
	private boolean containsAssociatedROIDs(Long tripId){

		RealmObjectIdentifier realmObjectIdentifier = new RealmObjectIdentifier();
		realmObjectIdentifier.setId(tripId.toString());
		realmObjectIdentifier.setType("http://www.dortanex.com/trip");
		realmObjectIdentifier.setRealm("http://www.dortanex.com");

		GetLinkedIdsRequest getLinkedIdsRequest = new GetLinkedIdsRequest();
		getLinkedIdsRequest.setId(realmObjectIdentifier);

		GetLinkedIdsResponse getLinkedIdsResponse = identifierMapping.getLinkedIds(getLinkedIdsRequest);
		List<RealmObjectIdentifier> list = getLinkedIdsResponse.getOtherId();

		if(list.isEmpty()){
			return false;
		}
		return true;
	}


	@Override
	public void raiseTripCreatedEvent(Long tripId) throws UnknownTripException {

		// A trip that already has linked identifiers gets no TripCreated event; the method returns
		// before reading the trip, so no UnknownTripException can arise for it either.
		if(containsAssociatedROIDs(tripId)){
			return;
		}

		try {
			logger.fine("Raising TripCreated event for trip # " + tripId);

			//Firstly, call the trip service to get the trip details
			Trip trip = tripService.getTrip(tripId);

			//Next, get the details for all travellers on the trip
			List<TripTravellerMap> tripTravellers = tripService.getTripTravellerMap(tripId);

			//Generate the tripCreated event
			TripCreated tripCreated = new TripCreated();
			// Each raise gets a fresh random UUID, so raising twice for the same trip produces two
			// events with different ids.
			tripCreated.setId(UUID.randomUUID().toString());

			//The event time is the trip's creation time stamp
			Calendar now = GregorianCalendar.getInstance();
			now.setTimeInMillis(trip.getCreated().getTime());
			tripCreated.setOccurredAt(SchemaDateTimeUtility.newXMLGregorianCalendar((GregorianCalendar) now));

			// Both dates go through createIntendedDate, which needs non-null start and end
			// timestamps.
			tripCreated.setIntendedStartDate(createIntendedDate(trip.getStart_date()));
			tripCreated.setIntendedEndDate(createIntendedDate(trip.getEnd_date()));
			tripCreated.setOrder(mapToOrder(trip));

			//Add cost centre
			if (trip.getItem() != null && trip.getItem().getCostCentre() != null) {
				CompanyComponentInfo companyComponentInfo = new CompanyComponentInfo();
				companyComponentInfo.setName(trip.getItem().getCostCentre().getName());
				tripCreated.setCostCentre(companyComponentInfo);
			}

			//Add all travellers
			for (TripTravellerMap tripTravellerMap : tripTravellers) {
				// One traveller per TripTravellerMap row, in the order the trip service returns
				// them; an empty list yields an event with no travellers.
				tripCreated.getTraveller().add(corporatePersonToTransITTransformer.mapTravellerToTransit(new GenerateTransITPersonRequest(tripTravellerMap.getPerson())).getTraveller());
			}

			//Add internal trip id
			if (trip.getTrip_id() != null){
				tripCreated.setInternalTripId(generateROID(trip.getTrip_id().toString(), "http://www.dortanex.com/trip"));
			}

			// The creator is first taken from the requestor in the trip requirements; if the trip
			// has no requirements or that person cannot be found, the travel agent's member is
			// used instead.
			try {
				//Who created the trip?
				CorporateTravelRequest req = tripRequirements.getTripRequirementsForATrip(new GetTripRequirementRequest(trip.getTrip_id())).getCorporateTravelRequest();
				if (req.getRequestor() == null){
					// A requirements record without a requestor escapes as an unchecked exception
					// rather than taking the agent fallback below.
					throw new RuntimeException("Trip " + trip.getTrip_id() + " has no requester, but has trip requirements");
				}
				tripCreated.setPerformedBy(transITPersons.getPersonDetails(req.getRequestor().getUri()));

			} catch (NoTripRequirementsException | PersonNotFoundException e) {
				TravelAgent agent = trip.getTravelAgent();
				if (agent != null && agent.getMember() != null) {
					try {
						// Member id is resolved to a person entity, then to a person URI, then to
						// person details; each step depends on the previous one.
						tripCreated.setPerformedBy(transITPersons.getPersonDetails(URIManager.generatePersonURI(personServiceLocal.getPersonEntityByMemberId(agent.getMember().getMember_id()).getPersonId())));
					} catch (PersonNotFoundException e2) {
						// The event is still fired, only without performedBy; an agent or member
						// that is null skips this lookup and also leaves performedBy unset without
						// logging.
						logger.severe("Unable to determine person that created trip " + trip.getTrip_id() + ", raising event without 'performedBy'.");
					}
				}
			}

			// CDI fire runs plain @Observes observers synchronously, so PushItineraryBrokerAdaptor
			// handles the event before this call returns.
			tripCreatedEvent.fire(tripCreated);

		} catch (UnknownTrip | UnkownTripException unknownTrip) {
			// Both the trip service's UnknownTrip and the requirements service's
			// UnkownTripException end here, mapped to the same checked UnknownTripException
			// carrying the id.
			logger.severe("Received a request to fire a trip created event for a trip that does not exist " + tripId);
			throw new UnknownTripException(tripId);
		}
	}

	Order mapToOrder(Trip trip) {
		if (trip == null) {
			return null;
		}
		Order order = new Order();
		order.setCompany(trip.getCompany().getUrl());
		order.setOrderNumber(trip.getTravel_order_num());

		String tripUri = "http://www.dortanex.com/trip/" + trip.getTrip_id();
		try {
			order.getMeta().addAll(TagMapping.toEmbeddedAtomicStatements(tags.getTags(new GetTagsRequest(tripUri)).getTags()));
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Failed to embed tags in order for " + tripUri, e);
		}

		return order;
	}

	/**
	 * Unlike the trip events, occurredAt here is the current time, and the Order is attached
	 * exactly as the caller passed it, null included.
	 */
	@Override
	public void raiseBookingConfirmedEvent(String bookingConfirmationUri, PaymentMechanism paymentMechanism, Order order)
			throws UnknownBookingException {

		logger.fine("Raising BookingConfirmedWithSupplier event for bookingConfirmationUri " + bookingConfirmationUri);

		try {
			BookingConfirmedWithSupplier bookingConfirmedWithSupplierEvent = new BookingConfirmedWithSupplier();
			bookingConfirmedWithSupplierEvent.setId(UUID.randomUUID().toString());
			bookingConfirmedWithSupplierEvent.setOccurredAt(SchemaDateTimeUtility.newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
			//Get the booking confirmation from the booking confirmation uri

			RetrieveBookingConfirmationRequest retrieveBookingConfirmationRequest = new RetrieveBookingConfirmationRequest();
			retrieveBookingConfirmationRequest.setBooking(bookingConfirmationUri);
			// A BookingConfirmationNotFound from this call is turned into UnknownBookingException
			// below, and no event is fired.
			bookingConfirmedWithSupplierEvent.setBookingConfirmation(persistence.retrieveBookingConfirmation(retrieveBookingConfirmationRequest).getBookingConfirmation());

			bookingConfirmedWithSupplierEvent.setOrder(order);

			// Requires a SupplierBookingConfirmation row whose key is the booking URI, since its
			// fields are read without a null check.
			SupplierBookingConfirmation supplierBookingConfirmation = entityManager.find(SupplierBookingConfirmation.class, retrieveBookingConfirmationRequest.getBooking());

			bookingConfirmedWithSupplierEvent.setInternalBookingId(generateROID(bookingConfirmationUri, "http://www.dortanex.com/booking"));

			// The internal trip id is set only when the entity has a supplier invoice carrying a
			// trip id; otherwise the event has no internal trip id.
			if(supplierBookingConfirmation.getSupplierInvoice() != null && supplierBookingConfirmation.getSupplierInvoice().getTrip_id() != null) {
				bookingConfirmedWithSupplierEvent.setInternalTripId(generateROID(supplierBookingConfirmation.getSupplierInvoice().getTrip_id().toString(), "http://www.dortanex.com/trip"));
			}

			//Next, generate the paid with element
			if(paymentMechanism != null){
				Receipt receipt = new Receipt();
				receipt.setPaidWith(paymentMechanism);

				bookingConfirmedWithSupplierEvent.setPaymentReceipt(receipt);
			}

			// When the confirmation has an invoice, Collections.safeReplace is given the
			// confirmation's meta list and the tags found for the reservation linked to that
			// invoice.
			if (bookingConfirmedWithSupplierEvent.getBookingConfirmation().getInvoice() != null) {
				Collections.safeReplace(bookingConfirmedWithSupplierEvent.getBookingConfirmation().getMeta(),
						findTagsForReservationByInvoice(bookingConfirmedWithSupplierEvent.getBookingConfirmation().getInvoice().getUri()));
			}
			bookingConfirmedEvent.fire(bookingConfirmedWithSupplierEvent);

		} catch (BookingConfirmationNotFound bookingConfirmationNotFound) {
			logger.severe("Received a request to fire a booking confirmed with supplier event for a booking confirmation that does not exist "
					+ bookingConfirmationUri);
			throw new UnknownBookingException(bookingConfirmationUri);
		}
	}

	/**
	 * Maps the invoice URI to the internal reservation URI through InvoiceManager and returns that
	 * reservation's tags as embedded statements. A null invoice URI, a null reservation URI, or
	 * NoBookingConfirmationForInvoice (logged as a warning) all give an empty list; other
	 * exceptions propagate to the caller.
	 */
	private Collection<? extends EmbeddedAtomicStatement> findTagsForReservationByInvoice(String invoiceUri) {
		if (invoiceUri != null) {
			try {
				String subjUri = invoiceManager.getInternalReservationUriForInvoice(invoiceUri);
				if (subjUri != null) {
					return TagMapping.toEmbeddedAtomicStatements(tags.getTags(new GetTagsRequest(subjUri)).getTags());
				}
			} catch (NoBookingConfirmationForInvoice e) {
				logger.log(Level.WARNING, "Unable to look up tags for reservation for invoice " + invoiceUri, e);
			}
		}
		return java.util.Collections.emptyList();
	}

	/**
	 * Builds the same trip, order, cost-centre, traveller and internal-id content as the created
	 * event, but without intended dates or performedBy and without the linked-identifier check.
	 * Only UnknownTrip is caught, since trip requirements are not read here.
	 */
	@Override
	public void raiseTripFinalisedEvent(Long tripId) throws UnknownTripException{
		try {
			logger.fine("Raising TripFinalised event for trip # " + tripId);

			//Firstly, call the trip service to get the trip details
			Trip trip = tripService.getTrip(tripId);

			//Next, get the details for all travellers on the trip
			List<TripTravellerMap> tripTravellers = tripService.getTripTravellerMap(tripId);

			//Generate the tripFinalised event
			TripFinalised tripFinalised = new TripFinalised();
			tripFinalised.setId(UUID.randomUUID().toString());

			//The event time is the trip's creation time stamp
			Calendar now = GregorianCalendar.getInstance();
			now.setTimeInMillis(trip.getCreated().getTime());
			tripFinalised.setOccurredAt(SchemaDateTimeUtility.newXMLGregorianCalendar((GregorianCalendar) now));

			tripFinalised.setOrder(mapToOrder(trip));

			//Add cost centre
			if (trip.getItem() != null && trip.getItem().getCostCentre() != null) {
				CompanyComponentInfo companyComponentInfo = new CompanyComponentInfo();
				companyComponentInfo.setName(trip.getItem().getCostCentre().getName());
				tripFinalised.setCostCentre(companyComponentInfo);
			}

			//Add all travellers
			for (TripTravellerMap tripTravellerMap : tripTravellers) {
				tripFinalised.getTraveller().add(corporatePersonToTransITTransformer.mapTravellerToTransit(new GenerateTransITPersonRequest(tripTravellerMap.getPerson())).getTraveller());
			}

			//Add internal trip id
			if (trip.getTrip_id() != null){
				tripFinalised.setInternalTripId(generateROID(trip.getTrip_id().toString(), "http://www.dortanex.com/trip"));
			}

			tripFinalisedEvent.fire(tripFinalised);

		} catch (UnknownTrip unknownTrip) {
			logger.severe("Received a request to fire a trip created event for a trip that does not exist " + tripId);
			throw new UnknownTripException(tripId);
		}
	}

	/**
	 * Fires BookingRemoved with a fresh id, the internal booking id, the stored confirmation and,
	 * when the supplier invoice has one, the internal trip id; no occurredAt is set. The same
	 * confirmation and entity lookups as raiseBookingConfirmedEvent apply.
	 */
	@Override
	public void raiseBookingCancelledEvent(String bookingConfirmationUri) throws UnknownBookingException {
		try {
			BookingRemoved bookingRemoved = new BookingRemoved();
			bookingRemoved.setId(UUID.randomUUID().toString());

			// Set before the confirmation lookup, but nothing is fired if that lookup fails, so
			// the partly built event is simply discarded.
			bookingRemoved.setInternalBookingId(generateROID(bookingConfirmationUri, "http://www.dortanex.com/booking"));

			RetrieveBookingConfirmationRequest retrieveBookingConfirmationRequest = new RetrieveBookingConfirmationRequest();
			retrieveBookingConfirmationRequest.setBooking(bookingConfirmationUri);
			bookingRemoved.setBookingConfirmation(persistence.retrieveBookingConfirmation(retrieveBookingConfirmationRequest).getBookingConfirmation());

			SupplierBookingConfirmation supplierBookingConfirmation = entityManager.find(SupplierBookingConfirmation.class, retrieveBookingConfirmationRequest.getBooking());


			// Same rule as for confirmed bookings: without a supplier invoice trip id, the event
			// carries no internal trip id.
			if(supplierBookingConfirmation.getSupplierInvoice() != null && supplierBookingConfirmation.getSupplierInvoice().getTrip_id() != null) {
				bookingRemoved.setInternalTripId(generateROID(supplierBookingConfirmation.getSupplierInvoice().getTrip_id().toString(), "http://www.dortanex.com/trip"));
			}

			bookingRemovedEvent.fire(bookingRemoved);
		} catch (BookingConfirmationNotFound bookingConfirmationNotFound) {
			logger.severe("Received a request to fire a booking removed event for a booking confirmation that does not exist "
					+ bookingConfirmationUri);
			throw new UnknownBookingException(bookingConfirmationUri);
		}
	}

	/**
	 * The realm is fixed. For example, id "42" with the trip type gives realm dortanex.com,
	 * type .../trip, id "42".
	 */
	private RealmObjectIdentifier generateROID(String id, String type){
		RealmObjectIdentifier roidBooking = new RealmObjectIdentifier();
		roidBooking.setId(id);
		roidBooking.setRealm("http://www.dortanex.com");
		roidBooking.setType(type);
		return roidBooking;
	}

	/**
	 * Converts through epoch millis into a GregorianCalendar in the default time zone before
	 * building the XML calendar; a null timestamp throws NullPointerException.
	 */
	private XMLGregorianCalendar createIntendedDate(Timestamp intendedDate) {
		GregorianCalendar convertedDate = new GregorianCalendar();
		convertedDate.setTimeInMillis(intendedDate.getTime());
		return SchemaDateTimeUtility.newXMLGregorianCalendar(convertedDate);
	}

	Logger logger = Logger.getLogger(TripItineraryEventHelperImpl.class.getName());
}
