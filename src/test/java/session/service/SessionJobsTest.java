/*
 * Runs trip, hotel, city, phone-number and flight jobs of the session services inside the deployed
 * application, and checks what each job leaves in the database or returns. The setup method builds
 * the shared world for every test: seeded trip statuses and roles, an agency company with one
 * agent, a corporate linked to that agency, and one traveller employed by the corporate. Helpers
 * create trips as company orders, map the traveller onto them, and build hotel bookings, flight
 * fares and parsed PNR itineraries. The flight tests need tripForFlights to run before read,
 * because read takes its booking engine name from the field that tripForFlights fills.
 */
package session.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.parsers.SAXParserFactory;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xml.sax.InputSource;

import com.dortanex.administration.roles.RoleManager;
import com.dortanex.administration.roles.SetMemberRolesRequest;
import com.dortanex.requisition.TripSummaryDTO;
import com.dortanex.requisition.consultantAssistance.ConsultantAssistance;
import com.dortanex.requisition.consultantAssistance.RequestConsultantAssistanceRequest;

import com.dortanex.cities.Cities;
import com.dortanex.region.RegionSearchResult;

import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.person.AgentDTO;
import dornefen.xml.parser.OTA_TravelItineraryRS_ResponseHandler;
import dornefen.xml.parser.parseObjects.OTA_TravelItineraryRS;
import dornefen.xml.parser.parseObjects.OTA.AirFareInfos;
import dornefen.xml.parser.parseObjects.OTA.ItemPricing;
import dornefen.xml.parser.parseObjects.OTA.PTC_FareBreakdown;
import dornefen.xml.parser.parseObjects.OTA.PTC_FareBreakdowns;
import dornefen.xml.parser.parseObjects.OTA.PassengerFare;
import dornefen.xml.parser.parseObjects.OTA.ReservationItems;
import dornefen.xml.parser.parseObjects.OTA.Tax;
import entity.AddressDetail;
import entity.Contact;
import entity.BookingEngine;
import entity.ContactDetail;
import entity.Country;
import entity.PaymentStatus;
import entity.Reservation;
import entity.ResStatusTable;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.MeansOfBookingHotel;
import entity.Currency;
import entity.TravelReservation;
import entity.flight.Airlines;
import entity.flight.FlightFare;
import entity.flight.FlightSector;
import entity.location.GPSLocator;
import entity.location.Location;
import entity.Employee;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.Province;
import entity.Role;
import entity.Title;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.Trip;
import entity.TripTravellerMap;
import session.facade.flight.FlightFacadeLocal;
import session.service.flight.FlightServiceLocal;
import session.service.flight.TravelPersistException;
import session.service.merchant.MerchantsServiceLocal;
import utility.CreateBasicCompanyDTO;
import utility.TravelAgentDTO;
import utility.BuildPNRMessage;
import utility.dataobjects.CompanyOrder;
import utility.exception.PNRReadFlightsOnPNRCancelledNoFLightsOnDBException;

/**
 * The trip, hotel and flight jobs of the session services that the facade and session service
 * tests leave unrun, called as the web tier calls them.
 */
@RunWith(Arquillian.class)
public class SessionJobsTest {

    /**
     * Deploys the packaged web archive from target/travel.war, so the build must have produced
     * that archive before these tests run.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    TripServiceLocal trips;
    @Inject
    PersonServiceLocal persons;
    @Inject
    TravelAgentServiceLocal agents;
    @Inject
    TravelAgencyServiceLocal agencies;
    @Inject
    MerchantsServiceLocal merchants;
    @Inject
    RoleManager roles;
    @EJB
    ConsultantAssistance consultantAssistance;
    @Inject
    HotelServiceLocal hotels;
    @Inject
    FlightServiceLocal flights;
    @Inject
    FlightFacadeLocal flightFacade;
    @Inject
    TripTravellerMapServiceLocal tripTravellers;
    @PersistenceContext
    EntityManager em;
    @Resource
    UserTransaction tx;

    /**
     * Eight characters of a random UUID. JUnit makes a new instance for each test method, so every
     * test gets its own suffix and the names, order numbers and codes it creates do not clash with
     * rows from earlier tests.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);
    /**
     * One day in milliseconds, 86,400,000, used to place trip start and end times relative to now.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private Merchants corporate;
    private TravelAgency agency;
    private TravelAgent agent;
    private Person travellerPerson;
    private Employee traveller;
    private Title title;
    private Province province;
    private BookingEngine engine;

    /**
     * Trip statuses read by id (0 approved, 5 submitted, 7 a draft, 9 booked) and the roles
     * the trip lists filter on; an agency whose agent serves a linked corporate and its traveller.
     */
    @Before
    public void agencyServingACorporate() throws Exception {
        // The seed rows are committed before the service calls below, so those calls find them
        // already in the database.
        tx.begin();
        // Fixed status ids that the tests pass as trip statuses; on conflict do nothing lets every
        // test run this same insert again.
        em.createNativeQuery("insert into tripstatus (statusid, name) values (0, 'approved'), (5, 'submitted'), (7, 'draft'), (9, 'booked') on conflict do nothing").executeUpdate();
        // Moves the serial sequence of tripstatus to at least 9 (or the highest existing id), so
        // later inserts that take ids from the sequence do not collide with the fixed ids 0, 5, 7
        // and 9.
        em.createNativeQuery("select setval(pg_get_serial_sequence('tripstatus', 'statusid'), greatest((select max(statusid) from tripstatus), 9))").getResultList();
        // Each role is created only when Role.findByName finds none, because every test runs this
        // setup and the roles would otherwise be duplicated.
        for (String name : Arrays.asList("travel agent", "employee")) {
            if (em.createNamedQuery("Role.findByName").setParameter(1, name).getResultList().isEmpty()) {
                Role role = new Role();
                role.setName(name);
                em.persist(role);
            }
        }
        // The title and province carry the key so each test gets its own; the agent's contact and
        // the city test refer to them.
        title = new Title();
        title.setTitle_name("Mx" + key);
        em.persist(title);
        province = new Province();
        province.setName("Province " + key);
        em.persist(province);
        tx.commit();
        Merchants agencyCompany = company("Agency");
        corporate = company("Corporate");
        tx.begin();
        agency = new TravelAgency();
        // Attaches the company as loaded in this persistence context instead of the copy returned
        // by the merchant service.
        agency.setCompany(em.find(Merchants.class, agencyCompany.getMerchant_id()));
        em.persist(agency);
        tx.commit();
        // Links the agency to the corporate; the agency trip lists and the fare storage in later
        // tests work on trips of this corporate.
        agencies.linkTravelAgencyToCompany(agency.getAgencyID(), corporate.getMerchant_id());
        agent = agent("agent", agencyCompany);
        // The traveller is the first employment record of the created person, which person() built
        // as an employee of the corporate.
        travellerPerson = person("traveller");
        traveller = travellerPerson.getEmploymentDetails().iterator().next();
    }

    /**
     * Creates a company through the merchant service; its URL, "urn:company:" plus the lowercased
     * name and key, is what the flight tests later pass to identify the corporate.
     */
    private Merchants company(String name) throws Exception {
        CreateBasicCompanyDTO dto = new CreateBasicCompanyDTO();
        dto.setCompanyName(name + " " + key);
        dto.setUrl("urn:company:" + name.toLowerCase() + key);
        return merchants.createBasicMerchant(dto);
    }

    private TravelAgent agent(String name, Merchants agencyCompany) throws Exception {
        Members member = new Members();
        member.setUsername(name + key);
        member.setPassword("secret");
        Contact contact = new Contact();
        contact.setFname(name);
        contact.setSname(key);
        contact.setTitle(title);
        contact.setProvince(province);
        TravelAgentDTO dto = new TravelAgentDTO();
        dto.setMembers(member);
        dto.setContact(contact);
        dto.setCompanyId(agencyCompany.getMerchant_id());
        dto.setAdminType(false);
        // The agent is looked up again by the member id read from the same Members object passed
        // in, so this step depends on creation giving that member an id.
        agents.createTravelAgent(dto);
        return agents.findAgentByMemberId(member.getMember_id());
    }

    /**
     * Builds a person whose contact and employment share one member, employed by the corporate, so
     * the resulting employee can act as traveller, booker and manager of orders.
     */
    private Person person(String name) throws Exception {
        Members member = new Members();
        member.setUsername(name + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname(name);
        contact.setSname(key);
        contact.setEmail(name + "." + key + "@example.com");
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setCompany(corporate);
        employee.setMember(member);
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        return persons.createPerson(person, null);
    }

    /**
     * Creates a trip as a company order of the corporate, handled by the setup agency and agent,
     * with the traveller in all three employee roles. startInDays sets the start relative to now,
     * and the end falls three days later; for example, -1 gives a trip that started yesterday and
     * ends in two days.
     */
    private Long order(String orderNumber, long statusId, long startInDays) throws Exception {
        CompanyOrder order = new CompanyOrder();
        order.setOrderNumber(orderNumber + key);
        order.setCompanyID(corporate.getMerchant_id());
        order.setAgencyID(agency.getAgencyID());
        order.setAgentID(agent.getAgentID());
        order.setTripStatus(statusId);
        order.setTravellerEmployeeID(traveller.getEmployee_id());
        order.setBookerEmployeeID(traveller.getEmployee_id());
        order.setManagerEmployeeID(traveller.getEmployee_id());
        order.setStartDateTStamp(new Timestamp(System.currentTimeMillis() + startInDays * DAY));
        order.setEndDateTStamp(new Timestamp(System.currentTimeMillis() + (startInDays + 3) * DAY));
        return trips.createTrip(order);
    }

    /**
     * Maps the traveller person onto a trip; the dashboard and the flight passenger lookup work
     * through this mapping, not through the order's traveller employee.
     */
    private void travelsOn(Long tripId) throws Exception {
        TripTravellerMap map = new TripTravellerMap();
        map.setTripId(tripId);
        map.setPerson(travellerPerson);
        tripTravellers.persistTripTravellerMap(map);
    }

    /**
     * Order numbers are compared as sets, so the tests do not depend on the order the services
     * return trips in.
     */
    private static Set<String> orderNumbers(List<TripSummaryDTO> found) {
        return found.stream().map(TripSummaryDTO::getOrderNumber).collect(Collectors.toSet());
    }

    @Test
    public void tripOfACompanyOrderIsCreatedWithItsPartiesAndStatus() throws Exception {
        // Status 5 is submitted and the trip starts in 10 days.
        Long tripId = order("CO", 5, 10);

        Trip trip = trips.getTrip(tripId);
        assertEquals("CO" + key, trip.getTravel_order_num());
        assertEquals(corporate.getMerchant_id(), trip.getCompany().getMerchant_id());
        assertEquals(agency.getAgencyID(), trip.getTravelAgency().getAgencyID());
        assertEquals(agent.getAgentID(), trip.getTravelAgent().getAgentID());
        assertEquals(Long.valueOf(5), trip.getTripStatus().getStatusId());
        assertEquals(traveller.getEmployee_id(), trip.getTravellerEmployee().getEmployee_id());
        assertEquals(traveller.getEmployee_id(), trip.getManagerEmployee().getEmployee_id());
    }

    @Test
    public void agencyListsItsLinkedCompaniesUpcomingSubmittedAndUnassignedTrips() throws Exception {
        Long submitted = order("SUB", 5, 10);
        Long unsubmitted = order("UNS", 7, 20);
        Long pastStart = order("PST", 5, -1);
        Long approved = order("APR", 0, 10);
        Long approvedAssigned = order("ASG", 0, 10);
        // APR stays approved but loses its agent, which puts it among the unassigned trips.
        trips.unAssignTravelAgentFromTrip(approved);
        RequestConsultantAssistanceRequest assistance = new RequestConsultantAssistanceRequest();
        // AST is a draft that becomes a trip requiring assistance once the consultant is asked for
        // help.
        assistance.setTripId(order("AST", 7, 20));
        assistance.setMessageToConsultant("Please book it");
        consultantAssistance.requestConsultantAssistance(assistance);
        Long memberId = agent.getMember().getMember_id();

        // The agent's upcoming list holds the submitted and draft trips, including PST although it
        // started yesterday, and leaves out both approved trips, whether assigned (ASG) or not
        // (APR).
        assertEquals(new HashSet<>(Arrays.asList("SUB" + key, "UNS" + key, "PST" + key, "AST" + key)),
                orderNumbers(trips.findUpcomingTripsForAgency(memberId, agency.getAgencyID())));
        // The unassigned list holds APR, whose agent was removed, and AST, which asked for
        // assistance; AST appears in both lists.
        assertEquals(new HashSet<>(Arrays.asList("APR" + key, "AST" + key)),
                orderNumbers(trips.findUnnasignedOrRequiringAssistanceTripsForAgency(memberId, agency.getAgencyID())));
        // Across all agencies, only trips that are submitted and not yet started count: the draft
        // UNS, the started PST and the approved ASG are absent.
        List<Long> upcomingSubmitted = trips.findAllUpcomingSubmittedTrips();
        assertTrue(upcomingSubmitted.contains(submitted));
        assertFalse(upcomingSubmitted.contains(unsubmitted));
        assertFalse(upcomingSubmitted.contains(pastStart));
        assertFalse(upcomingSubmitted.contains(approvedAssigned));
        // A member who is not an agent of the agency gets an empty list instead of an error.
        assertTrue(trips.findUpcomingTripsForAgency(traveller.getMember().getMember_id(), agency.getAgencyID()).isEmpty());
    }

    @Test
    public void agentAssistingWithTripsTakesThemOverAndSeesItsBookedOnesAsRecentlyCompleted() throws Exception {
        Long booked = order("BKD", 9, 5);
        Long open = order("OPN", 5, 5);
        Long bookedEarlier = order("OLD", 9, -10);
        TravelAgent helper = agent("helper", agency.getCompany());
        // The helper is a second agent of the same agency company and takes over all three trips
        // at once.
        trips.assistWithTrip(Arrays.asList(booked, open, bookedEarlier), helper.getAgentID());

        assertEquals(helper.getAgentID(), trips.getTrip(open).getTravelAgent().getAgentID());
        assertEquals(agency.getAgencyID(), trips.getTrip(open).getTravelAgency().getAgencyID());
        // Only BKD counts as recently completed: OLD is also booked but its dates ended a week
        // ago, and OPN is only submitted.
        assertEquals(new HashSet<>(Arrays.asList("BKD" + key)),
                orderNumbers(trips.findRecentlyCompletedTripsForAgent(helper.getMember().getMember_id(), helper.getAgentID())));
        // After the takeover the original agent no longer sees any of this test's trips, which all
        // end in the key.
        assertTrue(trips.findRecentlyCompletedTripsForAgent(agent.getMember().getMember_id(), agent.getAgentID()).stream()
                .noneMatch(trip -> trip.getOrderNumber().endsWith(key)));
        try {
            // An agent id that matches no row makes the job fail, with the container wrapping the
            // EntityNotFoundException in an EJBException.
            trips.assistWithTrip(Arrays.asList(open), Long.MAX_VALUE);
            fail("unknown agent assisted");
        } catch (EJBException expected) {
            assertTrue(expected.getCause() instanceof EntityNotFoundException);
        }
    }

    @Test
    public void dashboardShowsTheTravellersUpcomingAndUndatedTrips() throws Exception {
        Long upcoming = order("UPC", 5, 5);
        Long undated = order("UND", 7, 0);
        Long past = order("PAS", 5, -10);
        // OTH has the traveller as its order employee but is never mapped with travelsOn, so it
        // must stay off the dashboard.
        order("OTH", 5, 5);
        for (Long tripId : Arrays.asList(upcoming, undated, past))
            travelsOn(tripId);
        // The undated trip gets its dates cleared only after creation, because order() always sets
        // both timestamps.
        tx.begin();
        em.find(Trip.class, undated).setStart_date(null);
        em.find(Trip.class, undated).setEnd_date(null);
        tx.commit();
        Long memberId = traveller.getMember().getMember_id();
        // Gives the traveller's member the employee role before the dashboard is read.
        roles.setMemberRoles(new SetMemberRolesRequest(memberId, Arrays.asList("employee")));

        // The dashboard shows the upcoming and the undated trip but not PAS, whose dates ended
        // seven days ago.
        assertEquals(new HashSet<>(Arrays.asList("UPC" + key, "UND" + key)), orderNumbers(trips.findTripsForMemberDashboard(memberId)));
        try {
            // A member id with no person behind it makes the dashboard job throw.
            trips.findTripsForMemberDashboard(Long.MAX_VALUE);
            fail("dashboard of a member without a person");
        } catch (EJBException expected) {
        }
    }

    @Test
    public void tripIsBoundToItsRequirementsAndReleasedWithEachChangeLogged() throws Exception {
        Long tripId = order("REQ", 5, 5);
        Long memberId = agent.getMember().getMember_id();
        trips.setBindingToRequirements(new SetBindingToRequirementsRequest(tripId, true, memberId));
        assertTrue(trips.getTrip(tripId).getBoundToRequirements());
        trips.setBindingToRequirements(new SetBindingToRequirementsRequest(tripId, false, memberId));
        assertFalse(trips.getTrip(tripId).getBoundToRequirements());

        // Each change of binding writes one event: binding logs REQLOCK and releasing logs
        // REQUNLOCK, read back in event id order.
        assertEquals(Arrays.asList("REQLOCK", "REQUNLOCK"), em.createQuery("select e.eventTypeId from TLEvent e where e.tripId = ?1 order by e.eventId", String.class)
                .setParameter(1, tripId).getResultList());
        try {
            // Binding a trip id that matches no row throws UnknownTrip.
            trips.setBindingToRequirements(new SetBindingToRequirementsRequest(Long.MAX_VALUE, true, memberId));
            fail("unknown trip bound");
        } catch (UnknownTrip expected) {
        }
    }

    @Test
    public void bookedHotelsNeedAttentionForMissingPositionUntilTheirProviderIsGivenOne() throws Exception {
        tx.begin();
        // Reservation status 1 is the confirmed status that bookedHotel sets on each
        // accommodation.
        em.createNativeQuery("insert into resstatustable (resstatus, description, type) values (1, 'confirmed', 'active') on conflict do nothing").executeUpdate();
        BookingEngine engine = new BookingEngine("Engine " + key);
        em.persist(engine);
        PaymentStatus unpaid = new PaymentStatus();
        unpaid.setName("Unpaid " + key);
        em.persist(unpaid);
        tx.commit();
        Long tripId = order("HTL", 5, 5);
        Hotel first = bookedHotel("First", engine, unpaid, tripId);
        Hotel second = bookedHotel("Second", engine, unpaid, tripId);
        // A freshly booked hotel is listed twice, once for each reason; reasons() sorts them, so
        // the expected order is alphabetical.
        assertEquals(Arrays.asList("Missing GPS", "No images"), reasons(first));
        assertEquals(Arrays.asList("Missing GPS", "No images"), reasons(second));

        // The provider is read back through the hotel service by the first hotel's id, and its
        // position is set through the service as well.
        AccommodationProvider provider = hotels.getAccommodationProviderDetails(first.getHotelId());
        GPSLocator position = new GPSLocator();
        position.setLatitude(new BigDecimal("-33.9249"));
        position.setLongitude(new BigDecimal("18.4241"));
        hotels.updateAccommodationProvider(provider, position);
        // The test expects an update with no provider to be accepted and to change nothing.
        hotels.updateAccommodationProvider(null, position);
        // Only the first hotel loses the Missing GPS reason; the second hotel still has both.
        assertEquals(Arrays.asList("No images"), reasons(first));
        tx.begin();
        Location location = em.find(AccommodationProvider.class, provider.getId()).getLocation();
        // compareTo is used because BigDecimal equals also compares scale, and the stored latitude
        // may come back with a different number of decimals.
        assertEquals(0, new BigDecimal("-33.9249").compareTo(((GPSLocator) location.getLocators().get(0)).getLatitude()));
        tx.commit();
        // Asking for one entry returns a single row, while the total still counts every entry:
        // this test alone leaves at least three, the first hotel's No images and the second
        // hotel's two reasons, and rows left by other tests can add more, hence at least.
        FindAccomodationProvidersThatNeedAttentionResponse firstOnly = hotels.findAccomodationProvidersThatNeedAttention(1);
        assertEquals(1, firstOnly.getAccommodationRequiringAttention().size());
        assertTrue(firstOnly.getTotalNeedingAttention() >= 3);
    }

    /**
     * Collects the attention reasons of one hotel from the full unpaged list, sorted so the
     * comparison does not depend on the service's order.
     */
    private List<String> reasons(Hotel hotel) {
        return hotels.findAccomodationProvidersThatNeedAttention().getAccommodationRequiringAttention().stream()
                .filter(attention -> hotel.getHotelId().equals(attention.getHotelId()))
                .map(AccommodationProvidersRequiringAttention::getReason).sorted().collect(Collectors.toList());
    }

    /**
     * Books a hotel on a trip, creating the hotel, its booking means and its accommodation
     * provider only when no hotel of that name exists yet, so a second call with the same name
     * books the same hotel again.
     */
    private Hotel bookedHotel(String name, BookingEngine engine, PaymentStatus unpaid, Long tripId) throws Exception {
        List<?> known = em.createQuery("select h from Hotel h where h.hotelName = ?1").setParameter(1, name + " " + key).getResultList();
        Hotel hotel = known.isEmpty() ? null : (Hotel) known.get(0);
        if (hotel == null) {
            tx.begin();
            AddressDetail address = new AddressDetail();
            em.persist(address);
            ContactDetail contact = new ContactDetail();
            contact.setWebSite("http://" + name + key + ".example.com");
            contact.setAddressDetail(address);
            hotel = new Hotel(name + " " + key, "");
            hotel.setContactDetail(contact);
            em.persist(hotel);
            em.persist(new MeansOfBookingHotel(hotel, engine, name + key));
            tx.commit();
            AccommodationProvider provider = new AccommodationProvider();
            provider.setHotel(hotel);
            // The provider is created through the hotel service after the hotel has been
            // committed.
            hotels.createAccommodationProvider(provider, null);
        }
        Reservation reservation = new Reservation();
        reservation.setTrip_id(tripId);
        // The payment status, the booking engine and the reservation status are passed as fresh
        // objects that carry only a name or an id, as the web tier sends them, so bookHotel has to
        // resolve them to the stored rows.
        PaymentStatus byName = new PaymentStatus();
        byName.setName(unpaid.getName());
        reservation.setPaymentStatus(byName);
        Accommodation accommodation = new Accommodation();
        accommodation.setReservation(reservation);
        accommodation.setReservationNumber(name + key);
        accommodation.setMeansOfBookingHotel(new MeansOfBookingHotel(hotel, new BookingEngine(engine.getName()), null));
        accommodation.setResStatus(new ResStatusTable(1));
        hotels.bookHotel(accommodation);
        return hotel;
    }

    /**
     * Two cities share the prefix "Town " plus key and must come back most populous first, each
     * with the province named on the city.
     */
    @Test
    public void citiesAreFoundByTheStartOfTheirNameMostPopulousFirst() throws Exception {
        tx.begin();
        Country country = new Country();
        // The country code is "Q" plus one character of the key, which gives only a few possible
        // codes; an existing country with that code is reused instead of being inserted again.
        country.setCountry_code("Q" + key.substring(0, 1));
        country.setPrintable_name("Land " + key);
        if (em.find(Country.class, country.getCountry_code()) == null)
            em.persist(country);
        city("1" + key, "Town " + key + " North", 500, country);
        // Central has 90000 inhabitants against North's 500, so Central must be listed first.
        city("2" + key, "Town " + key + " Central", 90000, country);
        tx.commit();

        // The region search matches by the start of the name: "Town " plus key matches both cities
        // and "Village " plus key matches none.
        List<RegionSearchResult> found = hotels.findAllAccommodationByRegion("Town " + key);
        assertEquals(Arrays.asList("Town " + key + " Central", "Town " + key + " North"),
                found.stream().map(RegionSearchResult::getSuburb).collect(Collectors.toList()));
        assertEquals("Province " + key, found.get(0).getProvince());
        assertTrue(hotels.findAllAccommodationByRegion("Village " + key).isEmpty());
    }

    private void city(String ufi, String name, int population, Country country) {
        Cities city = new Cities();
        city.setUfi(ufi);
        city.setFullName(name);
        city.setFullNameNd(name.toLowerCase());
        city.setAdm1FullName("Province " + key);
        city.setPopulation(population);
        city.setCountry(country);
        em.persist(city);
    }

    @Test
    public void hotelPhoneNumbersAreWrittenInInternationalFormWhereTheyCanBeRead() throws Exception {
        tx.begin();
        List<Long> hotelIds = new java.util.ArrayList<>();
        // Two numbers have a leading country code and one does not; only the first two are
        // expected to change.
        for (String phone : Arrays.asList("+27 21 555 0100", "+44 (20) 7946-0000", "021 555 0100")) {
            ContactDetail contact = new ContactDetail();
            contact.setPhone(phone);
            Hotel hotel = new Hotel("Phone " + hotelIds.size() + " " + key, "");
            hotel.setContactDetail(contact);
            em.persist(hotel);
            hotelIds.add(hotel.getHotelId());
        }
        tx.commit();

        hotels.cleanHotelPhoneNumbers();
        tx.begin();
        // Spaces, brackets and dashes are removed from the numbers with a + prefix, giving for
        // example +27215550100 from "+27 21 555 0100", while "021 555 0100" is left as it was.
        assertEquals(Arrays.asList("+27215550100", "+442079460000", "021 555 0100"), hotelIds.stream()
                .map(id -> em.find(Hotel.class, id).getContactDetail().getPhone()).collect(Collectors.toList()));
        tx.commit();
    }

    /** The rand, booking channel -1, fare statuses 1 and 2, an airline and airports; a trip with its traveller. */
    private Long tripForFlights(String orderNumber) throws Exception {
        // Seeds are inserted with on conflict do nothing because every flight test calls this
        // method again.
        tx.begin();
        em.createNativeQuery("insert into currency (code, name) values ('ZAR', 'Rand') on conflict do nothing").executeUpdate();
        em.createNativeQuery("insert into bookingchannel (id, name) values (-1, 'dortanex') on conflict do nothing").executeUpdate();
        em.createNativeQuery("insert into resstatustable (resstatus, description, type) values (1, 'confirmed', 'active'), (2, 'cancelled', 'inactive') on conflict do nothing").executeUpdate();
        // The booking engine is kept in a field because fare() is called with it and read() takes
        // its name from it.
        engine = new BookingEngine("Gds " + key);
        em.persist(engine);
        Airlines airline = new Airlines();
        airline.setName("Air " + key);
        airline.setFlight_designator("F" + key);
        em.persist(airline);
        // The airports get codes "D" plus key and "A" plus key, matching the codes sector() builds
        // from "D" and "A".
        for (String code : Arrays.asList("D" + key, "A" + key)) {
            entity.flight.Airport airport = new entity.flight.Airport();
            airport.setAirportCode(code);
            em.persist(airport);
        }
        tx.commit();
        // The trip is submitted, starts in five days and has the traveller mapped onto it, which
        // the fare storage uses to find the passenger.
        Long tripId = order(orderNumber, 5, 5);
        travelsOn(tripId);
        return tripId;
    }

    @Test
    public void faresOfOnePnrAreStoredOnTheOrdersTravellerUnderOneTravelReservation() throws Exception {
        Long tripId = tripForFlights("FLT");
        // Both fares name the same order number and, through fare(), the same locator "P" plus
        // key, so they belong to one PNR.
        flights.persistFlightReservation(fare(engine, "1200.00"), Arrays.asList(sector("F101", "D", "A")), "FLT" + key, corporate.getUrl());
        flights.persistFlightReservation(fare(engine, "1300.00"), Arrays.asList(sector("F102", "A", "D"), sector("F103", "D", "A")), "FLT" + key, corporate.getUrl());
        tx.begin();
        // Sorting by total fare makes index 0 the 1200.00 fare and index 1 the 1300.00 fare with
        // two sectors.
        List<FlightFare> stored = em.createQuery("select f from FlightFare f where f.reservation.trip_id = ?1 order by f.totalFare", FlightFare.class)
                .setParameter(1, tripId).getResultList();
        assertEquals(2, stored.size());
        // Both fares point to the same travel reservation, so the second call reused the one
        // stored by the first.
        assertEquals(stored.get(0).getTravelReservationSystem().getTravResId(), stored.get(1).getTravelReservationSystem().getTravResId());
        // The passenger is resolved to the traveller mapped onto the trip, although fare() sets no
        // passenger.
        assertEquals(travellerPerson.getPersonId(), stored.get(1).getPassenger().getPerson().getPersonId());
        assertEquals(agent.getAgentID(), stored.get(1).getBookingAgent().getAgentID());
        assertEquals(Arrays.asList("F102", "F103"), em.createQuery("select s.flightNumber from FlightSector s where s.fare.flightFareId = ?1 order by s.flightNumber", String.class)
                .setParameter(1, stored.get(1).getFlightFareId()).getResultList());
        tx.commit();
        try {
            // A company URL that matches no company makes the job throw TravelPersistException
            // instead of storing the fare.
            flights.persistFlightReservation(fare(engine, "1400.00"), Arrays.asList(sector("F104", "D", "A")), "FLT" + key, "urn:company:none" + key);
            fail("fare stored for an unknown company");
        } catch (TravelPersistException expected) {
        }
    }

    private FlightFare fare(BookingEngine engine, String total) {
        return fare(engine, total, "P" + key);
    }

    /**
     * Builds a confirmed fare in rand whose PNR, currency and status are objects carrying only
     * their code or id, plus an empty reservation, leaving persistFlightReservation to resolve
     * them and attach the fare to the trip.
     */
    private FlightFare fare(BookingEngine engine, String total, String locator) {
        TravelReservation pnr = new TravelReservation();
        pnr.setPnr(locator);
        pnr.setBookingEngine(engine);
        Currency rand = new Currency();
        rand.setCode("ZAR");
        FlightFare fare = new FlightFare();
        fare.setTravelReservationSystem(pnr);
        fare.setBookingAgent(agent);
        fare.setReservation(new Reservation());
        fare.setStatus(new ResStatusTable(1));
        fare.setCurrency(rand);
        fare.setTotalFare(new BigDecimal(total));
        return fare;
    }

    private FlightSector sector(String number, String from, String to) {
        entity.flight.Airport departure = new entity.flight.Airport();
        departure.setAirportCode(from + key);
        entity.flight.Airport arrival = new entity.flight.Airport();
        arrival.setAirportCode(to + key);
        Airlines marketing = new Airlines();
        // The marketing airline is given only its designator, which matches the airline seeded in
        // tripForFlights.
        marketing.setFlight_designator("F" + key);
        FlightSector sector = new FlightSector();
        sector.setFlightNumber(number);
        sector.setDepartureAirport(departure);
        sector.setArrivalAirport(arrival);
        sector.setMarketingAirline(marketing);
        return sector;
    }

    @Test
    public void pnrReadWithoutPricedFaresCancelsTheTripsStoredFaresOfThatPnr() throws Exception {
        Long tripId = tripForFlights("PNR");
        // The stored fare uses the same locator that read() builds the itinerary for, so the PNR
        // read finds it.
        flights.persistFlightReservation(fare(engine, "1500.00", "K7QW2P"), Arrays.asList(sector("F201", "D", "A")), "PNR" + key, corporate.getUrl());
        AgentDTO reader = new AgentDTO();
        reader.setAgentId(agent.getAgentID().toString());

        try {
            // The read itinerary carries no item pricing, so no priced fare is on it and the job
            // throws this exception.
            flightFacade.doPNRRead(read("K7QW2P", tripId), reader);
            fail("unpriced PNR synchronised");
        } catch (PNRReadFlightsOnPNRCancelledNoFLightsOnDBException expected) {
        }
        // After the failed read, the stored fare of that PNR has the cancelled status seeded as 2.
        tx.begin();
        assertEquals(Arrays.asList("cancelled"), em.createQuery("select f.status.description from FlightFare f where f.reservation.trip_id = ?1", String.class)
                .setParameter(1, tripId).getResultList());
        tx.commit();
        try {
            // A locator with no stored fares on the trip makes the read fail with an EJBException.
            flightFacade.doPNRRead(read("ZZ9UNK", tripId), reader);
            fail("unknown PNR synchronised");
        } catch (EJBException expected) {
        }
    }

    @Test
    public void pnrReadThatCannotBeConvertedLeavesTheTripsStoredFaresOfThatPnr() throws Exception {
        Long tripId = tripForFlights("PNR");
        flights.persistFlightReservation(fare(engine, "1500.00", "K7QW2P"), Arrays.asList(sector("F201", "D", "A")), "PNR" + key, corporate.getUrl());
        AgentDTO reader = new AgentDTO();
        reader.setAgentId(agent.getAgentID().toString());
        OTA_TravelItineraryRS withoutEngine = read("K7QW2P", tripId);
        // Without a booking engine name the itinerary cannot be converted, and the read must fail
        // before it touches the stored fares.
        withoutEngine.setBookingEngine(null);

        try {
            flightFacade.doPNRRead(withoutEngine, reader);
            fail("PNR without a booking engine synchronised");
        } catch (EJBException expected) {
        }
        // The fare keeps the confirmed status it was stored with.
        tx.begin();
        assertEquals(Arrays.asList("confirmed"), em.createQuery("select f.status.description from FlightFare f where f.reservation.trip_id = ?1", String.class)
                .setParameter(1, tripId).getResultList());
        tx.commit();
    }

    @Test
    public void pnrReadKeepsItsPricedFaresBesideAFareThatCannotBeBuilt() throws Exception {
        Long tripId = tripForFlights("PNR");
        AgentDTO reader = new AgentDTO();
        reader.setAgentId(agent.getAgentID().toString());
        OTA_TravelItineraryRS itinerary = read("K7QW2P", tripId);
        // RPH 1 links the adult customer to the pricing of sector 1, and the sector RPHs 1 and 2
        // are what the two item pricings refer to.
        itinerary.getCustomerInfos().get(0).setRPH("1");
        itinerary.getCustomerInfos().get(0).setNameType("ADT");
        itinerary.setCustRPH("1");
        ReservationItems items = itinerary.getItinObject().getReservationItems().get(0);
        items.getItems().get(0).getAir().get(0).setRPH("1");
        items.getItems().get(1).getAir().get(0).setRPH("2");
        // The second sector's flight number "0042" is expected back as "SA042" on the second fare.
        items.getItems().get(1).getAir().get(0).setFlightNumber("0042");
        items.addItemPricing(pricing("1", "228.00", "28.00"));
        // three decimals: the fare of the second sector cannot be built
        items.addItemPricing(pricing("2", "171.125", "21.00"));

        // Only the first trip of the result is read; it must hold a fare for each priced sector,
        // including the one that cannot be built.
        List<FlightFareDTO> fares = flightFacade.doPNRRead(itinerary, reader).get(0).getFares();
        assertEquals(2, fares.size());
        assertEquals("SA311", fares.get(0).getSectors().get(0).getFlightNumber());
        assertEquals("228.00", fares.get(0).getTotalFare());
        // VAT and no airport taxes: upgraded, its base fare derived from the VAT
        assertEquals(FlightFareDTO.FareStatus.UPGRADED, fares.get(0).getFareStatus());
        // The base fare is 228.00 minus the 28.00 VAT, giving 200.00, even though pricing() sets
        // the base amount to the full 228.00.
        assertEquals("200.00", fares.get(0).getBaseFare());
        // The fare with the three-decimal amount is kept with the NOTFARED status instead of being
        // dropped.
        assertEquals(FlightFareDTO.FareStatus.NOTFARED, fares.get(1).getFareStatus());
        assertEquals("SA042", fares.get(1).getSectors().get(0).getFlightNumber());
    }

    /** An adult's fare over the sector with the given RPH, VAT its only tax. */
    private ItemPricing pricing(String sectorRph, String total, String vat) {
        // The single tax has code ZV and carries the VAT amount.
        Tax tax = new Tax();
        tax.setCode("ZV");
        tax.setAmount(vat);
        PassengerFare amounts = new PassengerFare();
        // Base and total amounts are both set to the total, so any base fare that differs from the
        // total has been derived by the service.
        amounts.setBaseFareAmount(total);
        amounts.setTotalFareAmount(total);
        amounts.addTaxes(tax);
        PTC_FareBreakdown breakdown = new PTC_FareBreakdown();
        breakdown.setPassengerTypeQuantityCode("ADT");
        breakdown.setPassengerFare(amounts);
        AirFareInfos info = new AirFareInfos();
        info.setPtc_FareBreakdowns(new PTC_FareBreakdowns());
        info.getPtc_FareBreakdowns().addPTC_FareBreakdowns(breakdown);
        ItemPricing pricing = new ItemPricing();
        pricing.addAirFareInfos(info);
        pricing.setItemRPH_List(sectorRph);
        return pricing;
    }

    /** The itinerary of a PNR as the PNR read service answers it, parsed as the web tier hands it on. */
    private OTA_TravelItineraryRS read(String locator, Long tripId) throws Exception {
        // The logger is set on a static field before the message is built, so it applies to every
        // BuildPNRMessage used afterwards.
        BuildPNRMessage.loggerOutput = java.util.logging.Logger.getLogger(SessionJobsTest.class.getName());
        String response = new BuildPNRMessage().buildPNRMessage(locator).toString();
        OTA_TravelItineraryRS_ResponseHandler handler = new OTA_TravelItineraryRS_ResponseHandler();
        // The response text is parsed with a SAX parser into the handler, which builds the
        // itinerary object returned below.
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(response)), handler);
        OTA_TravelItineraryRS itinerary = (OTA_TravelItineraryRS) handler.getObject();
        itinerary.setTripId(tripId.toString());
        // Uses the engine stored by tripForFlights, so this method must run after that one in the
        // same test.
        itinerary.setBookingEngine(engine.getName());
        return itinerary;
    }
}
