/*
 * Drives the traveller, trip, e-mail and migration endpoints of the deployed travel application
 * over SOAP and checks their effects in the shared database. Fixtures are written in short
 * UserTransactions through store, which returns the managed copy whose generated ids the
 * assertions then compare with the endpoint replies. The per-test suffix keeps each test's rows
 * apart from those of other tests.
 */
package com.dortanex.endpoints;

import static com.dortanex.endpoints.SoapPorts.port;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.communication.email.EmailAddress;
import com.dortanex.communication.email.EmailSender;
import com.dortanex.communication.email.PlainTextMessage;
import com.dortanex.communication.email.SendEmailRequest;
import com.dortanex.corporate.integration.traveller.ContactChannel;
import com.dortanex.corporate.integration.traveller.PersistTravellerRequest;
import com.dortanex.corporate.integration.traveller.PersonName;
import com.dortanex.corporate.integration.traveller.PersonalInformation;
import com.dortanex.corporate.integration.travellersoap.TravellerPersistence;
import com.dortanex.corporate.integration.trip.PersistTripRequest;
import com.dortanex.corporate.integration.tripsoap.TripPersistence;
import com.dortanex.transit._2008a.entities.NamePrefix;

import entity.AddressDetail;
import entity.Contact;
import entity.ContactDetail;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.TravelAgency;
import entity.Trip;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import migration.version3_3.HotelMigration;
import migration.version3_4.CarrentalMigrationException;
import migration.version3_4.CarrentalMigrationService;

/**
 * Calls the traveller and trip persistence, e-mail and migration endpoints over SOAP.
 */
@RunWith(Arquillian.class)
public class PersistenceEndpointsTest {

    /**
     * Same deployment as the other endpoint tests: the built war plus SoapPorts for the port
     * helper.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class);
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Resource
    private UserTransaction transaction;

    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Each call commits on its own; the returned managed copy, not the argument, carries the
     * generated ids.
     */
    private <T> T store(T entity) throws Exception {
        transaction.begin();
        T stored = entityManager.merge(entity);
        transaction.commit();
        return stored;
    }

    /**
     * Takes a one-based month and subtracts one for GregorianCalendar, so date(2030, 3, 1) is 1
     * March 2030.
     */
    private static XMLGregorianCalendar date(int year, int month, int day) throws Exception {
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar(year, month - 1, day));
    }

    @Test
    public void travellerIsFoundByIdNumber() throws Exception {
        Contact details = new Contact();
        details.setFname("Ann");
        details.setSname("Lee");
        // The ID number is the value the stored contact shares with the request below; the first
        // names differ, Ann against Ann plus the suffix.
        details.setIDNumber("ID" + suffix);
        Members member = new Members();
        member.setDisabled(Boolean.FALSE);
        details.setMember(member);
        Person person = new Person();
        person.setPersonalDetails(new ArrayList<>(Collections.singletonList(details)));
        // Reassigned to the managed copy so that getPersonId returns the generated id.
        person = store(person);

        PersonalInformation traveller = new PersonalInformation();
        PersonName name = new PersonName();
        name.setTitle(NamePrefix.MR);
        name.setFirst("Ann" + suffix);
        name.setLast("Lee");
        traveller.setName(name);
        traveller.setBirthDate(date(1980, 5, 17));
        traveller.setIdNumber("ID" + suffix);
        ContactChannel email = new ContactChannel();
        email.setUri("mailto:ann." + suffix + "@example.com");
        traveller.getContact().add(email);
        PersistTravellerRequest request = new PersistTravellerRequest();
        request.getPersonalInformation().add(traveller);

        TravellerPersistence persistence = port("TravellerPersistenceService/PersistTravellerImpl", TravellerPersistence.class);
        // The endpoint must return the existing person's id alone, so the traveller was matched by
        // ID number rather than created again.
        assertEquals(Collections.singletonList(person.getPersonId()), persistence.persistTraveller(request).getTravellers());
    }

    @Test
    public void tripIsStoredForTheCompany() throws Exception {
        Merchants merchant = new Merchants();
        merchant.setUrl("http://company.example/" + suffix);
        // Replaced by the managed copy so that the agency points at the stored merchant.
        merchant = store(merchant);
        TravelAgency agency = new TravelAgency();
        agency.setCompany(merchant);
        store(agency);

        PersistTripRequest request = new PersistTripRequest();
        request.setCompany(merchant.getUrl());
        request.setStartDate(date(2030, 3, 1));
        request.setEndDate(date(2030, 3, 4));
        // The trip is requested by company URL, from 1 to 4 March 2030.
        port("TripPersistenceService/PersistTripImpl", TripPersistence.class).persistTrip(request);

        List<Trip> trips = entityManager.createQuery("select t from Trip t where t.company.url = ?1", Trip.class)
                .setParameter(1, merchant.getUrl()).getResultList();
        // Exactly one trip exists for this test's company URL, and its order number is a fixed
        // value that the request never set.
        assertEquals(1, trips.size());
        assertEquals("TestMobiCover", trips.get(0).getTravel_order_num());
    }

    @Test
    public void emailIsAcceptedForSending() throws Exception {
        SendEmailRequest request = new SendEmailRequest();
        request.setSubject("Trip " + suffix);
        request.setMessage(new PlainTextMessage("Your trip " + suffix + " is booked"));
        request.setFrom(new EmailAddress("travel@example.com"));
        request.setToRecipients(Collections.singletonList(new EmailAddress("ann." + suffix + "@example.com")));
        // Checks only that the endpoint returns a non-null response.
        assertNotNull(port("EmailSenderTimerBased", EmailSender.class).sendEmail(request));
    }

    /** The migration takes every hotel without a provider: other tests' hotels get one first. */
    private void giveOtherHotelsProviders() throws Exception {
        transaction.begin();
        // Selects hotels that no provider refers to and gives each a provider whose URN is built
        // from its hotel id.
        for (Hotel other : entityManager.createQuery("select h from Hotel h where h.hotelId not in "
                + "(select a.hotel.hotelId from AccommodationProvider a)", Hotel.class).getResultList()) {
            AccommodationProvider provider = new AccommodationProvider();
            provider.setHotel(other);
            provider.setUri("urn:hotel:" + other.getHotelId());
            entityManager.persist(provider);
        }
        transaction.commit();
    }

    @Test
    public void hotelMigrationGivesHotelAServiceProvider() throws Exception {
        // Runs before this test's hotel is stored, so afterwards that hotel is the one left
        // without a provider.
        giveOtherHotelsProviders();
        Hotel hotel = new Hotel("Hotel " + suffix, "By the sea");
        ContactDetail contact = new ContactDetail();
        contact.setWebSite("http://hotel.example/" + suffix);
        // The address detail is committed on its own, and its managed copy is attached before the
        // hotel is stored.
        contact.setAddressDetail(store(new AddressDetail()));
        hotel.setContactDetail(contact);
        hotel = store(hotel);

        port("HotelMigrationImpl", HotelMigration.class).migrateHotelsToNewStructure();

        AccommodationProvider provider = entityManager.createQuery(
                "select a from AccommodationProvider a where a.hotel.hotelId = ?1", AccommodationProvider.class)
                .setParameter(1, hotel.getHotelId()).getSingleResult();
        // getSingleResult above requires exactly one provider for the hotel, and its URI must
        // contain the hotel's web site without the scheme.
        assertTrue(provider.getUri(), provider.getUri().contains("hotel.example/" + suffix));
    }

    @Test
    public void carRentalMigrationRefusesUnknownRental() throws Exception {
        CarrentalMigrationService migration = port("CarrentalMigrationService/CarrentalMigrationService", CarrentalMigrationService.class);
        try {
            // Long.MAX_VALUE serves as a rental id that no row is expected to have; the refusal
            // must name it as not found: 9223372036854775807.
            migration.migrateCarrental(Long.MAX_VALUE);
            fail("unknown rental migrated");
        } catch (CarrentalMigrationException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("not found: " + Long.MAX_VALUE));
        }
    }
}
