/*
 * Exercises the deployed travel application end to end: corporate travel requests, supplier
 * booking confirmations, payments, cancellations, captured flights, car rental migration and
 * approval submissions. It goes through the TransIT SOAP ports and the injected beans, then checks
 * the resulting rows directly through the entity manager inside bean-managed transactions. Small
 * static builders assemble TransIT service objects. bookHotelAndCar seeds reference rows, a trip,
 * a quote and a confirmation, and leaves them in fields that the calling test reads back
 * afterwards. Every name and URI carries the random key, so each test instance's data is distinct
 * from rows already in the shared database. Tests whose confirmation holds a flight call
 * airlineAndAirports before booking, so that the airline and airports it names already exist.
 */
package com.dortanex.endpoints;

import static com.dortanex.endpoints.SoapPorts.port;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.mail.internet.MimeMessage;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.ws.soap.SOAPFaultException;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.approval.ApprovalSubmissionAction;
import com.dortanex.approval.ApprovalSubmissionRequest;
import com.dortanex.approval.ApprovalSubmissions;
import com.dortanex.approval.ApprovalSubmissionsRequest;
import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.automaticBooking.AssociateServiceBookingsWithApprovalSubmissionRequest;
import com.dortanex.automaticBooking.AutomaticServiceBooker;
import com.dortanex.automaticBooking.CancelAutomaticallyBookedServicesRequest;
import com.dortanex.automaticBooking.DetermineServiceBookingAfterApprovalPreferenceRequest;
import com.dortanex.automaticBooking.DetermineServiceBookingBeforeApprovalPreferenceRequest;
import com.dortanex.automaticBooking.DetermineServiceBookingExecutionStatusRequest;
import com.dortanex.automaticBooking.PersistCompanyAutomaticBookingPreferenceRequest;
import com.dortanex.automaticBooking.entity.AutomaticBookingPreference;
import com.dortanex.automaticBooking.entity.CompanyAutomaticBookingPreference;
import com.dortanex.booking.SupplierBookingConfirmationEntityManager;
import com.dortanex.booking.UnknownAccomodationException;
import com.dortanex.communication.email.MailTest;
import com.dortanex.costCentre.CostCentreService;
import com.dortanex.quote.GenerateQuoteResponseFromTripRequest;
import com.dortanex.quote.QuoteResponseGenerator;
import com.dortanex.client.approval.service.soap.UnknownApprovalRequest;
import com.dortanex.constraintViolation.ConstraintViolation;
import com.dortanex.constraintViolation.RecordBookingConstraintViolationRequest;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.TravelRequirement;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteRequest;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.RateSource;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBroker;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.BookingRequest;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.booking.SettlementStatus;
import com.dortanex.transit._2008a.booking.servicesoap.BookingBroker;
import com.dortanex.transit._2008a.cancellation.CancellationConfirmation;
import com.dortanex.transit._2008a.corporate.CompanyComponentInfo;
import com.dortanex.transit._2008a.corporate.CompanyCostAllocation;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.EvaluatedBySpecificPersonAssertion;
import com.dortanex.transit._2008a.corporate.EventType;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.corporate.Reason;
import com.dortanex.transit._2008a.corporatetravelpersist.CorporateTravelPersist;
import com.dortanex.transit._2008a.entities.AgeGroup;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.location.NamedAddress;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.persistence.PersistBookingRequest;
import com.dortanex.transit._2008a.persistence.PersistCancellationRequest;
import com.dortanex.transit._2008a.persistence.PersistModifiedBookingRequest;
import com.dortanex.transit._2008a.persistence.PersistPaymentResponseRequest;
import com.dortanex.transit._2008a.persistence.PersistQuoteRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationRequest;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesRequest;
import com.dortanex.transit._2008a.persistence.RetrieveQuoteResponseRequest;
import com.dortanex.transit._2008a.persistence.service.CapturePersistence;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.rental.Car;
import com.dortanex.transit._2008a.rental.Transmission;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.settlement.PaymentResponse;
import com.dortanex.transit._2008a.settlement.Receipt;
import com.dortanex.transit._2008a.time.DateTimePoint;

import entity.BookingEngine;
import entity.Contact;
import entity.Employee;
import entity.Members;
import entity.Merchants;
import entity.PaymentMechanism;
import entity.Reservation;
import entity.ResStatusTable;
import entity.SupplierBookingConfirmation;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.Trip;
import entity.TripTravellerMap;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.MeansOfBookingHotel;
import entity.carRental.Carrental;
import entity.flight.Airlines;
import entity.flight.FlightFare;
import entity.flight.FlightSector;
import entity.tripRequirements.TripRequirementsMapping;
import migration.version3_4.CarrentalMigrationException;
import migration.version3_4.CarrentalMigrationService;
import migration.version3_4.MigrateCarrentalResponse;
import migration.version3_4.MigrationResult;
import session.service.CreateCostCentreRequest;
import session.service.FindSupplierBookingConfirmationsOnTripRequest;
import session.service.PersonServiceLocal;
import session.service.TripServiceLocal;
import session.service.UnkownOrderException;
import session.service.merchant.MerchantsServiceLocal;
import utility.CreateBasicCompanyDTO;
import utility.dataobjects.AgentObject;
import utility.person.URIManager;

/**
 * Travel requests and bookings stored through the TransIT persistence SOAP ports: a corporate
 * travel request of a known company becomes a trip with its flight, hotel and car requests; a
 * supplier's booking confirmation on that trip is stored, read back, paid and cancelled; a
 * flight is captured on it; a car rental of the trip is migrated to a confirmation and invoice;
 * the trip's approval submission takes up the automatically booked services.
 */
@RunWith(Arquillian.class)
public class BookingPersistenceTest {

    /**
     * Deploys the travel war already built under target, adding SoapPorts and MailTest so the
     * in-container test can use them. The archive must exist before the test runs.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class).addClass(MailTest.class);
    }

    /**
     * Transaction-scoped context. Every direct query and every walk over lazy collections in the
     * tests sits between transaction.begin and commit, so each read sees what earlier calls
     * committed.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Bean-managed transaction used by store, the seeding helpers and the read-back blocks. Each
     * begin is paired with a commit in the same method.
     */
    @Resource
    private UserTransaction transaction;

    @Inject
    private MerchantsServiceLocal merchants;

    @Inject
    private PersonServiceLocal persons;

    @Inject
    private CostCentreService costCentres;

    @Inject
    private TripServiceLocal trips;

    @Inject
    private SupplierBookingConfirmationEntityManager confirmations;

    @Inject
    private CapturePersistence capturePersistence;

    @Inject
    private QuoteResponseGenerator quoteResponseGenerator;

    @Inject
    private ApprovalSubmissions approvalSubmissions;

    @Inject
    private AutomaticServiceBooker automaticServiceBooker;

    /**
     * Used only by the approval test, together with bookingBroker, to make a real booking whose
     * confirmation URI the stored confirmation then takes over.
     */
    @Inject
    private AvailabilityBroker availabilityBroker;

    @Inject
    private BookingBroker bookingBroker;

    /**
     * Eight hex characters of a random UUID. JUnit 4 creates a new instance for each test method,
     * so each test gets its own key for the company names, usernames, order numbers and URIs it
     * creates.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Shared state set by bookHotelAndCar and read by the test that called it. Each field is null
     * until that method has run in the same instance.
     */
    private Merchants company;
    private entity.Person arranger;
    private TravelAgent agent;
    private BookingEngine engine;
    private Persistence persistence;
    private BookingConfirmation confirmation;
    private Invoice invoice;
    private PersistBookingRequest persistBooking;
    /**
     * XML dateTime lexical form used as the invoice's settle-by time. The expiry test overwrites
     * it with a time five seconds ahead before calling bookHotelAndCar; the other tests keep this
     * distant value.
     */
    private String settleBy = "2031-05-01T12:00:00";
    /**
     * URI given to the stored booking confirmation. The approval test replaces it with the URI the
     * booking broker returned, before bookHotelAndCar reads it at the confirmation step.
     */
    private String bookingUri = "http://booking.example/" + key;
    /**
     * Filled by bookHotelAndCar with its rate quote. The seat class test adds two flight quotes
     * and the cheapest and benchmark lists first, so all three quotes go out in one persistQuote
     * call, the flight quotes at positions 0 and 1.
     */
    private final QuoteResponse quotes = new QuoteResponse();

    /**
     * Merges the entity in its own transaction and returns the managed copy that merge produces.
     * The argument itself stays detached, so callers keep the returned object to see generated
     * ids, as done for the agency, agent, engine and hotel provider.
     */
    private <T> T store(T entity) throws Exception {
        transaction.begin();
        T stored = entityManager.merge(entity);
        transaction.commit();
        return stored;
    }

    /**
     * Creates a merchant named "<name> <key>" with the URL "urn:company:<name><key>". The URL is
     * what orders, cost centres and lookups by company use.
     */
    private Merchants company(String name) {
        CreateBasicCompanyDTO dto = new CreateBasicCompanyDTO();
        dto.setCompanyName(name + " " + key);
        dto.setUrl("urn:company:" + name + key);
        return merchants.createBasicMerchant(dto);
    }

    /**
     * Builds one member shared by a contact (first name = name, surname = key) and an employment
     * with the company, then hands the person to the person service. The result is used for its
     * generated id, which URIManager turns into the person URI used in requests.
     */
    private entity.Person person(Merchants company, String name) throws Exception {
        Members member = new Members();
        member.setUsername(name + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname(name);
        contact.setSname(key);
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setCompany(company);
        employee.setMember(member);
        entity.Person person = new entity.Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        return persons.createPerson(person, null);
    }

    /**
     * A TransIT person identified only by URI, always an adult. The hotel's adult count later
     * comes from how many of these a service carries.
     */
    private static Person participant(String uri) {
        Person person = new Person();
        person.setUri(uri);
        person.setAgeGroup(AgeGroup.ADULT);
        return person;
    }

    /**
     * Sets the service's time frame from two XML dateTime strings and adds one adult participant
     * per URI; no URIs means no participants, as flight() relies on. Returns the same object with
     * its own type, so callers keep setting flight- or hotel-specific fields.
     */
    private static <S extends Service> S during(S service, String from, String to, String... travellerUris) throws Exception {
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        DateTimePoint commence = new DateTimePoint();
        commence.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(from));
        timeFrame.setCommence(commence);
        DateTimePoint complete = new DateTimePoint();
        complete.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(to));
        timeFrame.setComplete(complete);
        service.setTimeFrame(timeFrame);
        for (String uri : travellerUris)
            service.getParticipant().add(participant(uri));
        return service;
    }

    /**
     * Airports are identified by IATA code only. Test codes such as D<key> must first be stored by
     * airlineAndAirports when a confirmation is persisted with them.
     */
    private static Airport airport(String iataCode) {
        Airport airport = new Airport();
        airport.setIataCode(iataCode);
        return airport;
    }

    /**
     * The location's name and its address locale are the same text. The first test expects that
     * text as the car's pickup location, and the booking test expects the URI's last segment,
     * CPT1, as the pickup location code.
     */
    private static com.dortanex.transit._2008a.Location place(String uri, String locale) {
        NamedAddress address = new NamedAddress();
        address.setLocale(locale);
        com.dortanex.transit._2008a.Location location = new com.dortanex.transit._2008a.Location();
        location.setUri(uri);
        location.setName(locale);
        location.getLocator().add(address);
        return location;
    }

    /**
     * Either argument may be null. Hotels are passed with a URI and no name and matched by URI;
     * airlines are passed with a name and no URI, plus an industry identifier.
     */
    private static ServiceProvider provider(String uri, String name) {
        ServiceProvider provider = new ServiceProvider();
        provider.setUri(uri);
        provider.setName(name);
        return provider;
    }

    /**
     * Car hire picked up and returned at the same depot, from 11:00 to 09:00 two days later, i.e.
     * 46 hours. The provider name "<providerName>" matches a merchant only when the caller has
     * created one with that name, as bookHotelAndCar does with "Cars".
     */
    private VehicleHire carHire(String providerName, String... travellerUris) throws Exception {
        VehicleHire car = during(new VehicleHire(), "2031-05-04T11:00:00", "2031-05-06T09:00:00", travellerUris);
        Car vehicle = new Car();
        // The vehicle name carries the key so that cars from different tests are not confused.
        vehicle.setName("Compact " + key);
        vehicle.setTransmission(Transmission.AUTOMATIC);
        car.setVehicle(vehicle);
        car.setFrom(place("http://depot.example/locations/CPT1", "Cape Town Airport"));
        car.setTo(place("http://depot.example/locations/CPT1", "Cape Town Airport"));
        car.setServiceProvider(provider("http://cars.example/" + key, providerName));
        return car;
    }

    /**
     * Builds a request with one order (number plus company URL), the reason "Audit" for a meeting,
     * the requestor's URI, and one cost allocation naming the cost centre "CC <key>". The services
     * are added to the required itinerary in the order given.
     */
    private CorporateTravelRequest travelRequest(Merchants company, String orderNumber, String requestorUri, Service... services) {
        CorporateTravelRequest request = new CorporateTravelRequest();
        Order order = new Order();
        order.setOrderNumber(orderNumber);
        order.setCompany(company.getUrl());
        request.getOrder().add(order);
        Reason reason = new Reason();
        reason.setReason("Audit");
        reason.setEventType(EventType.MEETING);
        request.setReason(reason);
        Person requestor = new Person();
        requestor.setUri(requestorUri);
        request.setRequestor(requestor);
        CompanyComponentInfo costCentre = new CompanyComponentInfo();
        // The first test creates a cost centre under exactly this name before persisting and
        // expects the trip's item to refer to it.
        costCentre.setName("CC " + key);
        CompanyCostAllocation allocation = new CompanyCostAllocation();
        allocation.setPaymentResponsibility(costCentre);
        request.getCostAllocation().add(allocation);
        TravelRequirement travel = new TravelRequirement();
        travel.setRequired(new Itinerary());
        for (Service service : services)
            travel.getRequired().getService().add(service);
        request.setTravel(travel);
        return request;
    }

    /**
     * Looks up a new CorporateTravelPersist port through SoapPorts on each call, using the
     * deployed service path.
     */
    private static CorporateTravelPersist corporateTravelPersist() throws Exception {
        return port("CorporateTravelPersistService/CorporateTravelPersistImpl", CorporateTravelPersist.class);
    }

    /**
     * A flight, a hotel and a car for one traveller become one trip with one request row of each
     * kind. A second request whose flight traveller has no URI is refused as a whole.
     */
    @Test
    public void travelRequestOfAKnownCompanyStoresTheTripAndItsRequests() throws Exception {
        Merchants company = company("persist");
        // The cost centre must exist under the allocation's name before the request is persisted,
        // because the trip's cost centre is asserted by that name below.
        costCentres.createCostCentre(new CreateCostCentreRequest("CC " + key, "Sales", company.getUrl()));
        String traveller = URIManager.generatePersonURI(person(company, "traveller").getPersonId());

        Flight flight = during(new Flight(), "2031-05-04T08:30:00", "2031-05-04T10:30:00", traveller);
        flight.setFrom(airport("JNB"));
        flight.setTo(airport("CPT"));
        flight.setNumber("SA303");
        Accomodation hotel = during(new Accomodation(), "2031-05-04T14:00:00", "2031-05-06T10:00:00", traveller);
        // The provider has a URI and no name; the stored hotel request is expected to keep the URI
        // as its hotel name.
        hotel.setServiceProvider(provider("http://hotel.example/" + key, null));
        CorporateTravelRequest request = travelRequest(company, "O-" + key,
                URIManager.generatePersonURI(person(company, "booker").getPersonId()), flight, hotel, carHire(null, traveller));
        // Travellers are resolved from person URIs generated for persons created above, so they
        // belong to a company that the request's order names.
        corporateTravelPersist().persistCorporateTravelRequest(request);

        // Arguments are order number first, then company URL; the same lookup is used after every
        // persist in this class.
        Trip trip = trips.getTripFromCompanyURIAndOrderNumber("O-" + key, company.getUrl());
        assertEquals("Audit", trip.getTrip_reason());
        assertEquals("CC " + key, trip.getItem().getCostCentre().getName());
        Long tripId = trip.getTrip_id();
        // The traveller is a participant of all three services, yet getSingleResult requires
        // exactly one traveller row for the trip, so repeats across services must collapse to one.
        TripTravellerMap travellerMap = entityManager.createQuery("select m from TripTravellerMap m where m.tripId = :trip", TripTravellerMap.class)
                .setParameter("trip", tripId).getSingleResult();
        assertEquals(traveller, URIManager.generatePersonURI(travellerMap.getPerson().getPersonId()));
        List<entity.flight.FlightRequest> flights = entityManager.createQuery("select f from FlightRequest f where f.tripID = :trip", entity.flight.FlightRequest.class)
                .setParameter("trip", tripId).getResultList();
        assertEquals(1, flights.size());
        assertEquals("JNB", flights.get(0).getDeparturePoint());
        entity.accommodation.AccomodationRequest stay = entityManager.createQuery("select a from AccomodationRequest a where a.tripID = :trip", entity.accommodation.AccomodationRequest.class)
                .setParameter("trip", tripId).getSingleResult();
        assertEquals("http://hotel.example/" + key, stay.getHotelName());
        // Check-in at 14:00 and check-out at 10:00 two dates later is 44 hours, short of two full
        // days. The expected 2 therefore matches a count of calendar dates, not of elapsed days.
        assertEquals(Integer.valueOf(2), stay.getDays());
        entity.carRental.CarHireRequest hire = entityManager.createQuery("select c from CarHireRequest c where c.tripID = :trip", entity.carRental.CarHireRequest.class)
                .setParameter("trip", tripId).getSingleResult();
        assertEquals("Cape Town Airport", hire.getPickupLocation());
        // Stored as the enum's string form, AUTOMATIC.
        assertEquals(Transmission.AUTOMATIC.toString(), hire.getTransmission());

        // a traveller without a URI is refused, and nothing is stored under the order
        request.getOrder().get(0).setOrderNumber("N-" + key);
        // The order number is changed first, so any trip stored by this attempt would sit under a
        // number the first persist never used. Only the flight's participant loses its URI; the
        // hotel and car still carry it.
        flight.getParticipant().get(0).setUri(null);
        try {
            corporateTravelPersist().persistCorporateTravelRequest(request);
            fail("a traveller without a URI was accepted");
        } catch (SOAPFaultException expected) {
            // The SOAP fault carries the server-side exception name in its message, so the check
            // is a substring match on that name.
            assertTrue(expected.getMessage(), expected.getMessage().contains("InsufficientInformationException"));
        }
        try {
            // The lookup throws UnkownOrderException when no trip exists for the order, so
            // reaching the catch proves nothing was stored.
            trips.getTripFromCompanyURIAndOrderNumber("N-" + key, company.getUrl());
            fail("a refused request stored a trip");
        } catch (UnkownOrderException expected) {
        }
    }

    /**
     * All amounts are in ZAR. A null type marks a total; otherwise the type is a URI naming the
     * kind of component. BigDecimal keeps the two-decimal scale from the string, which is why the
     * asserts compare with compareTo rather than equals.
     */
    private static Cost cost(String amount, String type) {
        Cost cost = new Cost();
        cost.setAmount(new BigDecimal(amount));
        cost.setCurrency("ZAR");
        cost.setCostComponentType(type);
        return cost;
    }

    /**
     * Reserved (0), confirmed (1) and cancelled (2), the statuses the booking beans set by id and
     * name, and trip status 6 that a requested trip starts with; the statuses that the program
     * adds itself are numbered above them.
     */
    private void statuses() throws Exception {
        // PostgreSQL upserts: on conflict do nothing makes the method harmless to call again in
        // later tests against the same database.
        transaction.begin();
        entityManager.createNativeQuery("insert into resstatustable (resstatus, description, type) values (0, 'reserved', 'active'), (1, 'confirmed', 'active'), (2, 'cancelled', 'inactive') on conflict do nothing").executeUpdate();
        // setval is invoked through a select, so it runs with getResultList rather than
        // executeUpdate. greatest never moves the sequence back, and lifting it to at least 100
        // keeps generated ids clear of the fixed ids 0 to 2.
        entityManager.createNativeQuery("select setval('resstatustable_ids', greatest(last_value, 100)) from resstatustable_ids").getResultList();
        entityManager.createNativeQuery("insert into tripstatus (statusid, name) values (6, 'requested') on conflict do nothing").executeUpdate();
        // The same treatment for the trip status sequence, keeping generated ids away from the
        // fixed id 6.
        entityManager.createNativeQuery("select setval('tripstatus_statusid_seq', greatest(last_value, 100)) from tripstatus_statusid_seq").getResultList();
        transaction.commit();
    }

    /**
     * A trip requested for the company's traveller, on which a supplier confirms a hotel for two
     * and a car hire that its quote offered: stored through the Persistence port.
     */
    private void bookHotelAndCar(Service... moreServices) throws Exception {
        // The reserved, confirmed and cancelled rows must exist before anything is stored, because
        // later asserts read the status id 1 and the description "cancelled".
        statuses();
        company = company("booking");
        // Only the merchant named "Cars <key>" matters, not the return value: carHire below gives
        // the car's provider that same name.
        company("Cars");
        entity.Person traveller = person(company, "traveller");
        arranger = person(company, "arranger");
        // The agency belongs to the booking company, and the agent shares the arranger's member.
        // The confirmation's travel arranger, the arranger's URI, is therefore expected to resolve
        // to this agent in the reservation, ticketing and capture asserts.
        TravelAgency agency = new TravelAgency();
        agency.setCompany(company);
        agent = new TravelAgent();
        agent.setTravelAgency(store(agency));
        // Relies on the contact built by person() being the first personal detail of the created
        // person.
        agent.setMember(arranger.getPersonalDetails().get(0).getMember());
        agent = store(agent);
        engine = new BookingEngine("Engine " + key);
        // This URL identifies the supplier. It is reused as the quote source, the invoice source
        // and the settle-via channel, and the booking test changes only the invoice source to get
        // a refusal.
        engine.setUniformResourceLocator("http://supplier.example/" + key);
        engine = store(engine);
        PaymentMechanism card = new PaymentMechanism();
        // The mechanism id is taken from a random UUID instead of being generated; the card's URI
        // is what the invoice names as its settlement mechanism.
        card.setPaymentMechanismId(Math.abs(UUID.randomUUID().getMostSignificantBits()));
        card.setUri("http://card.example/" + key);
        store(card);
        AccommodationProvider hotelProvider = new AccommodationProvider();
        hotelProvider.setUri("http://hotel.example/" + key);
        hotelProvider.setHotel(new Hotel("Hotel " + key, "By the sea"));
        hotelProvider = store(hotelProvider);
        // Ties the hotel to the booking engine under the code "H<key>", so the hotel the
        // confirmation names by provider URI can be booked through this engine.
        store(new MeansOfBookingHotel(hotelProvider.getHotel(), engine, "H" + key));

        String travellerUri = URIManager.generatePersonURI(traveller.getPersonId());
        // A second traveller on the hotel only; the stored accommodation is expected to count 2
        // adults.
        String second = URIManager.generatePersonURI(person(company, "colleague").getPersonId());
        Accomodation hotel = during(new Accomodation(), "2031-05-04T14:00:00", "2031-05-06T10:00:00", travellerUri, second);
        hotel.setServiceProvider(provider(hotelProvider.getUri(), null));
        hotel.setUri("http://booking.example/hotel-" + key);
        VehicleHire car = carHire("Cars " + key, travellerUri);
        // Expected back as the stored car rental's reservation number.
        car.setServiceProviderConfirmationNumber("C" + key);
        // Order "B-<key>". The invoice below carries the same order number and company, which is
        // how the stored supplier invoice is expected to land on this trip.
        corporateTravelPersist().persistCorporateTravelRequest(
                travelRequest(company, "B-" + key, URIManager.generatePersonURI(arranger.getPersonId()), hotel, car));

        // Kept in a field because the tests go on to retrieve, pay and cancel through the same
        // port.
        persistence = port("PersistenceService/PersistenceImpl", Persistence.class);
        Quote quote = new Quote();
        quote.setUri("http://quote.example/" + key);
        // The quote's rate code CORP is expected back as the accommodation's rate plan code.
        quote.setSource(engine.getUniformResourceLocator());
        RateSource rate = new RateSource();
        rate.setName("Corporate rate");
        rate.setRateCode("CORP");
        rate.setCredential("http://credential.example/" + key);
        quote.setRateSource(rate);
        quotes.setUri("http://quote.example/response-" + key);
        quotes.getQuote().add(quote);
        PersistQuoteRequest persistQuote = new PersistQuoteRequest();
        persistQuote.setQuoteResponse(quotes);
        // The quote response is stored before the booking, because the confirmation refers to the
        // quote only by URI.
        persistence.persistQuote(persistQuote);

        confirmation = new BookingConfirmation();
        confirmation.setUri(bookingUri);
        confirmation.setSupplierReference("REF" + key);
        // The booked quote URI also links the confirmation to the approval submission, whose
        // selected quote the approval test sets to this same URI.
        confirmation.getBookedQuote().add(quote.getUri());
        confirmation.setTravelArranger(participant(URIManager.generatePersonURI(arranger.getPersonId())));
        invoice = new Invoice();
        invoice.setUri("http://invoice.example/" + key);
        invoice.setSource(engine.getUniformResourceLocator());
        invoice.setSupplierInvoiceNumber("INV" + key);
        Order order = new Order();
        order.setOrderNumber("B-" + key);
        order.setCompany(company.getUrl());
        invoice.setClientOrder(order);
        // Total 2300 with a 300 VAT component. The tests expect that 300 as the flight fare's VAT
        // and as the car's cost tax.
        FixedCost total = new FixedCost();
        total.setCost(cost("2300.00", null));
        total.getCost().getComponent().add(cost("300.00", "http://en.wikipedia.org/wiki/Value_added_tax"));
        invoice.setTotal(total);
        FixedCost hotelCost = new FixedCost();
        // A single cost component of 1800, which the stored hotel is expected to show as its total
        // after tax.
        hotelCost.setCost(cost("1800.00", null));
        invoice.getCostComponent().add(hotelCost);
        // Parsed on each call, so a test that changed settleBy beforehand gets its own deadline.
        invoice.setSettleBy(DatatypeFactory.newInstance().newXMLGregorianCalendar(settleBy));
        invoice.getSettleVia().add(engine.getUniformResourceLocator());
        invoice.getSettlementMechanism().add(card.getUri());
        invoice.setSettlementStatus(SettlementStatus.UNSETTLED);
        confirmation.setInvoice(invoice);
        // Services go in the order hotel, car, then any extras, such as the flight the booking
        // tests pass.
        confirmation.getService().add(hotel);
        confirmation.getService().add(car);
        confirmation.getService().addAll(Arrays.asList(moreServices));
        BookingResponse booked = new BookingResponse();
        booked.setReference("R" + key);
        booked.getConfirmation().add(confirmation);
        persistBooking = new PersistBookingRequest();
        persistBooking.setBookingResponse(booked);
        // The port echoes the booking response back, and exactly one confirmation is expected in
        // it.
        assertEquals(1, persistence.persistBooking(persistBooking).getBookingResponse().getConfirmation().size());
    }

    /** A flight of the airline X{key} from D{key} to A{key}, confirmed as F{key}. */
    private Flight flight(String number) throws Exception {
        // No participants. The airline is named "Air <key>" with no URI, plus an IATA-scheme
        // identifier "X<key>", matching the airline row that airlineAndAirports stores.
        Flight flight = during(new Flight(), "2031-05-04T08:30:00", "2031-05-04T10:30:00");
        flight.setFrom(airport("D" + key));
        flight.setTo(airport("A" + key));
        flight.setNumber(number);
        flight.setServiceProvider(provider(null, "Air " + key));
        IndustryIdentifier airline = new IndustryIdentifier();
        airline.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
        airline.setIdentifier("X" + key);
        flight.getServiceProvider().getIndustryIdentifier().add(airline);
        // Becomes the stored fare's vendor locator.
        flight.setServiceProviderConfirmationNumber("F" + key);
        return flight;
    }

    /**
     * The confirmation with hotel, car and flight is stored, found by every lookup, read back as a
     * document, settled by a receipt, cancelled, and finally refused when it names an unknown
     * supplier.
     */
    @Test
    public void bookingConfirmationIsStoredReadBackPaidAndCancelled() throws Exception {
        // Must come before the booking, because the flight names the airline X<key> and the
        // airports D<key> and A<key>.
        airlineAndAirports();
        bookHotelAndCar(flight("X303"));
        RetrieveQuoteResponseRequest quoteResponseOfQuote = new RetrieveQuoteResponseRequest();
        quoteResponseOfQuote.getId().add("http://quote.example/" + key);
        // Retrieving by a quote URI returns the whole response that contained it.
        assertEquals("http://quote.example/response-" + key, persistence.retrieveQuoteResponse(quoteResponseOfQuote).getQuoteResponse().getUri());

        Long tripId = trips.getTripFromCompanyURIAndOrderNumber("B-" + key, company.getUrl()).getTrip_id();
        // Kept open while walking the hotel, flight and car collections of the stored
        // confirmation, which are read lazily.
        transaction.begin();
        SupplierBookingConfirmation stored = entityManager.find(SupplierBookingConfirmation.class, confirmation.getUri());
        // The invoice reaches the trip through the order number and company it carries.
        assertEquals(tripId, stored.getSupplierInvoice().getTrip_id());
        assertEquals(1, stored.getHotels().size());
        Accommodation accommodation = stored.getHotels().get(0);
        assertEquals(Integer.valueOf(2), accommodation.getNumberAdults());
        assertEquals("CORP", accommodation.getRatePlanCode());
        assertEquals(0, new BigDecimal("1800.00").compareTo(accommodation.getTotalAfterTax()));
        // The reservation holds an agent id, and that agent's member is compared with the
        // arranger-based agent stored in bookHotelAndCar.
        assertEquals(agent.getMember().getMember_id(), entityManager.find(TravelAgent.class, accommodation.getReservation().getTrav_agent_id()).getMember().getMember_id());
        assertEquals(1, stored.getFlights().size());
        FlightFare fare = stored.getFlights().get(0);
        assertEquals("F" + key, fare.getVendorLocator());
        assertEquals(0, new BigDecimal("300.00").compareTo(fare.getVat()));
        assertEquals(1, stored.getCars().size());
        Carrental rental = stored.getCars().get(0);
        assertEquals("C" + key, rental.getReservationnumber());
        // The last segment of the depot location URI.
        assertEquals("CPT1", rental.getPickuplocationcode());
        assertEquals(0, new BigDecimal("300.00").compareTo(rental.getCosttax()));
        assertEquals(Integer.valueOf(1), rental.getChargedDuration());
        transaction.commit();

        // the program's own lookups find the stored confirmation from each service, its invoice
        // and the trip
        assertEquals(confirmation.getUri(), confirmations.retrieveSupplierBookingConfirmationForAccommodation(accommodation.getBookingId()).getUri());
        assertEquals(confirmation.getUri(), confirmations.retrieveSupplierBookingConfirmationForCarRental(rental.getRentalid()).getUri());
        assertEquals(confirmation.getUri(), confirmations.retrieveSupplierBookingConfirmationForFlightFare(fare.getFlightFareId()).getUri());
        assertEquals(confirmation.getUri(), confirmations.retrieveSupplierBookingConfirmationByInvoiceUri(invoice.getUri()).getUri());
        List<SupplierBookingConfirmation> onTrip = confirmations.findSupplierBookingConfirmationsOnTrip(
                new FindSupplierBookingConfirmationsOnTripRequest(tripId)).getSupplierBookingConfirmations();
        assertEquals(1, onTrip.size());
        assertEquals(confirmation.getUri(), onTrip.get(0).getUri());
        try {
            // -1 is never an id of a stored accommodation, so the lookup must throw instead of
            // returning null.
            confirmations.retrieveSupplierBookingConfirmationForAccommodation(-1L);
            fail("an unknown accommodation has a confirmation");
        } catch (UnknownAccomodationException expected) {
        }

        RetrieveBookingConfirmationRequest retrieve = new RetrieveBookingConfirmationRequest();
        retrieve.setBooking(confirmation.getUri());
        assertEquals("REF" + key, persistence.retrieveBookingConfirmation(retrieve).getBookingConfirmation().getSupplierReference());
        RetrieveBookingConfirmationForInvoiceRequest forInvoice = new RetrieveBookingConfirmationForInvoiceRequest();
        forInvoice.setInvoice(invoice.getUri());
        assertEquals(confirmation.getUri(), persistence.retrieveBookingConfirmationForInvoice(forInvoice).getBookingConfirmation().getUri());
        RetrieveInvoicesRequest invoices = new RetrieveInvoicesRequest();
        invoices.getInvoice().add(invoice.getUri());
        // One invoice URI is asked for, so the first result is the only one.
        Invoice storedInvoice = persistence.retrieveInvoices(invoices).getInvoice().get(0);
        assertEquals("B-" + key, storedInvoice.getClientOrder().getOrderNumber());
        assertEquals(SettlementStatus.UNSETTLED, storedInvoice.getSettlementStatus());

        // A receipt for the invoice settles it. Its receipt number "P<key>" is expected to become
        // the hotel's reservation number, and the hotel's status moves to id 1.
        Receipt receipt = new Receipt();
        receipt.setInvoice(invoice.getUri());
        receipt.setReceiptNumber("P" + key);
        PersistPaymentResponseRequest payment = new PersistPaymentResponseRequest();
        payment.setPaymentProcessor(URIManager.generatePersonURI(arranger.getPersonId()));
        payment.setPaymentResponse(new PaymentResponse());
        payment.getPaymentResponse().getResult().add(receipt);
        persistence.persistPaymentResponse(payment);
        transaction.begin();
        stored = entityManager.find(SupplierBookingConfirmation.class, confirmation.getUri());
        assertEquals(entity.SettlementStatus.Settled, stored.getSupplierInvoice().getSettlementStatus());
        assertEquals("P" + key, stored.getHotels().get(0).getReservationNumber());
        assertEquals(Integer.valueOf(1), stored.getHotels().get(0).getResStatus().getResStatus());
        // Payment also tickets the flight: ticketed is 1, the ticketing airline has the designator
        // X<key>, and the ticketing agent is the arranger's agent.
        assertEquals(Integer.valueOf(1), stored.getFlights().get(0).getTicketed());
        assertEquals("X" + key, stored.getFlights().get(0).getTicketingAirline().getFlight_designator());
        assertEquals(agent.getAgentID(), stored.getFlights().get(0).getTicketingAgent().getAgentID());
        transaction.commit();

        // the modification carries nothing to store, and its caller is answered
        persistence.persistModification(new PersistModifiedBookingRequest());

        CancellationConfirmation cancelled = new CancellationConfirmation();
        cancelled.setBooking(confirmation.getUri());
        PersistCancellationRequest cancellation = new PersistCancellationRequest();
        cancellation.setCancelResult(cancelled);
        // Cancellation names only the booking URI, yet every service on it is expected to take the
        // "cancelled" status row inserted by statuses().
        persistence.persistCancellation(cancellation);
        transaction.begin();
        stored = entityManager.find(SupplierBookingConfirmation.class, confirmation.getUri());
        assertEquals("cancelled", stored.getHotels().get(0).getResStatus().getDescription());
        assertEquals("cancelled", stored.getCars().get(0).getStatus().getDescription());
        assertEquals("cancelled", stored.getFlights().get(0).getStatus().getDescription());
        transaction.commit();

        // a confirmation from a supplier that is not known is refused and nothing is stored
        confirmation.setUri("http://booking.example/unknown-" + key);
        invoice.setSource("http://supplier.example/unknown-" + key);
        try {
            persistence.persistBooking(persistBooking);
            fail("a booking of an unknown supplier was stored");
        } catch (SOAPFaultException expected) {
        }
        // find returns null because the refused booking stored no confirmation under the new URI.
        assertNull(entityManager.find(SupplierBookingConfirmation.class, confirmation.getUri()));
        // The failure is also reported by mail. The subject names the order, the supplier
        // reference and the company URL, and the body starts with the failure cause.
        MimeMessage mail = MailTest.awaitMail("support@mailer.example", "REF" + key, 30);
        assertEquals("Failed to persist reservation on order: B-" + key + ", Reservation Number: REF" + key + ", Company: " + company.getUrl(), mail.getSubject());
        assertTrue(MailTest.text(mail), MailTest.text(mail).startsWith("Persistence failed due to: "));
    }

    /**
     * A flight that has only an industry seat class is stored with that class and no airline
     * class, its cheapest and benchmark quotes giving its cheapest and published fares.
     */
    @Test
    public void flightOfAnIndustrySeatClassAloneIsBookedWithOneFareRowPerBenchmark() throws Exception {
        airlineAndAirports();
        Flight flight = flight("X404");
        // The seat has an industry class, ECONOMY, and no airline-specific class, so the sector is
        // expected to keep the class and leave flight class null.
        flight.getSeat().add(new SeatConfiguration());
        flight.getSeat().get(0).setClazz(new SeatClass());
        flight.getSeat().get(0).getClazz().setIndustryClass(IndustrySeatClass.ECONOMY);
        // the quotes offered the flight at 1250 as the cheapest and at 2600 as the flexible benchmark
        for (String amount : new String[] {"1250.00", "2600.00"}) {
            Quote offer = new Quote();
            // The id uses the amount's first four characters: "1250.00" gives "q1250<key>", and
            // "2600.00" gives "q2600<key>".
            offer.setId("q" + amount.substring(0, 4) + key);
            offer.setUri("http://quote.example/" + offer.getId());
            // Both quotes offer the same flight object and differ only in cost.
            offer.getService().add(new ObjectFactory().createQuoteService(flight));
            FixedCost cost = new FixedCost();
            cost.setCost(cost(amount, null));
            offer.getCostComponent().add(cost);
            quotes.getQuote().add(offer);
        }
        // The cheapest list takes the 1250 quote and the benchmark list the 2600 quote. They
        // become the fare's cheapest total fare and its published fare.
        quotes.getCheapest().add(quotes.getQuote().get(0));
        quotes.getBenchmark().add(quotes.getQuote().get(1));
        String countFares = "select count(f) from FlightFare f";
        // Counted before booking, because the table can already hold fares from other tests in the
        // same database.
        long fares = entityManager.createQuery(countFares, Long.class).getSingleResult();
        bookHotelAndCar(flight);

        transaction.begin();
        FlightFare fare = entityManager.find(SupplierBookingConfirmation.class, confirmation.getUri()).getFlights().get(0);
        FlightSector sector = entityManager.createNamedQuery("FlightSector.findByFlightFareId", FlightSector.class)
                .setParameter(1, fare.getFlightFareId()).getSingleResult();
        assertEquals(IndustrySeatClass.ECONOMY, sector.getIndustrySeatClass());
        assertNull(sector.getFlightClass());
        assertEquals(0, new BigDecimal("1250.00").compareTo(fare.getCheapestFare().getTotalFare()));
        assertEquals(0, new BigDecimal("2600.00").compareTo(fare.getPublishedFare()));
        // the booked fare and one row for each benchmark
        assertEquals(fares + 3, (long) entityManager.createQuery(countFares, Long.class).getSingleResult());
        transaction.commit();
    }

    /**
     * The airline X{key} and the airports D{key} and A{key} that flights fly between, the rand,
     * and the booking channel -1 that new travel reservations are booked through.
     */
    private void airlineAndAirports() throws Exception {
        // Creates a merchant "Air <key>", matching the provider name flights use; its id becomes
        // the airline's merchant.
        Long airlineCompany = company("Air").getMerchant_id();
        transaction.begin();
        // Upserts, so later tests in the same database can call this again. Currency ZAR matches
        // every cost built by cost().
        entityManager.createNativeQuery("insert into currency (code, name) values ('ZAR', 'Rand') on conflict do nothing").executeUpdate();
        entityManager.createNativeQuery("insert into bookingchannel (id, name) values (-1, 'dortanex') on conflict do nothing").executeUpdate();
        Airlines airline = new Airlines();
        airline.setName("Air " + key);
        // The designator X<key> matches the IATA identifier given in flight() and the name suffix
        // in the captured flight.
        airline.setFlight_designator("X" + key);
        airline.setMerchant_ID(airlineCompany);
        entityManager.persist(airline);
        // The departure and arrival airports flight() uses.
        for (String code : new String[] {"D" + key, "A" + key}) {
            entity.flight.Airport airport = new entity.flight.Airport();
            airport.setAirportCode(code);
            airport.setAirportName("Airport " + code);
            entityManager.persist(airport);
        }
        transaction.commit();
    }

    /**
     * A flight captured by the agent on a trip that already has a booked hotel and car. The quote
     * response generated from the trip holds all three services.
     */
    @Test
    public void quoteResponseOfATripHoldsItsCapturedFlightAndItsBookedHotelAndCar() throws Exception {
        // The booking holds no flight, so the airline and airports may be seeded after it.
        bookHotelAndCar();
        airlineAndAirports();
        transaction.begin();
        // Creates the engine named Generic only when none exists yet, so repeated runs keep a
        // single one.
        if (entityManager.createQuery("select e from BookingEngine e where e.name = 'Generic'").getResultList().isEmpty())
            entityManager.persist(new BookingEngine("Generic"));
        transaction.commit();

        // a flight on the same order, captured by the travel agent who arranged the trip
        Flight flight = during(new Flight(), "2031-05-04T08:30:00", "2031-05-04T10:30:00");
        flight.setFrom(airport("D" + key));
        flight.setTo(airport("A" + key));
        flight.setNumber("X101");
        // The provider name joins the airline name and its designator with a comma.
        flight.setServiceProvider(provider(null, "Air " + key + ",X" + key));
        flight.setServiceProviderConfirmationNumber("PNR" + key);
        BookingConfirmation captured = new BookingConfirmation();
        captured.setSupplierReference("PNR" + key);
        captured.setTravelArranger(confirmation.getTravelArranger());
        Invoice fareInvoice = new Invoice();
        fareInvoice.setSource("http://www.capture.com");
        // Same client order as the booked invoice, so the captured flight is expected on trip
        // B-<key>.
        fareInvoice.setClientOrder(invoice.getClientOrder());
        FixedCost fare = new FixedCost();
        // Fare 1500, split as net 1200 + VAT 180 + airport tax 120 = 1500.
        fare.setCost(cost("1500.00", null));
        fare.getCost().getComponent().add(cost("1200.00", "http://en.wikipedia.org/wiki/Net_(economics)"));
        fare.getCost().getComponent().add(cost("180.00", "http://en.wikipedia.org/wiki/Value_added_tax"));
        fare.getCost().getComponent().add(cost("120.00", "http://en.wikipedia.org/wiki/Airport_tax"));
        fareInvoice.getCostComponent().add(fare);
        captured.setInvoice(fareInvoice);
        captured.getService().add(flight);
        PersistBookingRequest capture = new PersistBookingRequest();
        capture.setBookingResponse(new BookingResponse());
        capture.getBookingResponse().getConfirmation().add(captured);
        FlightFare ticket = new FlightFare();
        // Published fare 1700 against the paid 1500, so the stored savings are expected to be 1700
        // − 1500 = 200.
        ticket.setPublishedFare(new BigDecimal("1700.00"));
        ticket.setTicketNumber("T" + key);
        ticket.setTicketedDate(new Timestamp(System.currentTimeMillis()));
        ticket.setStatus(new ResStatusTable(1));
        capturePersistence.persistCaptureBooking(capture, ticket);

        Long tripId = trips.getTripFromCompanyURIAndOrderNumber("B-" + key, company.getUrl()).getTrip_id();
        // The booked confirmation had no flight, so the captured one is the only fare on the trip
        // and getSingleResult applies.
        FlightFare stored = entityManager.createQuery("select f from FlightFare f where f.reservation.trip_id = :trip", FlightFare.class)
                .setParameter("trip", tripId).getSingleResult();
        assertEquals("PNR" + key, stored.getVendorLocator());
        assertEquals(0, new BigDecimal("200.00").compareTo(stored.getSavings()));
        // The booking agent comes from the travel arranger copied from the booked confirmation,
        // i.e. the arranger's agent.
        assertEquals(agent.getAgentID(), stored.getBookingAgent().getAgentID());

        QuoteResponse quoteResponse = quoteResponseGenerator.generateQuoteResponseFromBookedItemsOnATrip(
                new GenerateQuoteResponseFromTripRequest(tripId)).getQuoteResponse();
        // one quote for the captured flight and one for the confirmation that holds the hotel and the car
        assertEquals(2, quoteResponse.getQuote().size());
        List<Class<?>> services = new java.util.ArrayList<>();
        for (com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup group : quoteResponse.getAvailability())
            for (Service service : group.getAvailable())
                services.add(service.getClass());
        // Services are listed by quote: the flight first, then the car and the hotel of the one
        // confirmation, in that order.
        assertEquals(Arrays.asList(Flight.class, VehicleHire.class, Accomodation.class), services);
    }

    /**
     * Unpaid invoices are expected to be cancelled soon after their settle-by time passes, while
     * the invoice itself stays unsettled.
     */
    @Test
    public void servicesOfAnInvoiceUnpaidAtItsSettleByTimeAreCancelled() throws Exception {
        GregorianCalendar soon = new GregorianCalendar();
        soon.add(Calendar.SECOND, 5);
        // Five seconds ahead, in XML form with the local offset, so that bookHotelAndCar stores an
        // invoice due almost at once.
        settleBy = DatatypeFactory.newInstance().newXMLGregorianCalendar(soon).toXMLFormat();
        bookHotelAndCar();
        String status = null;
        // Polls once a second for up to 30 seconds, stopping when the status reads "cancelled".
        // Each read runs in a fresh transaction, so it sees the committed change rather than an
        // earlier snapshot.
        for (int second = 0; second < 30 && !"cancelled".equals(status); second++) {
            Thread.sleep(1000);
            transaction.begin();
            status = entityManager.find(SupplierBookingConfirmation.class, confirmation.getUri()).getHotels().get(0).getResStatus().getDescription();
            transaction.commit();
        }
        assertEquals("cancelled", status);
        transaction.begin();
        SupplierBookingConfirmation expired = entityManager.find(SupplierBookingConfirmation.class, confirmation.getUri());
        assertEquals("cancelled", expired.getCars().get(0).getStatus().getDescription());
        // Cancelling on expiry leaves the invoice unsettled.
        assertEquals(entity.SettlementStatus.Unsettled, expired.getSupplierInvoice().getSettlementStatus());
        transaction.commit();
    }

    /**
     * A car rental whose reservation has a booking engine gets a settled invoice and a
     * confirmation on the first run; a second run changes nothing, and a rental without an engine
     * is refused.
     */
    @Test
    public void carRentalWithABookingEngineIsMigratedToAnInvoiceAndConfirmationOnce() throws Exception {
        // Status id 1, looked up below, must exist before the rentals are stored.
        statuses();
        Merchants company = company("migration");
        String traveller = URIManager.generatePersonURI(person(company, "traveller").getPersonId());
        corporateTravelPersist().persistCorporateTravelRequest(travelRequest(company, "M-" + key,
                URIManager.generatePersonURI(person(company, "booker").getPersonId()), carHire(null, traveller)));
        Long tripId = trips.getTripFromCompanyURIAndOrderNumber("M-" + key, company.getUrl()).getTrip_id();
        BookingEngine engine = new BookingEngine("Engine " + key);
        engine.setUniformResourceLocator("http://supplier.example/" + key);
        engine = store(engine);
        // Two rentals on the same trip, for 450, each a day long (86,400,000 ms). Only rental 0
        // has the engine, and their reservation numbers are M0<key> and M1<key>.
        Long[] rentalIds = new Long[2];
        for (int i = 0; i < 2; i++) {
            Reservation reservation = new Reservation();
            reservation.setTrip_id(tripId);
            reservation.setBookingEngine(i == 0 ? engine : null);
            Carrental rental = new Carrental();
            rental.setReservation(reservation);
            rental.setRentalPrice(new BigDecimal("450.00"));
            rental.setReservationnumber("M" + i + key);
            rental.setFromDate(new Timestamp(System.currentTimeMillis()));
            rental.setToDate(new Timestamp(System.currentTimeMillis() + 86_400_000L));
            transaction.begin();
            // Looked up inside the open transaction so the merged rental refers to a managed
            // status row.
            rental.setStatus(entityManager.find(ResStatusTable.class, 1));
            rentalIds[i] = entityManager.merge(rental).getRentalid();
            transaction.commit();
        }

        CarrentalMigrationService migration = port("CarrentalMigrationService/CarrentalMigrationService", CarrentalMigrationService.class);
        MigrateCarrentalResponse migrated = migration.migrateCarrental(rentalIds[0]);
        assertEquals(MigrationResult.Completed, migrated.getMigrationResult());
        transaction.begin();
        SupplierBookingConfirmation stored = entityManager.find(SupplierBookingConfirmation.class, migrated.getBookingConfirmationURI());
        assertEquals(rentalIds[0], stored.getCars().get(0).getRentalid());
        assertEquals(migrated.getSupplierInvoiceURI(), stored.getSupplierInvoice().getUri());
        assertEquals(tripId, stored.getSupplierInvoice().getTrip_id());
        // Migration creates an already settled invoice for the rental price of 450.
        assertEquals(entity.SettlementStatus.Settled, stored.getSupplierInvoice().getSettlementStatus());
        assertEquals(0, new BigDecimal("450.00").compareTo(stored.getSupplierInvoice().getAmount()));
        transaction.commit();
        RetrieveBookingConfirmationRequest retrieve = new RetrieveBookingConfirmationRequest();
        retrieve.setBooking(migrated.getBookingConfirmationURI());
        BookingConfirmation document = port("PersistenceService/PersistenceImpl", Persistence.class).retrieveBookingConfirmation(retrieve).getBookingConfirmation();
        // The supplier reference is the rental's reservation number, M0<key>.
        assertEquals("M0" + key, document.getSupplierReference());
        // The vehicle's operator is expected to be the trip's traveller from the travel request.
        assertEquals(traveller, ((VehicleHire) document.getService().get(0)).getVehicle().getOperator().get(0).getUri());

        // a second run finds the confirmation it made; a rental without a booking engine is refused
        MigrateCarrentalResponse again = migration.migrateCarrental(rentalIds[0]);
        // The second run reports NotRequired and returns the confirmation URI made by the first
        // run.
        assertEquals(MigrationResult.NotRequired, again.getMigrationResult());
        assertEquals(migrated.getBookingConfirmationURI(), again.getBookingConfirmationURI());
        try {
            migration.migrateCarrental(rentalIds[1]);
            fail("a rental without a booking engine was migrated");
        } catch (CarrentalMigrationException expected) {
            // Refused with a message naming the missing booking engine.
            assertTrue(expected.getMessage(), expected.getMessage().contains("no Booking engine"));
        }
    }

    /**
     * Stores an approval submission under the given approval request id, carrying a travel request
     * that holds only the requirements URI. Returns the generated submission id; the trip is
     * reached through the requirements mapping the caller stores.
     */
    private long submitForApproval(Long tripId, String requirementsUri, String approvalRequestId) throws Exception {
        ApprovalSubmissionsRequest request = new ApprovalSubmissionsRequest();
        request.setApprovalSubmissionId(approvalRequestId);
        request.setCorporateTravelRequest(new CorporateTravelRequest());
        request.getCorporateTravelRequest().setUri(requirementsUri);
        return approvalSubmissions.persist(request).getApprovalRequestId();
    }

    /**
     * Services booked through the broker are tied to the trip's approval submission, passed on to
     * a resubmission, and cancelled; around this, approval lookups, a recorded policy violation
     * and the company's booking preference are checked.
     */
    @Test
    public void automaticallyBookedServicesAreAssociatedWithTheTripsApprovalSubmission() throws Exception {
        // the hotel and car are booked under a booking that the supplier's broker made
        QuoteRequest stay = new QuoteRequest();
        stay.getService().add(during(new Accomodation(), "2031-05-04T14:00:00", "2031-05-06T10:00:00"));
        BookingInstruction instruction = new BookingInstruction();
        // The broker's first quote for a hotel stay; booking it yields a confirmation URI the
        // broker knows, which becomes the stored confirmation's URI.
        instruction.setQuote(availabilityBroker.getQuote(stay).getQuote().get(0).getUri());
        BookingRequest booking = new BookingRequest();
        booking.getBookingInstruction().add(instruction);
        bookingUri = bookingBroker.bookTravelArrangement(booking).getConfirmation().get(0).getUri();
        bookHotelAndCar();
        Long tripId = trips.getTripFromCompanyURIAndOrderNumber("B-" + key, company.getUrl()).getTrip_id();
        String requirementsUri = "urn:requirements:" + key;
        transaction.begin();
        // The "Pending Authorization" status is created only if absent; the trip is expected to
        // carry it after submission.
        if (entityManager.createNamedQuery("TripStatus.getTripStatusByName").setParameter("name", "Pending Authorization").getResultList().isEmpty()) {
            entity.TripStatus pending = new entity.TripStatus();
            pending.setName("Pending Authorization");
            entityManager.persist(pending);
        }
        entity.tripRequirements.TripRequirements requirements = new entity.tripRequirements.TripRequirements();
        requirements.setUri(requirementsUri);
        SelectedQuoteUris selected = new SelectedQuoteUris();
        // The selected quote is the one the stored confirmation booked, which is why its services
        // count as executed below.
        selected.setSelectedQuoteUris(confirmation.getBookedQuote().get(0));
        requirements.setSelectedQuotes(new java.util.ArrayList<>(Arrays.asList(selected)));
        entityManager.persist(requirements);
        // Maps the trip to the requirements URI, through which the submission reaches the trip.
        TripRequirementsMapping mapping = new TripRequirementsMapping();
        mapping.setTripId(tripId);
        mapping.setCorporateTravelRequestUri(requirementsUri);
        entityManager.persist(mapping);
        ApprovalSubmissionAction action = new ApprovalSubmissionAction();
        action.setCompanyUri(company.getUrl());
        // Expected back for this company from determineClientEvaluatorSelection, and no action for
        // an unknown company.
        action.setActionPath("nominated-evaluator");
        entityManager.persist(action);
        transaction.commit();
        String approvalRequestId = UUID.randomUUID().toString();
        long submissionId = submitForApproval(tripId, requirementsUri, approvalRequestId);

        // the booked quote is one the submission selected, so its services count as booked
        assertTrue(automaticServiceBooker.determineServiceBookingExecutionStatus(
                new DetermineServiceBookingExecutionStatusRequest(approvalRequestId)).getServiceBookingsExecuted());
        assertEquals(Long.valueOf(submissionId), automaticServiceBooker.associateServiceBookingsWithApprovalRequest(
                new AssociateServiceBookingsWithApprovalSubmissionRequest(persistBooking.getBookingResponse(), approvalRequestId)).getApprovalSubmissionId());
        transaction.begin();
        // Read inside the transaction opened here, so the lazy list can be walked and changed
        // before commit.
        List<SupplierBookingConfirmation> associated = entityManager.find(ApprovalSubmission.class, submissionId).getAutomaticallyBookedServices();
        assertEquals(confirmation.getUri(), associated.get(0).getUri());
        // a resubmission takes the booked services over from the submission it replaces
        long resubmissionId = submitForApproval(tripId, requirementsUri, UUID.randomUUID().toString());
        // A copy is taken before clearing, so the transfer still gets the confirmations while the
        // old submission's list is emptied in the same transaction.
        List<SupplierBookingConfirmation> booked = new java.util.ArrayList<>(associated);
        associated.clear();
        approvalSubmissions.transferAutomaticallyBookedServices(resubmissionId, booked);
        transaction.commit();
        transaction.begin();
        assertEquals(confirmation.getUri(), entityManager.find(ApprovalSubmission.class, resubmissionId).getAutomaticallyBookedServices().get(0).getUri());
        // a submission from before recorded bookings is cancelled through the bookings of its selected quotes, once
        entityManager.find(ApprovalSubmission.class, submissionId).setRequestedDate(new java.util.Date(0));
        transaction.commit();
        // Called twice, while the warning is expected once: the broker's confirmation is not held,
        // and the subject and body name the key, the order number, the trip id and the booking
        // URI.
        for (int i = 0; i < 2; i++)
            automaticServiceBooker.cancelAutomaticallyBookedServices(new CancelAutomaticallyBookedServicesRequest(approvalRequestId));
        MimeMessage mail = MailTest.awaitMail("support@bookings.example", "B-" + key, 30);
        assertEquals("WARNING: Failed to cancel automatically booked services for the booking " + key + " trip with with order number : B-" + key, mail.getSubject());
        assertTrue(MailTest.text(mail), MailTest.text(mail).contains("trip with id " + tripId + ".  The stated error is Booking " + bookingUri + " is not held"));

        assertEquals(Long.valueOf(submissionId), approvalSubmissions.retrieve(submissionId).getApprovalRequestId());
        // The trip reached through the submission carries the Pending Authorization status.
        Trip trip = approvalSubmissions.retrieveTripRequestStatus(submissionId);
        assertEquals(tripId, trip.getTrip_id());
        assertEquals("Pending Authorization", trip.getTripStatus().getName());
        ApprovalSubmissionRequest evaluatorSelection = new ApprovalSubmissionRequest();
        evaluatorSelection.setCompanyUri(company.getUrl());
        assertEquals("nominated-evaluator", approvalSubmissions.determineClientEvaluatorSelection(evaluatorSelection).getApprovalSubmissionAction().getActionPath());
        evaluatorSelection.setCompanyUri("urn:company:unknown-" + key);
        assertNull(approvalSubmissions.determineClientEvaluatorSelection(evaluatorSelection).getApprovalSubmissionAction());

        // a booking made against the company's policy is recorded on the trip and handed to the approval submissions
        EvaluatedBySpecificPersonAssertion evaluatedBy = new EvaluatedBySpecificPersonAssertion();
        evaluatedBy.setMatch(EqualityMatchOperator.EQUALS);
        // The evaluator is passed as the text "7" and used as given.
        evaluatedBy.setEvaluator("7");
        Constraint constraint = new Constraint();
        constraint.setUri("urn:constraint:" + key);
        constraint.setName("Evaluated by the travel manager");
        constraint.setRequirement(evaluatedBy);
        RecordBookingConstraintViolationRequest violation = new RecordBookingConstraintViolationRequest();
        violation.setTrip(tripId.toString());
        violation.getBookingConfirmations().add(confirmation.getUri());
        violation.getConstraintList().add(constraint);
        violation.setViolationReason("Booked before approval");
        AgentObject violatedBy = new AgentObject();
        violatedBy.setAgentID(agent.getAgentID().toString());
        violation.setViolatedBy(violatedBy);
        // Records one violation for the trip, naming the confirmation and the violating agent's id
        // as text. The query below expects exactly one row for the confirmation.
        trips.recordBookingConstraintViolation(violation);
        ConstraintViolation recorded = entityManager.createQuery("select c from ConstraintViolation c where c.bookingConfirmation = :booking", ConstraintViolation.class)
                .setParameter("booking", confirmation.getUri()).getSingleResult();
        assertEquals("Booked before approval", recorded.getViolationReason());
        assertEquals(tripId, recorded.getTrip().getTrip_id());

        // the company books after approval, not before
        CompanyAutomaticBookingPreference preference = new CompanyAutomaticBookingPreference();
        preference.setMerchant(company);
        // With After_Approval stored for the company, the after query answers true and the before
        // query false.
        preference.setAutomaticBookingPreference(AutomaticBookingPreference.After_Approval);
        PersistCompanyAutomaticBookingPreferenceRequest persistPreference = new PersistCompanyAutomaticBookingPreferenceRequest();
        persistPreference.setCompanyAutomaticBookingPreference(preference);
        automaticServiceBooker.persistCompanyAutomaticBookingPreference(persistPreference);
        DetermineServiceBookingAfterApprovalPreferenceRequest after = new DetermineServiceBookingAfterApprovalPreferenceRequest();
        after.setMerchant(company);
        assertTrue(automaticServiceBooker.determineServiceBookingAfterApprovalPreference(after).getBookAfterApproval());
        DetermineServiceBookingBeforeApprovalPreferenceRequest before = new DetermineServiceBookingBeforeApprovalPreferenceRequest();
        before.setMerchant(company);
        assertFalse(automaticServiceBooker.determineServiceBookingBeforeApprovalPreference(before).getBookBeforeApproval());

        try {
            // A random approval request id matches no submission, so associating bookings with it
            // throws UnknownApprovalRequest.
            automaticServiceBooker.associateServiceBookingsWithApprovalRequest(
                    new AssociateServiceBookingsWithApprovalSubmissionRequest(persistBooking.getBookingResponse(), UUID.randomUUID().toString()));
            fail("bookings were associated with an unknown approval request");
        } catch (UnknownApprovalRequest expected) {
        }
    }
}
