/*
 * Runs in the deployed archive and checks two migration beans and two utility beans against
 * database rows that each test commits through the injected UserTransaction. The hotel migration
 * is checked for the provider URIs it derives. The travel-agent migration is checked for making
 * one employee record even when run twice. The person utility is checked for mapping a person URI
 * back to travel agents, and the flight utility for classifying a sector as domestic or
 * international. Committed rows stay, so a random suffix per test keeps names, usernames and
 * airport codes apart between tests and runs.
 */
package migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.trip.classification.CrossBorderStatus;

import entity.AddressDetail;
import entity.Contact;
import entity.ContactDetail;
import entity.Country;
import entity.Employee;
import entity.EmploymentType;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.flight.Airport;
import entity.person.PersonUtility;
import entity.utility.flight.FlightUtility;
import entity.utility.flight.UnableToClasifyException;
import migration.version3_3.HotelMigration;
import migration.version3_8_5.TravelAgentToEmployeeMigration;
import utility.person.URIManager;

/**
 * The data migrations and the person and flight utilities they and the trip services rest on.
 */
@RunWith(Arquillian.class)
public class MigrationTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    EntityManager em;

    @Resource
    UserTransaction tx;

    @EJB
    HotelMigration hotelMigration;

    @EJB
    TravelAgentToEmployeeMigration travelAgentMigration;

    @EJB
    PersonUtility personUtility;

    @EJB
    FlightUtility flightUtility;

    /**
     * Eight hex characters from a random UUID. JUnit makes a new instance per test, so each test
     * gets its own suffix.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Each call commits its own transaction, so on return the entity is stored and visible to the
     * beans under test, which work in their own transactions.
     */
    private <T> T persist(T entity) throws Exception {
        tx.begin();
        em.persist(entity);
        tx.commit();
        return entity;
    }

    /**
     * Builds a hotel whose address gives the country and province that the migration reads when
     * naming the provider. The address is committed before the hotel that refers to it.
     */
    private Hotel hotel(Country country, String province) throws Exception {
        AddressDetail address = new AddressDetail();
        address.setCountry(country);
        address.setProvince(province);
        ContactDetail contact = new ContactDetail();
        contact.setAddressDetail(persist(address));
        Hotel hotel = new Hotel("Bay Lodge " + suffix, "By the bay");
        hotel.setContactDetail(contact);
        return persist(hotel);
    }

    /**
     * getSingleResult throws if the hotel has no provider or more than one, so the calls below
     * also check that the migration made exactly one provider per hotel.
     */
    private String providerUri(Hotel hotel) {
        return em.createQuery("select a from AccommodationProvider a where a.hotel.hotelId = ?1", AccommodationProvider.class)
                .setParameter(1, hotel.getHotelId()).getSingleResult().getUri();
    }

    /** The migration takes every hotel without a provider: other tests' hotels get one first. */
    private void giveOtherHotelsProviders() throws Exception {
        tx.begin();
        for (Hotel other : em.createQuery("select h from Hotel h where h.hotelId not in "
                + "(select a.hotel.hotelId from AccommodationProvider a)", Hotel.class).getResultList()) {
            AccommodationProvider provider = new AccommodationProvider();
            provider.setHotel(other);
            provider.setUri("urn:hotel:" + other.getHotelId());
            em.persist(provider);
        }
        tx.commit();
    }

    /** Without a website the URI is the hotel's name and country; a taken one gets the province. */
    @Test
    public void hotelMigrationNamesProvidersByHotelAndCountry() throws Exception {
        giveOtherHotelsProviders();
        tx.begin();
        Country country = new Country();
        country.setCountry_code("ZQ");
        country.setName("Testland");
        // The instance returned by merge is kept because the Country passed in is not the managed
        // one, and the addresses must refer to the managed one.
        country = em.merge(country);
        tx.commit();
        Hotel first = hotel(country, "North");
        Hotel second = hotel(country, "West Cape");

        hotelMigration.migrateHotelsToNewStructure();

        // The base URI is the hotel name lower-cased with spaces turned into underscores, then the
        // lower-cased country code. Example: Bay Lodge ab12cd34 in country ZQ becomes
        // bay_lodge_ab12cd34/zq after the http scheme.
        String base = "http://bay_lodge_" + suffix + "/zq";
        List<String> uris = java.util.Arrays.asList(providerUri(first), providerUri(second));
        assertTrue(uris.toString(), uris.contains(base));
        // Both hotels share a name and a country, so the one processed second finds the base URI
        // taken and gets its province appended, lower-cased with underscores: north or west_cape.
        // The processing order is not fixed, so either is accepted.
        assertTrue(uris.toString(), uris.contains(base + "/north") || uris.contains(base + "/west_cape"));
    }

    private Members member() throws Exception {
        Members member = new Members();
        member.setUsername("agent" + suffix);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname("Agent");
        contact.setSname(suffix);
        contact.setMember(member);
        Person person = new Person();
        // The member is persisted before the person because the person's contact refers to that
        // member.
        person.getPersonalDetails().add(contact);
        tx.begin();
        em.persist(member);
        em.persist(person);
        tx.commit();
        return member;
    }

    private TravelAgent agent(Members member, Merchants company) throws Exception {
        tx.begin();
        TravelAgency agency = new TravelAgency();
        // The company and member are read again with find inside this transaction, so the agency
        // and agent refer to managed instances and not to the objects passed in.
        agency.setCompany(em.find(Merchants.class, company.getMerchant_id()));
        em.persist(agency);
        TravelAgent agent = new TravelAgent();
        agent.setTravelAgency(agency);
        agent.setMember(em.find(Members.class, member.getMember_id()));
        em.persist(agent);
        tx.commit();
        return agent;
    }

    @Test
    public void travelAgentBecomesPermanentEmployeeOfTheAgencyCompanyOnce() throws Exception {
        Merchants company = new Merchants();
        company.setCompany_name("Agency " + suffix);
        persist(company);
        Members member = member();
        agent(member, company);

        // The migration runs twice on purpose. The second run must find the employee made by the
        // first one, which is permanent and belongs to the agency's company, and must add nothing.
        travelAgentMigration.createEmployeeDetailsForTravelAgents();
        travelAgentMigration.createEmployeeDetailsForTravelAgents();

        List<Employee> employees = em.createNamedQuery("Employee.findByMemberId", Employee.class)
                .setParameter(1, member.getMember_id()).getResultList();
        assertEquals("a second run adds nothing", 1, employees.size());
        assertEquals(EmploymentType.Permanent, employees.get(0).getEmploymentType());
        assertEquals(company.getMerchant_id(), employees.get(0).getCompany().getMerchant_id());
    }

    @Test
    public void personUriFindsTheTravelAgentsOfItsMember() throws Exception {
        Members member = member();
        // An unnamed company is enough here, because only the link from member to agent matters.
        TravelAgent agent = agent(member, persist(new Merchants()));
        // member() gave the person's contact this member, which is how the person is found by
        // member id.
        Person person = em.createNamedQuery("Person.findByMemberId", Person.class)
                .setParameter(1, member.getMember_id()).getSingleResult();

        // The URI is built from the person id, and the utility must resolve it back through the
        // person's contact member to that member's agent rows.
        List<TravelAgent> agents = personUtility.findTravelAgentFromPersonUri(URIManager.generatePersonURI(person.getPersonId()));

        assertEquals(1, agents.size());
        assertEquals(agent.getAgentID(), agents.get(0).getAgentID());
    }

    @Test
    public void anUnknownPersonUriHasNoTravelAgents() {
        // An id with no person behind it yields an empty list, not an exception.
        assertTrue(personUtility.findTravelAgentFromPersonUri(URIManager.generatePersonURI(Long.MAX_VALUE)).isEmpty());
    }

    @Test
    public void sectorIsDomesticOnlyWithBothAirportsInTheCountryAndUnknownAirportsAreRefused() throws Exception {
        // Each code is one letter plus two upper-cased suffix characters, three in all, so the
        // departure and arrival codes differ even if those characters match.
        String from = "F" + suffix.substring(0, 2).toUpperCase();
        String to = "T" + suffix.substring(0, 2).toUpperCase();
        tx.begin();
        Airport departure = new Airport();
        departure.setAirportCode(from);
        departure.setCountryCode("ZA");
        // With only two random characters per code, an earlier run may already have stored the
        // same code, and merge is used for both airports.
        em.merge(departure);
        Airport arrival = new Airport();
        arrival.setAirportCode(to);
        arrival.setCountryCode("NA");
        em.merge(arrival);
        tx.commit();

        // The first argument is the home country, and a sector is domestic only when both airports
        // are in it. ZA to ZA is domestic and ZA to NA is international. With NA as home, NA to ZA
        // is international even though the departure is in NA.
        assertEquals(CrossBorderStatus.domestic, flightUtility.classifyFlightSector("ZA", from, from));
        assertEquals(CrossBorderStatus.international, flightUtility.classifyFlightSector("ZA", from, to));
        assertEquals("the arrival alone may leave the country", CrossBorderStatus.international,
                flightUtility.classifyFlightSector("NA", to, from));
        try {
            // Prefixing Q gives a four-character code that was never stored, so the arrival is
            // unknown and classification throws.
            flightUtility.classifyFlightSector("ZA", from, "Q" + from);
            fail("an unknown airport cannot be classified");
        } catch (UnableToClasifyException expected) {
        }
    }
}
