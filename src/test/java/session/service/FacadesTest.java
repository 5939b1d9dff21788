/*
 * Exercises the session facades and services used by the web tier, inside the deployed archive,
 * with CDI injection and real committed rows. Before every test, titleProvinceAndCompany commits a
 * fresh title, province and company named with a random key, and the helpers build on them. person
 * stores an employed person through the person service. trip stores a traveller, a cost centre and
 * a trip through the trip facade, and one overload also makes a new agency and agent. Tests read
 * back through the facades or the EntityManager, and probe unknown ids with Long.MAX_VALUE or
 * Integer.MAX_VALUE to check the null, empty result or exception each facade gives.
 */
package session.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.administration.company.CompanyAdminPreference;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.trip.notifications.TripRole;
import com.dortanex.vipTraveller.TravellerDoesntExistException;
import entity.BookingEngine;
import entity.Contact;
import entity.Country;
import entity.Employee;
import entity.Lob;
import entity.LoyaltyProgram;
import entity.MerchantType;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.Province;
import entity.Role;
import entity.SupplierMeal;
import entity.OtherItems;
import entity.Title;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.Trip;
import entity.TripFee;
import entity.TripFeeType;
import dataTransferObject.person.PersonDTO;
import dataTransferObject.trip.TripDTO;
import entity.carRental.CarVoucherType;
import entity.carRental.CarVouchers;
import entity.carRental.Cargroups;
import entity.carRental.Carrental;
import entity.carRental.Carsupplier;
import entity.Reservation;
import entity.flight.Airlines;
import entity.flight.Airport;
import entity.flight.FlightFare;
import entity.flight.FlightSector;
import dataTransferObject.BookingEngineDTO;
import dataTransferObject.flight.AirlineDTO;
import dataTransferObject.flight.AirportDTO;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.flight.FlightSectorDTO;
import entity.PaymentMechanism;
import entity.PaymentStatus;
import entity.Region;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.HotelChain;
import entity.accommodation.MeansOfBookingHotel;
import entity.location.GPSLocator;
import utility.Config;
import utility.HotelImageObject;
import utility.RegionObject;
import entity.ResStatusTable;
import dataTransferObject.car.CarRentalOldDTO;
import session.facade.CarRentalFacadeLocal;
import session.facade.CompanyFacadeLocal;
import session.facade.ContactFacadeLocal;
import session.facade.HotelFacadeLocal;
import session.facade.LocationFacadeLocal;
import session.facade.LoyaltyProgramsFacadeLocal;
import session.facade.TransITMappingServicesFacadeLocal;
import session.facade.TravelAgencyFacadeLocal;
import session.facade.TravelAgentFacadeLocal;
import session.facade.TravelEventFacadeLocal;
import session.facade.TravellerProfileFacadeLocal;
import session.facade.TripFacadeLocal;
import session.facade.exceptions.UnknownBookingEngine;
import session.facade.flight.FlightFacadeLocal;
import session.service.orders.LatestOrder;
import session.service.orders.LatestOrdersForSpecifiedPeriodRequest;
import session.service.orders.TotalNumberOfOrdersForSpecifiedPeriodRequest;
import session.service.otherItem.OtherItemDTO;
import utility.CarGroupDTO;
import utility.CreateCompanyDTO;
import utility.SupplierDTO;
import utility.TravelAgentDTO;
import utility.dataobjects.AgentObject;

/**
 * The session facades that the web tier calls, run through the beans as the container wires them.
 */
@RunWith(Arquillian.class)
public class FacadesTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    CompanyFacadeLocal companyFacade;
    @Inject
    TravelAgentFacadeLocal travelAgentFacade;
    @Inject
    TravelAgencyFacadeLocal travelAgencyFacade;
    @Inject
    CarRentalFacadeLocal carRentalFacade;
    @Inject
    ContactFacadeLocal contactFacade;
    @Inject
    ContactServiceLocal contacts;
    @Inject
    PersonServiceLocal persons;
    @Inject
    LocationFacadeLocal locationFacade;
    @Inject
    LoyaltyProgramsFacadeLocal loyaltyFacade;
    @Inject
    TravellerProfileFacadeLocal profileFacade;
    @Inject
    TransITMappingServicesFacadeLocal transITMapping;
    @Inject
    TravelEventFacadeLocal eventFacade;
    @Inject
    TravelEventLogger eventLogger;
    @Inject
    TripFacadeLocal tripFacade;
    @Inject
    HotelFacadeLocal hotelFacade;
    @Inject
    FlightFacadeLocal flightFacade;
    @Inject
    TripServiceLocal trips;
    @Inject
    CompanyAdminPreference companyPreferences;
    @PersistenceContext
    EntityManager em;
    @Resource
    UserTransaction tx;

    /**
     * Eight random hex characters appended to names, codes and e-mail addresses, so rows committed
     * by earlier tests and runs do not match this test's lookups.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);
    private Title title;
    private Province province;
    private Merchants company;
    /**
     * Overwritten by every call to the second trip helper, so it holds the cost centre of the
     * latest trip made. The trip-details test relies on this to reuse its own trip's cost centre.
     */
    private Lob costCentre;

    /**
     * Runs before each test in its own committed transaction, so these rows exist for facades
     * working in their own transactions.
     */
    @Before
    public void titleProvinceAndCompany() throws Exception {
        tx.begin();
        title = new Title();
        title.setTitle_name("Dr" + key);
        em.persist(title);
        province = new Province();
        province.setName("Province " + key);
        em.persist(province);
        company = new Merchants();
        company.setCompany_name("Peopleco " + key);
        company.setUrl("urn:company:people" + key);
        em.persist(company);
        tx.commit();
    }

    private Merchants merchantNamed(String name) {
        // Scans the facade's full merchant list for an exact name match and returns null when none
        // matches.
        return companyFacade.getMerchantsList().stream().filter(m -> name.equals(m.getCompany_name())).findFirst().orElse(null);
    }

    private Person person(String role) throws Exception {
        return person(company, role);
    }

    /**
     * Builds a member, contact and employee for one new person and passes them to the person
     * service, which stores them and returns the stored person. Username, first name and e-mail
     * all derive from role plus key, and the e-mail is role.key at the example domain, which later
     * assertions rebuild.
     */
    private Person person(Merchants employer, String role) throws Exception {
        Members member = new Members();
        member.setUsername(role + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname(role);
        contact.setSname(key);
        contact.setEmail(role + "." + key + "@example.com");
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setCompany(employer);
        employee.setMember(member);
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        return persons.createPerson(person, null);
    }

    @Test
    public void companyIsStoredWithItsAgencyWhoseAgentIsDescribedAndSeesTheCompanysUpcomingTrips() throws Exception {
        tx.begin();
        MerchantType type = new MerchantType();
        type.setDescription("corporate " + key);
        em.persist(type);
        // A role named travel agent is made sure to exist, and it is added only when absent so
        // repeated runs share one row.
        if (em.createNamedQuery("Role.findByName").setParameter(1, "travel agent").getResultList().isEmpty()) {
            Role role = new Role();
            role.setName("travel agent");
            em.persist(role);
        }
        tx.commit();
        CreateCompanyDTO company = new CreateCompanyDTO();
        company.setName("Facadeco " + key);
        company.setUrl("urn:company:facade" + key);
        company.setCompanyType(type.getMerchantTypeId());
        // The pseudo code is P plus three key characters, and it comes back below as the agent's
        // pseudo city code.
        company.setPseudo("P" + key.substring(0, 3));
        company.setEmail("office." + key + "@example.com");
        companyFacade.persistMerchant(company);
        Merchants stored = merchantNamed("Facadeco " + key);
        assertEquals("urn:company:facade" + key, companyFacade.getCompany(stored.getMerchant_id()).getUrl());
        assertEquals("corporate " + key, companyFacade.getCompany(stored.getMerchant_id()).getMerchantType().getDescription());

        Members member = new Members();
        member.setUsername("agent" + key);
        member.setPassword("secret");
        Contact contact = new Contact();
        contact.setFname("Ama");
        contact.setSname(key);
        contact.setEmail("ama." + key + "@example.com");
        contact.setTitle(title);
        contact.setProvince(province);
        TravelAgentDTO agent = new TravelAgentDTO();
        agent.setMembers(member);
        agent.setContact(contact);
        agent.setCompanyId(stored.getMerchant_id());
        agent.setAdminType(false);
        // The member id is read right afterwards from this same Members object, so
        // createTravelAgent must store the member and set its generated id on it.
        travelAgentFacade.createTravelAgent(agent);

        AgentObject details = travelAgencyFacade.getAgentDetails(member.getMember_id());
        assertEquals("Facadeco " + key, details.getAgencyName());
        assertEquals("Ama", details.getAgentName());
        assertEquals("ama." + key + "@example.com", details.getAgentEmail());
        assertEquals("P" + key.substring(0, 3), details.getPseudoCityCode());
        // A new agent of this company is allowed only that company, which is also its default.
        assertEquals(Arrays.asList(stored.getMerchant_id()), details.getCompaniesAllowed());
        assertEquals(stored.getMerchant_id(), details.getAgentDefaultCompany());
        // An unknown member gives an AgentObject whose agent id is null, not null itself and not
        // an exception.
        assertNull(travelAgencyFacade.getAgentDetails(Long.MAX_VALUE).getAgentID());
        Members stray = new Members();
        stray.setUsername("stray" + key);
        stray.setPassword("secret");
        Contact strayContact = new Contact();
        strayContact.setTitle(title);
        strayContact.setProvince(province);
        agent.setMembers(stray);
        agent.setContact(strayContact);
        // The fixture company has no travel agency at this point, so creation must fail. The check
        // below shows that the member was not stored either, so nothing of the failed creation is
        // kept.
        agent.setCompanyId(this.company.getMerchant_id());
        try {
            travelAgentFacade.createTravelAgent(agent);
            fail("agent created for a company without an agency");
        } catch (Exception expected) {
        }
        assertTrue(em.createQuery("select m from Members m where m.username = ?1").setParameter(1, "stray" + key).getResultList().isEmpty());

        Long agentId = Long.valueOf(details.getAgentID());
        // A trip of the new company assigned to this agent. It must appear both among the agent's
        // trips and among the agency's upcoming assigned trips, each looked up with the agent's
        // member id.
        Long tripId = trip(stored, "AG" + key, agentId);
        Long agencyId = Long.valueOf(details.getAgencyID());
        assertTrue(trips.findTripsForAgent(member.getMember_id(), agentId).stream().anyMatch(t -> tripId.equals(t.getTripId())));
        assertTrue(trips.findAllUpcomingAssignedTripsForAnAgency(member.getMember_id(), agencyId).stream().anyMatch(t -> tripId.equals(t.getTripId())));
        // The trip's traveller's member id, found through the traveller map. Asked with that
        // member and the same agent id, the trip must not be listed, so the member id has to
        // belong to the agent.
        Long travellerMember = em.createQuery("select c.member.member_id from TripTravellerMap m join m.person.personalDetails c where m.tripId = ?1", Long.class)
                .setParameter(1, tripId).getSingleResult();
        assertTrue(trips.findTripsForAgent(travellerMember, agentId).isEmpty());
    }

    @Test
    public void carSupplierIsAddedWithItsGroupsAndFound() throws Exception {
        SupplierDTO supplier = new SupplierDTO();
        supplier.setSupplierName("Wheels " + key);
        // Each group code gets the key appended, so the ordered query below returns exactly A plus
        // key, then B plus key.
        supplier.setSupplierType("car");
        for (String group : Arrays.asList("A", "B")) {
            CarGroupDTO carGroup = new CarGroupDTO();
            carGroup.setCarGroup(group + key);
            carGroup.setCarGroupDescription("Group " + group);
            supplier.getCarGroupDTOList().add(carGroup);
        }
        // addSupplier returns no ids. The merchant is found again by name, and the Carsupplier by
        // that merchant's id.
        companyFacade.addSupplier(supplier);
        Long merchantId = merchantNamed("Wheels " + key).getMerchant_id();

        Carsupplier found = carRentalFacade.findAllCarSuppliers().stream().filter(s -> merchantId.equals(s.getMerchantid())).findFirst().get();
        assertEquals(merchantId, carRentalFacade.getCarSupplierByCarSupplierId(found.getCarsupplierid()).getMerchantid());
        // Group rows keep their code in the id field and refer to the supplier by its id. Ordering
        // makes the list comparable with the expected one.
        List<String> groups = em.createQuery("select g.id from Cargroups g where g.carsupplierid = ?1 order by g.id", String.class)
                .setParameter(1, found.getCarsupplierid()).getResultList();
        assertEquals(Arrays.asList("A" + key, "B" + key), groups);
        assertNull(carRentalFacade.getCarSupplierByCarSupplierId(Long.MAX_VALUE));
    }

    @Test
    public void contactOfAMemberIsReadAndMergedAndUnknownMembersRefused() throws Exception {
        Person person = person("contact");
        // person() gave the person one contact, and that contact's member id is the key for the
        // facade's contact lookup.
        Long memberId = person.getPersonalDetails().get(0).getMember().getMember_id();

        Contact contact = contactFacade.getContactByMemberId(memberId);
        assertEquals("contact." + key + "@example.com", contact.getEmail());
        contact.setCell("082" + key);
        contact.setTitle(title);
        // The cell number is read again through the facade after the merge, to show it was stored
        // and not only changed on the object in memory.
        contactFacade.mergeContactNoReturn(contact);
        assertEquals("082" + key, contactFacade.getContactByMemberId(memberId).getCell());
        assertTrue(contactFacade.getTitles().stream().anyMatch(t -> ("Dr" + key).equals(t.getTitle_name())));

        // The person is read afresh through the contact service and its surname changed.
        // updateTravellerAdminInterface takes the text false as its second argument, and the new
        // surname must then be found through the member lookup.
        Person details = contacts.getPersonDetails(person.getPersonId());
        details.getPersonalDetails().get(0).setSname("Renamed" + key);
        contactFacade.updateTravellerAdminInterface(details, "false");
        assertEquals("Renamed" + key, contactFacade.getContactByMemberId(memberId).getSname());
        try {
            // Unlike the car supplier lookup, an unknown member makes this lookup throw instead of
            // returning null.
            contactFacade.getContactByMemberId(Long.MAX_VALUE);
            fail("contact of unknown member found");
        } catch (Exception expected) {
        }
    }

    @Test
    public void referenceListsHoldTheStoredCountriesProgramsAndMeals() throws Exception {
        // Each reference row carries the key in its name so it can be picked out of the full
        // lists, which also hold rows of other tests and runs.
        tx.begin();
        Country country = new Country();
        country.setCountry_code("Q" + key);
        country.setName("Land " + key);
        em.persist(country);
        LoyaltyProgram program = new LoyaltyProgram();
        program.setProgramName("Miles " + key);
        em.persist(program);
        SupplierMeal meal = new SupplierMeal();
        meal.setMealName("Meal " + key);
        em.persist(meal);
        tx.commit();

        assertTrue(locationFacade.getCountries().stream().anyMatch(c -> ("Land " + key).equals(c.getName())));
        assertTrue(loyaltyFacade.getLoyaltyPrograms().stream().anyMatch(p -> ("Miles " + key).equals(p.getProgramName())));
        assertTrue(profileFacade.getSupplierMeals().stream().anyMatch(m -> ("Meal " + key).equals(m.getMealName())));
    }

    @Test
    public void bookingEngineIsFoundFromItsSupplierUriAndUnknownUrisRefused() throws Exception {
        tx.begin();
        // The engine named eRes is created only when absent, because the hotel test ensures the
        // same row.
        if (em.createNamedQuery("BookingEngine.findByNameBookingEngine").setParameter(1, "eRes").getResultList().isEmpty()) {
            BookingEngine engine = new BookingEngine();
            engine.setName("eRes");
            em.persist(engine);
        }
        tx.commit();
        // The supplier URI is given with an upper-case scheme, and it must still map to the eRes
        // engine.
        assertEquals("eRes", transITMapping.getBookingEngineFromSupplierURI("HTTP://www.citylodge.co.za").getName());
        try {
            // A URI that matches no supplier throws UnknownBookingEngine instead of returning
            // null.
            transITMapping.getBookingEngineFromSupplierURI("http://unknown." + key);
            fail("unknown supplier mapped");
        } catch (UnknownBookingEngine expected) {
        }
    }

    @Test
    public void tripEventsAreListedWithWhoActioned() throws Exception {
        Person actor = person("actor");
        Long memberId = actor.getPersonalDetails().get(0).getMember().getMember_id();
        Contact contact = contactFacade.getContactByMemberId(memberId);
        // nanoTime is used as a trip id with no Trip row behind it, so only this test's two events
        // are listed under it.
        Long tripId = System.nanoTime();
        eventLogger.logEvent("TRIPCREATED", "created " + key, tripId, memberId);
        // This event has no member, so nobody is shown as having actioned it.
        eventLogger.logEvent("NOTE", "noted " + key, tripId, null);

        Map<String, String> actioned = new HashMap<>();
        eventFacade.getEvents(tripId).forEach(e -> actioned.put(e.getMessage(), e.getPersonActioned()));
        assertEquals(new HashSet<>(Arrays.asList("created " + key, "noted " + key)), actioned.keySet());
        // The person actioned is shown as first name, surname and e-mail in brackets, taken from
        // the member's contact.
        assertEquals(contact.getFname() + " " + contact.getSname() + " (actor." + key + "@example.com)", actioned.get("created " + key));
        assertNull(actioned.get("noted " + key));
        assertTrue(eventFacade.getEvents(tripId + 1).isEmpty());
    }

    /**
     * The person made here only becomes the agent of a new agency of the fixture company. The
     * trip's actual traveller is a second person made by the overload, which is why the last test
     * finds two different e-mails for consultant and traveller.
     */
    private Long trip(String orderNumber) throws Exception {
        Person traveller = person("traveller");
        tx.begin();
        TravelAgency agency = new TravelAgency();
        agency.setCompany(em.find(Merchants.class, company.getMerchant_id()));
        em.persist(agency);
        TravelAgent agent = new TravelAgent();
        agent.setTravelAgency(agency);
        // The agent's member is read from the stored person, so it is the managed member row
        // within this transaction.
        agent.setMember(em.find(Person.class, traveller.getPersonId()).getPersonalDetails().get(0).getMember());
        em.persist(agent);
        tx.commit();
        return trip(company, orderNumber, agent.getAgentID());
    }

    private Long trip(Merchants tripCompany, String orderNumber, Long agentId) throws Exception {
        Person traveller = person(tripCompany, "traveller" + orderNumber);
        tx.begin();
        // Trip statuses 0 and 2 are added only when missing, because PostgreSQL's on conflict do
        // nothing skips existing keys. Status 2 is the one the order-number test expects after
        // freeing.
        em.createNativeQuery("insert into tripstatus (statusid, name) values (0, 'approved'), (2, 'cancelled') on conflict do nothing").executeUpdate();
        // Each trip gets a fresh cost centre, and its id is passed as text like every id in the
        // DTO.
        costCentre = new Lob();
        costCentre.setName("CC " + key);
        em.persist(costCentre);
        tx.commit();
        PersonDTO travellerDTO = new PersonDTO();
        travellerDTO.setPersonId(traveller.getPersonId().toString());
        TripDTO dto = new TripDTO();
        dto.setStartDate("2032-05-01");
        dto.setEndDate("2032-05-03");
        dto.setTripType("MEETING");
        dto.setTripCostCentreId(costCentre.getLobid().toString());
        dto.setRequestor(new PersonDTO());
        dto.setTravellers(new ArrayList<>(Collections.singletonList(travellerDTO)));
        dto.setAgentId(agentId.toString());
        dto.setCompanyId(tripCompany.getMerchant_id().toString());
        dto.setOrderNumber(orderNumber);
        // Returns the new trip id. The traveller map row made with the trip links this id to the
        // traveller, and several tests query that row directly.
        return tripFacade.createTripFromTripDTO(dto);
    }

    @Test
    public void orderNumberOfATripIsChangedFoundGeneratedAndFreedForReuse() throws Exception {
        Long tripId = trip("PO" + key);
        tx.begin();
        Lob other = new Lob();
        other.setName("Other CC " + key);
        em.persist(other);
        tx.commit();
        Trip change = new Trip();
        change.setTrip_id(tripId);
        change.setTravel_order_num("PO2" + key);
        // The change object carries only the trip id and the new number. The second argument moves
        // the trip to the other cost centre, as checked below.
        tripFacade.updateOrderNumberOfTrip(change, other.getLobid().longValue());
        // The old number must no longer be found for the company, and the new number must point to
        // this trip.
        assertTrue(tripFacade.checkIfOrderNumberExistsForCompany("PO" + key, company.getMerchant_id()).isEmpty());
        Trip changed = tripFacade.checkIfOrderNumberExistsForCompany("PO2" + key, company.getMerchant_id()).get(0);
        assertEquals(tripId, changed.getTrip_id());
        assertEquals(other.getLobid(), changed.getItem().getCostCentre().getLobid());

        // Freeing appends test to the number and sets the trip's status to 2, while the trip row
        // itself stays. Example: PO2ab12cd34 becomes PO2ab12cd34test.
        tripFacade.deleteOrderNumberForReuse(tripId);
        Trip freed = em.find(Trip.class, tripId);
        assertEquals("PO2" + key + "test", freed.getTravel_order_num());
        assertEquals(Long.valueOf(2), freed.getTripStatus().getStatusId());

        // With auto-generation off for the company the result is null. Once it is enabled with
        // start 7000, successive calls give 7000 and then 7001.
        assertNull(tripFacade.autoGenerateOrderNumber(company.getMerchant_id()));
        companyPreferences.enableOrderNumberAutoGeneration(company.getMerchant_id(), 7000L);
        assertEquals(Long.valueOf(7000), tripFacade.autoGenerateOrderNumber(company.getMerchant_id()));
        assertEquals(Long.valueOf(7001), tripFacade.autoGenerateOrderNumber(company.getMerchant_id()));
    }

    @Test
    public void serviceFeeIsSplitIntoAmountAndVatAndRemovedFromTheTrip() throws Exception {
        tx.begin();
        TripFeeType type = new TripFeeType();
        type.setName("Booking fee " + key);
        em.persist(type);
        tx.commit();
        // No Trip row is made, and the fees are keyed by this id alone.
        Long tripId = System.nanoTime();
        // Amounts are given with VAT included and split at 14 percent: 114.00 gives 100.00 plus
        // 14.00, and 57.00 gives 50.00 plus 7.00. The expected strings depend on both parts
        // keeping two decimals.
        tripFacade.addServiceFee(tripId.toString(), type.getTripFeeTypeId(), new BigDecimal("114.00"));
        tripFacade.addServiceFee(tripId.toString(), type.getTripFeeTypeId(), new BigDecimal("57.00"));
        List<TripFee> fees = em.createNamedQuery("TripFee.findTripFeesByTripId", TripFee.class).setParameter(1, tripId).getResultList();
        assertEquals(new HashSet<>(Arrays.asList("100.00/14.00", "50.00/7.00")),
                fees.stream().map(f -> f.getFeeAmount() + "/" + f.getFeeAmountVat()).collect(Collectors.toSet()));
        assertEquals("Booking fee " + key, tripFacade.getTripFeeByTypeId(type.getTripFeeTypeId()).getName());

        // Removing one of the two fees leaves one, and an unknown fee type id gives null.
        tripFacade.removeTripFee(fees.get(0).getTripFeeId());
        assertEquals(1, em.createNamedQuery("TripFee.findTripFeesByTripId").setParameter(1, tripId).getResultList().size());
        assertNull(tripFacade.getTripFeeByTypeId(Integer.MAX_VALUE));
    }

    @Test
    public void voucherRangeIsLoadedListedAndMarkedUsed() throws Exception {
        tx.begin();
        CarVoucherType type = new CarVoucherType();
        type.setUri("http://www.dortanex.com/car/vouchertype/company");
        // The voucher type is looked up by URI and created only when absent. Everything after this
        // uses only the URI.
        if (em.createNamedQuery("CarVoucherType.findByUri").setParameter(1, type.getUri()).getResultList().isEmpty()) {
            em.persist(type);
        }
        tx.commit();
        String zalvedor = "http://www.zalvedor.co.za";
        // Loads numbers 100 to 102 for the company and supplier URI. They are stored with a C
        // prefix, so the range gives C100, C101 and C102.
        carRentalFacade.loadVoucherRange(company.getMerchant_id(), "100", "102", zalvedor, type.getUri());
        // Marks C101 as used, leaving C100 and C102 as the unused vouchers listed below.
        carRentalFacade.updateVoucherNumberStatus("C101", company.getMerchant_id(), true);

        assertEquals(new HashSet<>(Arrays.asList("C100", "C102")), carRentalFacade.getUnusedCarVouchersByVoucherType(company.getMerchant_id(), type.getUri(), zalvedor)
                .stream().map(CarVouchers::getVoucherNumber).collect(Collectors.toSet()));
        assertTrue(carRentalFacade.checkVoucherStatus(company.getMerchant_id(), "C101").getStatus());
        // C103 was never loaded, so its status lookup gives null and not an unused voucher.
        assertNull(carRentalFacade.checkVoucherStatus(company.getMerchant_id(), "C103"));
    }

    @Test
    public void carRentalIsCreatedReadAndEdited() throws Exception {
        tx.begin();
        // Reservation statuses 1 and 2 must exist: 1 for the new rental, and 2 for the edit below.
        em.createNativeQuery("insert into resstatustable (resstatus, description, type) values (1, 'confirmed', 'active'), (2, 'cancelled', 'inactive') on conflict do nothing").executeUpdate();
        BookingEngine engine = new BookingEngine();
        engine.setName("Engine " + key);
        em.persist(engine);
        Cargroups group = new Cargroups();
        group.setId("G" + key);
        em.persist(group);
        tx.commit();
        Reservation reservation = new Reservation();
        reservation.setTrip_id(System.nanoTime());
        reservation.setBookingEngine(engine);
        CarRentalOldDTO dto = new CarRentalOldDTO();
        dto.setReservationnumber("R" + key);
        // The DTO takes the group and supplier ids as BigInteger, and the fixture company's id is
        // used as the supplier id.
        dto.setCarGroupId(BigInteger.valueOf(group.getGroupId()));
        dto.setCarsupplierid(BigInteger.valueOf(company.getMerchant_id()));
        dto.setStatus(1);
        dto.setFromDate(new Date());
        dto.setToDate(new Date());
        dto.setRentalPrice(new BigDecimal("850.00"));
        dto.setReservation(reservation);
        // Stores the rental together with its new reservation, whose trip id and engine are read
        // back below, and returns the rental id.
        Long rentalId = carRentalFacade.createCarRentalZalvedor(dto);

        Carrental rental = carRentalFacade.getCarRentalDetailsByRentalId(rentalId);
        assertEquals("R" + key, rental.getReservationnumber());
        assertEquals(reservation.getTrip_id(), rental.getReservation().getTrip_id());
        assertEquals(engine.getEngineID(), rental.getReservation().getBookingEngine().getEngineID());
        rental.setReservationnumber("R2" + key);
        rental.setRentalPrice(new BigDecimal("900.00"));
        rental.setStatus(em.find(ResStatusTable.class, 2));
        carRentalFacade.mergeCarRental(rental);
        Carrental edited = carRentalFacade.getCarRentalDetailsByRentalId(rentalId);
        assertEquals("R2" + key, edited.getReservationnumber());
        // The edited price is checked through getRentalcostincl, not getRentalPrice.
        assertEquals(0, new BigDecimal("900.00").compareTo(edited.getRentalcostincl()));
        assertEquals(Integer.valueOf(2), edited.getStatus().getResStatus());

        // Without a reservation the create call returns null instead of throwing.
        dto.setReservation(null);
        assertNull(carRentalFacade.createCarRentalZalvedor(dto));
        assertNull(carRentalFacade.getCarRentalDetailsByRentalId(Long.MAX_VALUE));
    }

    @Test
    public void hotelIsCreatedInARegionFoundThroughItAndEdited() throws Exception {
        tx.begin();
        // Both booking engines are made sure to exist once, without duplicating rows that other
        // tests share.
        if (em.createNamedQuery("BookingEngine.findByNameBookingEngine").setParameter(1, "eRes").getResultList().isEmpty()) {
            em.persist(new BookingEngine("eRes"));
        }
        if (em.createNamedQuery("BookingEngine.findByNameBookingEngine").setParameter(1, "DorneFen GDS Hotels").getResultList().isEmpty()) {
            em.persist(new BookingEngine("DorneFen GDS Hotels"));
        }
        Region parent = new Region();
        parent.setRegionName("Region " + key);
        parent.setParentId(0L);
        em.persist(parent);
        Region child = new Region();
        child.setRegionName("Suburb " + key);
        // The child refers to the parent's generated id, so the parent is persisted first.
        child.setParentId(parent.getRegionId());
        em.persist(child);
        HotelChain chain = new HotelChain();
        chain.setHotelChainName("Chain " + key);
        em.persist(chain);
        tx.commit();
        Hotel hotel = new Hotel();
        hotel.setHotelName("Lodge " + key);
        hotel.setRegion(child);
        hotel.setHotelChain(chain);
        GPSLocator gps = new GPSLocator();
        gps.setLatitude(new BigDecimal("-33.900000"));
        gps.setLongitude(new BigDecimal("18.400000"));
        // The supplier key and hotel code produce the means of booking with code CL plus key and
        // the provider URI checked below. The lists of extras and images are empty.
        hotelFacade.createHotelAdminInterface(hotel, gps, new ArrayList<>(), "cityLodge", "CL" + key, new ArrayList<>());

        // The lookup starts at the parent while the hotel sits in the child, so the search must go
        // down into sub-regions.
        List<Hotel> inRegion = hotelFacade.findHotelsByRegiodIdRecursive(parent.getRegionId());
        assertEquals(Arrays.asList("Lodge " + key), inRegion.stream().map(Hotel::getHotelName).collect(Collectors.toList()));
        Long hotelId = inRegion.get(0).getHotelId();
        assertEquals(Arrays.asList("CL" + key), hotelFacade.getMeansOfBookingForHotel(hotelId).stream().map(MeansOfBookingHotel::getHotelCode).collect(Collectors.toList()));
        assertTrue(hotelFacade.getHotelRegions().stream().anyMatch(r -> child.getRegionId().equals(r.getRegionId())));
        assertTrue(hotelFacade.getHotelChains().stream().anyMatch(c -> chain.getHotelChainId().equals(c.getHotelChainId())));
        assertTrue(hotelFacade.findAllHotels().stream().anyMatch(h -> hotelId.equals(h.getHotelId())));
        AccommodationProvider provider = hotelFacade.getAccommodationProviderDetails(hotelId);
        // The provider URI is the supplier's site followed by the hotel name with its space
        // removed, so Lodge ab12cd34 becomes Lodgeab12cd34.
        assertEquals("http://www.citylodge.co.za/Lodge" + key, provider.getUri());
        // compareTo is used because the stored scale may differ, for example -33.900000 against
        // -33.9.
        assertEquals(0, new BigDecimal("-33.9").compareTo(((GPSLocator) provider.getLocation().getLocators().get(0)).getLatitude()));
        assertEquals(hotelId, hotelFacade.getAccommodationProviderDetailsByHotelUri(provider.getUri()).getHotel().getHotelId());

        RegionObject region = new RegionObject();
        region.setRegionUri("urn:region:" + key);
        region.setRegionName("Bay " + key);
        // Links the provider's location to a new region given by URI. The join query below shows
        // that the location then lists exactly that region.
        hotelFacade.addRegionDetails(region, Collections.singletonList(provider));
        assertTrue(hotelFacade.findAllRegionsByUri().stream().anyMatch(r -> ("urn:region:" + key).equals(r.getUri())));
        assertEquals(Arrays.asList("urn:region:" + key), em.createQuery("select r.uri from AccommodationProvider p join p.location.regions r where p.hotel.hotelId = ?1")
                .setParameter(1, hotelId).getResultList());

        Hotel edit = hotelFacade.getHotel(hotelId);
        edit.setHotelName("Lodge Two " + key);
        // Coordinates are passed as text on update. Passing the same code again must leave one
        // means of booking, not two.
        hotelFacade.updateHotelDetailsAdminInterface(edit, "-34.1", "18.5", new ArrayList<>(), null, "cityLodge", "CL" + key, new ArrayList<>());
        assertEquals("Lodge Two " + key, hotelFacade.getHotel(hotelId).getHotelName());
        assertEquals(0, new BigDecimal("-34.1").compareTo(((GPSLocator) hotelFacade.getAccommodationProviderDetails(hotelId).getLocation().getLocators().get(0)).getLatitude()));
        assertEquals(1, hotelFacade.getMeansOfBookingForHotel(hotelId).size());
        assertNull(hotelFacade.getHotel(Long.MAX_VALUE));
        assertNull(hotelFacade.getAccommodationProviderDetails(Long.MAX_VALUE));

        // A GDS hotel of a chain that has no image folder of its own keeps its images under the engine's folder.
        Hotel gds = new Hotel();
        gds.setHotelName("Gds " + key);
        gds.setRegion(child);
        gds.setHotelChain(chain);
        // The image file is written under the engine's folder and a folder named from the
        // lower-cased hotel code, so GDS plus key becomes gds plus key.
        File photo = new File(Config.getProperty("hotelimagespath") + "traveltalkgds/gds" + key + "/photo.png");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", photo);
        HotelImageObject image = new HotelImageObject();
        // Only the bare file name is given. The stored path is the engine folder, the lower-cased
        // code and image1, with no extension.
        image.setHotelImageFile(new File("photo.png"));
        hotelFacade.createHotelAdminInterface(gds, gps, new ArrayList<>(), "traveltalkgds", "GDS" + key, Collections.singletonList(image));
        assertEquals(Arrays.asList("traveltalkgds/gds" + key + "/image1"), em.createQuery("select i.imagePath from HotelImages i where i.hotelCode = ?1")
                .setParameter(1, "GDS" + key).getResultList());
    }

    @Test
    public void accommodationIsBookedEditedAndCancelled() throws Exception {
        tx.begin();
        // Statuses 0, 1 and 2 are needed: 1 for the booking, and 2 for the cancel, whose
        // description is checked.
        em.createNativeQuery("insert into resstatustable (resstatus, description, type) values (0, 'reserved', 'active'), (1, 'confirmed', 'active'), (2, 'cancelled', 'inactive') on conflict do nothing").executeUpdate();
        BookingEngine engine = new BookingEngine("Engine " + key);
        em.persist(engine);
        PaymentStatus unpaid = new PaymentStatus();
        unpaid.setName("Unpaid " + key);
        em.persist(unpaid);
        PaymentMechanism card = new PaymentMechanism();
        // The payment mechanism id is set by hand from nanoTime, so it is new on each run.
        card.setPaymentMechanismId(System.nanoTime());
        card.setType("Card " + key);
        em.persist(card);
        Hotel hotel = new Hotel("Hotel " + key, "Harbour view");
        em.persist(hotel);
        em.persist(new MeansOfBookingHotel(hotel, engine, "H" + key));
        tx.commit();
        Reservation reservation = new Reservation();
        reservation.setTrip_id(System.nanoTime());
        // The payment status is passed as a new object carrying only its name, and the engine
        // likewise by name only, so bookHotel must resolve both to stored rows.
        PaymentStatus byName = new PaymentStatus();
        byName.setName(unpaid.getName());
        reservation.setPaymentStatus(byName);
        Accommodation accommodation = new Accommodation();
        accommodation.setReservation(reservation);
        accommodation.setReservationNumber("R" + key);
        // The hotel code is left null here. The stored means of booking for this hotel and engine
        // carries H plus key.
        accommodation.setMeansOfBookingHotel(new MeansOfBookingHotel(hotel, new BookingEngine(engine.getName()), null));
        accommodation.setResStatus(new ResStatusTable(1));
        accommodation.setTotalAfterTax(new BigDecimal("900.00"));
        // bookHotel returns the stored accommodation, and its generated booking id is used for
        // every lookup after this.
        Long bookingId = hotelFacade.bookHotel(accommodation).getBookingId();

        Accommodation booked = hotelFacade.findAccommodationById(bookingId);
        assertEquals("R" + key, booked.getReservationNumber());
        assertTrue(hotelFacade.getPaymentMechanism().stream().anyMatch(m -> card.getPaymentMechanismId().equals(m.getPaymentMechanismId())));
        booked.setReservationNumber("R2" + key);
        booked.setTotalAfterTax(new BigDecimal("950.00"));
        // The mechanism is fetched through the facade, so a stored instance is set on the booking.
        booked.setPaymentMechanism(hotelFacade.getPaymentMechanismObject(card.getPaymentMechanismId()));
        hotelFacade.mergeAccommodation(booked);
        Accommodation edited = hotelFacade.findAccommodationById(bookingId);
        assertEquals("R2" + key, edited.getReservationNumber());
        assertEquals(card.getPaymentMechanismId(), edited.getPaymentMechanism().getPaymentMechanismId());

        // Cancelling sets the status described as cancelled. An accommodation with an unknown
        // booking id makes the call throw.
        hotelFacade.markAccommodationAsCancelled(edited);
        assertEquals("cancelled", hotelFacade.findAccommodationById(bookingId).getResStatus().getDescription());
        Accommodation unknown = new Accommodation();
        unknown.setBookingId(Long.MAX_VALUE);
        try {
            hotelFacade.markAccommodationAsCancelled(unknown);
            fail("unknown accommodation cancelled");
        } catch (Exception expected) {
        }
    }

    @Test
    public void flightIsBookedListedByTripAndPnrEditedMovedAndCancelled() throws Exception {
        // Two trips are made: the fare booked on the first is later moved to the second.
        Long tripId = trip("FL" + key);
        Long otherTripId = trip("FL2" + key);
        tx.begin();
        em.createNativeQuery("insert into resstatustable (resstatus, description, type) values (0, 'reserved', 'active'), (1, 'confirmed', 'active'), (2, 'cancelled', 'inactive') on conflict do nothing").executeUpdate();
        BookingEngine engine = new BookingEngine("Engine " + key);
        em.persist(engine);
        Airlines airline = new Airlines();
        airline.setName("Air " + key);
        // The designator is Z plus one key character, and it prefixes the flight number when
        // reservations are read back. With key ab12cd34 the designator is Za and flight 301
        // becomes Za301.
        airline.setFlight_designator("Z" + key.substring(0, 1));
        em.persist(airline);
        for (String code : Arrays.asList("D", "A")) {
            Airport airport = new Airport();
            airport.setAirportCode(code + key.substring(0, 5));
            em.persist(airport);
        }
        tx.commit();
        // The first trip's single traveller map row. The passenger is given by this id, not by
        // person.
        Long travellerMapId = em.createQuery("select m.tripTravId from TripTravellerMap m where m.tripId = ?1", Long.class).setParameter(1, tripId).getSingleResult();

        FlightSectorDTO sector = new FlightSectorDTO();
        // The airline is given by designator only and the airports by code only, so the facade
        // must find the stored rows.
        sector.setMarketingAirline(new AirlineDTO(null, airline.getFlight_designator(), null));
        sector.setOperatingAirline(new AirlineDTO(null, airline.getFlight_designator(), null));
        sector.setDepartureAirport(new AirportDTO());
        sector.getDepartureAirport().setCode("D" + key.substring(0, 5));
        sector.setArrivalAirport(new AirportDTO());
        sector.getArrivalAirport().setCode("A" + key.substring(0, 5));
        sector.setDepartureDate("2032-05-01");
        sector.setDepartureTime("08:00");
        sector.setArrivalDate("2032-05-01");
        sector.setArrivalTime("10:00");
        sector.setFlightNumber("301");
        PersonDTO passenger = new PersonDTO();
        passenger.setTripTravellerMapId(travellerMapId.toString());
        FlightFareDTO fare = new FlightFareDTO();
        fare.setBookingEngine(new BookingEngineDTO());
        fare.getBookingEngine().setName(engine.getName());
        fare.setPassenger(passenger);
        fare.setFareStatus(FlightFareDTO.FareStatus.BOOKED);
        // The fare is sent as text and read back with two decimals, so 1200.5 becomes 1200.50.
        fare.setTotalFare("1200.5");
        fare.setSectors(new ArrayList<>(Arrays.asList(sector)));
        FlightReservationDTO booking = new FlightReservationDTO();
        booking.setPNR("PNR" + key);
        booking.setTrip(new TripDTO(tripId.toString()));
        booking.addFare(fare);
        // The fare is sent as BOOKED, and the stored status reads back as 0, as checked further
        // down.
        Long fareId = Long.valueOf(flightFacade.bookFlights(booking).getFares().get(0).getId());

        List<FlightReservationDTO> onTrip = flightFacade.retreiveFlightReservationsForTrip(tripId.toString());
        assertEquals(Arrays.asList("PNR" + key), onTrip.stream().map(FlightReservationDTO::getPNR).collect(Collectors.toList()));
        assertEquals("1200.50", onTrip.get(0).getFares().get(0).getTotalFare());
        // The same DTO is booked twice more under a new PNR, once earlier and once later than the
        // first fare. PNS therefore has two fares on either side of PNR's single fare.
        booking.setPNR("PNS" + key);
        for (String date : Arrays.asList("2032-04-01", "2032-06-01")) {
            sector.setDepartureDate(date);
            sector.setArrivalDate(date);
            flightFacade.bookFlights(booking);
        }
        // PNS comes first because its earliest fare is before PNR's only fare.
        assertEquals("ordered by the earliest of all their fares", Arrays.asList("PNS" + key, "PNR" + key),
                flightFacade.retreiveFlightReservationsForTrip(tripId.toString()).stream().map(FlightReservationDTO::getPNR).collect(Collectors.toList()));
        // Found by PNR and engine id, and only the first booking's fare belongs to PNR.
        FlightReservationDTO byPnr = flightFacade.retreiveFlightReservationsFromPNRAndBookingEngine("PNR" + key, engine.getEngineID().toString());
        assertEquals(Arrays.asList(fareId.toString()), byPnr.getFares().stream().map(FlightFareDTO::getId).collect(Collectors.toList()));
        assertEquals(airline.getFlight_designator() + "301", byPnr.getFares().get(0).getSectors().get(0).getFlightNumber());
        assertEquals(fareId.toString(), flightFacade.retreiveFlightReservationsByTripTravAndPNRNumber(tripId.toString(), "PNR" + key).getFares().get(0).getId());
        List<FlightSector> sectors = flightFacade.getFlightSectorFromId(fareId);
        assertEquals("D" + key.substring(0, 5), sectors.get(0).getDepartureAirport().getAirportCode());

        FlightFare edit = flightFacade.getFlightFareFromId(fareId);
        assertEquals(Integer.valueOf(0), edit.getStatus().getResStatus());
        edit.setTicketingAirline(airline);
        edit.setTicketNumber("083" + key);
        edit.setTicketed(1);
        edit.setStatus(em.find(ResStatusTable.class, 1));
        sectors.get(0).setFlightNumber("Z302");
        // updateFlightDetails saves both the fare and the edited sectors, and the ticket number
        // and flight number are read again to show both were stored.
        flightFacade.updateFlightDetails(edit, sectors);
        assertEquals("083" + key, flightFacade.getFlightFareFromId(fareId).getTicketNumber());
        assertEquals("Z302", flightFacade.getFlightSectorFromId(fareId).get(0).getFlightNumber());

        // The fare moves to the other trip and is then listed under it.
        flightFacade.moveFlightFromTrip(fareId, otherTripId);
        assertTrue(flightFacade.retreiveFlightReservationsForTrip(otherTripId.toString()).get(0).getFares().stream().anyMatch(f -> f.getId().equals(fareId.toString())));
        // Cancelling the whole reservation found by PNR sets the fare's status to 2.
        flightFacade.cancelFlightReservation(flightFacade.retreiveFlightReservationsFromPNRAndBookingEngine("PNR" + key, engine.getEngineID().toString()));
        assertEquals(Integer.valueOf(2), flightFacade.getFlightFareFromId(fareId).getStatus().getResStatus());
        // Deleting from the trip clears the fare's passenger but keeps the fare, so it is still
        // found by PNR.
        flightFacade.deleteFlightFromTrip(fareId);
        assertNull(flightFacade.getFlightFareFromId(fareId).getPassenger());
        assertNull(flightFacade.retreiveFlightReservationsFromPNRAndBookingEngine("PNR" + key, engine.getEngineID().toString()).getFares().get(0).getPassenger());
        try {
            // An unknown PNR throws instead of giving null or an empty reservation.
            flightFacade.retreiveFlightReservationsFromPNRAndBookingEngine("NONE" + key, engine.getEngineID().toString());
            fail("unknown PNR found");
        } catch (Exception expected) {
        }
    }

    @Test
    public void tripDetailsAndTravellerAreChangedAndTheTripFoundByItsTravellersDates() throws Exception {
        Long tripId = trip("TD" + key);
        Person other = person("other");
        // The trip's one traveller, read directly from the traveller map.
        Long travellerId = em.createQuery("select m.person.personId from TripTravellerMap m where m.tripId = ?1", Long.class).setParameter(1, tripId).getSingleResult();
        TripDTO details = new TripDTO(tripId.toString());
        details.setOrderNumber("TD2" + key);
        details.setStartDate("2032-06-01");
        details.setEndDate("2032-06-05");
        details.setTripType("MEETING");
        details.setTripReason("Audit " + key);
        // The cost centre field still holds the one made for this trip by the helper just above.
        details.setTripCostCentreId(costCentre.getLobid().toString());
        tripFacade.updateTripDetails(details);
        Trip changed = em.find(Trip.class, tripId);
        assertEquals("TD2" + key, changed.getTravel_order_num());
        assertEquals("Audit " + key, changed.getTrip_reason());

        Date start = java.sql.Date.valueOf("2032-06-01");
        Date end = java.sql.Date.valueOf("2032-06-05");
        // The exact range finds the trip, but a range ending one day before the trip's end finds
        // nothing. The overlap search does find the trip for a range that shares only its last two
        // days.
        assertEquals(Arrays.asList(tripId), tripFacade.checkIfTripExists(start, end, travellerId).stream().map(Trip::getTrip_id).collect(Collectors.toList()));
        assertTrue(tripFacade.checkIfTripExists(start, java.sql.Date.valueOf("2032-06-04"), travellerId).isEmpty());
        assertEquals(Arrays.asList(tripId), trips.findAnyTripsForAPersonThatOverlapThisDateRange(java.sql.Date.valueOf("2032-06-04"), java.sql.Date.valueOf("2032-06-09"), travellerId)
                .stream().map(Trip::getTrip_id).collect(Collectors.toList()));

        Long otherMember = other.getPersonalDetails().get(0).getMember().getMember_id();
        // The traveller is replaced by the other person, with the member id passed as text.
        // Afterwards the old traveller no longer has this trip.
        tripFacade.updateTravellerOnTrip(other.getPersonId(), tripId, otherMember.toString());
        assertEquals(other.getPersonId(), em.createQuery("select m.person.personId from TripTravellerMap m where m.tripId = ?1", Long.class).setParameter(1, tripId).getSingleResult());
        assertTrue(tripFacade.checkIfTripExists(start, end, travellerId).isEmpty());
        try {
            // An unknown trip throws TravellerDoesntExistException, and an unknown person in the
            // overlap search throws UnknownPerson.
            tripFacade.updateTravellerOnTrip(other.getPersonId(), Long.MAX_VALUE, otherMember.toString());
            fail("traveller changed on unknown trip");
        } catch (TravellerDoesntExistException expected) {
        }
        try {
            trips.findAnyTripsForAPersonThatOverlapThisDateRange(start, end, Long.MAX_VALUE);
            fail("trips of unknown person found");
        } catch (UnknownPerson expected) {
        }
    }

    @Test
    public void ordersOfTheCompanyAreCountedAndTheLatestListedForAPeriod() throws Exception {
        trip("O1" + key);
        Long second = trip("O2" + key);
        tx.begin();
        // The second trip's creation time is set one minute ahead so it is the latest, and the
        // list limited to one holds only that trip.
        em.find(Trip.class, second).setCreated(new Timestamp(System.currentTimeMillis() + 60000));
        tx.commit();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -1);
        Calendar end = Calendar.getInstance();
        // A window from one day back to one day ahead covers both new trips.
        end.add(Calendar.DATE, 1);
        TotalNumberOfOrdersForSpecifiedPeriodRequest count = new TotalNumberOfOrdersForSpecifiedPeriodRequest();
        count.setStart(start);
        count.setEnd(end);
        count.setCompanyUriList(Arrays.asList(new URI(company.getUrl())));
        // Orders are counted by company URI. The fixture company gets a fresh URI per test, so
        // exactly these two trips count.
        assertEquals(Integer.valueOf(2), trips.totalNumberOfOrdersForSpecifiedPeriod(count).getTotalNumberOfOrders());
        LatestOrdersForSpecifiedPeriodRequest latest = new LatestOrdersForSpecifiedPeriodRequest();
        latest.setStart(start);
        latest.setEnd(end);
        latest.setCompanyUriList(Arrays.asList(new URI(company.getUrl())));
        latest.setLimit(1);
        // Latest orders give trip ids as BigInteger, hence the conversion of the expected id.
        assertEquals(Arrays.asList(BigInteger.valueOf(second)), trips.latestOrdersForSpecifiedPeriod(latest).getLatestOrders()
                .stream().map(LatestOrder::getTripId).collect(Collectors.toList()));
    }

    @Test
    public void vatableOtherItemIsSplitIntoBaseAndVatKeepingItsTotal() throws Exception {
        Long tripId = trip("OI" + key);
        OtherItemDTO item = new OtherItemDTO();
        item.setTripId(tripId);
        item.setName("Visa " + key);
        item.setAmount(new BigDecimal("114.00"));
        item.setVatable(true);
        item.setPaidOn("2032-05-02");
        // A vatable amount is taken as including 14 percent VAT: 114.00 splits into base 100.00
        // and VAT 14.00, and the total stays 114.00.
        trips.addOtherItem(item);
        OtherItems stored = em.createNamedQuery("OtherItems.findOtherItemsByTripId", OtherItems.class).setParameter(1, tripId).getSingleResult();
        assertEquals(0, new BigDecimal("100.00").compareTo(stored.getBaseAmount()));
        assertEquals(0, new BigDecimal("14.00").compareTo(stored.getVat()));
        assertEquals(0, new BigDecimal("114.00").compareTo(stored.getTotalAmount()));
        // The same item, now not vatable, is stored as a second row, and both rows total 114.00.
        item.setVatable(false);
        trips.addOtherItem(item);
        assertEquals(2, em.createNamedQuery("OtherItems.findOtherItemsByTripId", OtherItems.class).setParameter(1, tripId).getResultList().stream()
                .filter(o -> o.getTotalAmount() != null && new BigDecimal("114.00").compareTo(o.getTotalAmount()) == 0).count());
        // A trip id with no trip makes addOtherItem throw UnknownTrip.
        item.setTripId(Long.MAX_VALUE);
        try {
            trips.addOtherItem(item);
            fail("item added to unknown trip");
        } catch (UnknownTrip expected) {
        }
    }

    @Test
    public void contactsOfATripsActorsAreItsConsultantAndItsTraveller() throws Exception {
        Long tripId = trip("CA" + key);
        // Without a role filter both actors are returned. The consultant is the agent made from
        // the first traveller person, and the traveller is the second person made for order CA.
        // With TripRole.TRAVELLER only the traveller is returned.
        assertEquals(new HashSet<>(Arrays.asList("CONSULTANT traveller." + key + "@example.com", "TRAVELLER travellerCA" + key + "." + key + "@example.com")),
                trips.getContactInfoForTripActors(tripId, null).stream().map(c -> c.getTripactor() + " " + c.getContact().getEmail()).collect(Collectors.toSet()));
        assertEquals(Arrays.asList("travellerCA" + key + "." + key + "@example.com"),
                trips.getContactInfoForTripActors(tripId, TripRole.TRAVELLER).stream().map(c -> c.getContact().getEmail()).collect(Collectors.toList()));
    }
}
