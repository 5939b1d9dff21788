/*
 * Checks the TransIT converters inside the deployed archive. The person test first commits the
 * reference rows the conversion looks up: an employee member type, country ZQ and an employer
 * merchant with a URI. It then converts a TransIT person and inspects the resulting contact and
 * employment. The flight test builds sectors in memory only and checks the flights produced by the
 * single-flight transformer, with and without a fare, and by the list converter.
 */
package com.dortanex.traveller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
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

import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.transit._2008a.entities.Employment;
import com.dortanex.transit._2008a.entities.Passport;
import com.dortanex.transit._2008a.entities.PersonName;
import com.dortanex.transit._2008a.entities.VehicleOperatorsLicense;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit.services.entity.TransITPersons;
import com.dortanex.transit.transformation.flight.CorporateToTransITFlightTransformer;
import com.dortanex.transit.transformation.flight.GenerateTransITFlightRequest;
import com.dortanex.transit.utility.ConvertFlightSectorsRequest;
import com.dortanex.transit.utility.EntityToTransITServiceConverter;

import entity.Contact;
import entity.Country;
import entity.Merchants;
import entity.MemberType;
import entity.Person;
import entity.TripTravellerMap;
import entity.flight.Airlines;
import entity.flight.Airport;
import entity.flight.FlightFare;
import entity.flight.FlightSector;

/**
 * Conversions between the program's entities and the TransIT model: a TransIT person made into a
 * traveller with contact, documents and employer, and flight sectors made into TransIT flights.
 */
@RunWith(Arquillian.class)
public class TransITConversionsTest {

    /**
     * Deploys the packaged build output, which must exist before these tests run.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @EJB
    private TransITPersons transITPersons;
    @EJB
    private CorporateToTransITFlightTransformer flightTransformer;
    @EJB
    private EntityToTransITServiceConverter serviceConverter;

    @PersistenceContext
    private EntityManager em;
    @Resource
    private UserTransaction tx;

    /**
     * Eight characters of a fresh UUID. JUnit makes a new instance for each test method, so each
     * test tags its employer, e-mail, documents and tickets with its own key.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    /**
     * A TransIT person becomes an employee member with a contact holding the name, e-mail, cell
     * phone and each legal document with its country, employed by the company its URI names.
     */
    @Test
    public void transITPersonBecomesATravellerWithDocumentsAndEmployer() throws Exception {
        // All reference rows are committed in one transaction before the conversion, so the bean
        // can find them.
        tx.begin();
        // The member type is created only when none described as employee exists, keeping a single
        // such row across runs.
        if (em.createNamedQuery("MemberType.findByDescription").setParameter(1, "employee").getResultList().isEmpty()) {
            MemberType employee = new MemberType();
            employee.setDescription("employee");
            em.persist(employee);
        }
        // The same find-or-create for ZQ, which the passport and the licence name by code.
        Country country = em.find(Country.class, "ZQ");
        if (country == null) {
            country = new Country();
            country.setCountry_code("ZQ");
            country.setName("Testland");
            em.persist(country);
        }
        Merchants employer = new Merchants();
        employer.setCompany_name("Employer " + key);
        // This URL is the employer reference the employment below carries; the conversion must
        // find the merchant by it.
        employer.setUrl("urn:company:employer" + key);
        em.persist(employer);
        tx.commit();

        com.dortanex.transit._2008a.entities.Person transIT = new com.dortanex.transit._2008a.entities.Person();
        PersonName name = new PersonName();
        name.setFirstName("Ann");
        // Two middle names are given; the contact stores them concatenated with no separator.
        name.getMiddleName().addAll(Arrays.asList("Mary", "Jo"));
        name.setSurName("Lee");
        transIT.setName(name);
        EMail email = new EMail();
        email.setAddress("ann." + key + "@example.com");
        Telephone cell = new Telephone();
        // This role value marks the telephone as the cell number, whose parts are joined into one
        // string: 27 + 82 + 5551234 = 27825551234.
        cell.setRole("http://en.wikipedia.org/wiki/Mobile_device");
        cell.setCountryCode("27");
        cell.setAreaCode("82");
        cell.setLocalNumber("5551234");
        transIT.getContact().addAll(Arrays.asList(email, cell));
        Passport passport = new Passport();
        passport.setIdentifier("P" + key);
        // Documents name their country by code, and the contact ends up holding the Country entity
        // for ZQ.
        passport.getCountry().add("ZQ");
        VehicleOperatorsLicense licence = new VehicleOperatorsLicense();
        licence.setIdentifier("L" + key);
        licence.getCountry().add("ZQ");
        transIT.getLegalDocument().addAll(Arrays.asList(passport, licence));
        Employment employment = new Employment();
        employment.setEmployer(employer.getUrl());
        employment.setEmployeeNumber("E" + key);
        transIT.getAffiliation().add(employment);

        // The returned person holds the new contact first in its personal details, plus one
        // employment.
        Person person = transITPersons.createPersonFromTransITPerson(transIT);

        Contact contact = person.getPersonalDetails().get(0);
        assertEquals("Ann", contact.getFname());
        assertEquals("MaryJo", contact.getMiddleName());
        assertEquals("ann." + key + "@example.com", contact.getEmail());
        assertEquals("27825551234", contact.getCell());
        assertEquals("P" + key, contact.getPassport());
        assertEquals("ZQ", contact.getPassportCountry().getCountry_code());
        assertEquals("L" + key, contact.getDriversLicence());
        assertEquals("ZQ", contact.getDriversLicenceCountry().getCountry_code());
        assertEquals("employee", contact.getMember().getMemberType().getDescription());
        entity.Employee employee = person.getEmploymentDetails().iterator().next();
        assertEquals(employer.getMerchant_id(), employee.getCompany().getMerchant_id());
        assertEquals("E" + key, employee.getStaff_code());
        // The conversion gives the person no VIP record.
        assertNull(person.getVip());
    }

    /**
     * Builds an unsaved airport; a null code gives an airport without an IATA code.
     */
    private static Airport airport(String code, String name) {
        Airport airport = new Airport();
        airport.setAirportCode(code);
        airport.setAirportName(name);
        return airport;
    }

    /**
     * A booked sector becomes a TransIT flight with its airports, times, airline, stops and, for a
     * fare with a passenger, the traveller's seat and ticket; the plain conversion keeps one flight
     * a sector, and leaves out an airport without a code.
     */
    @Test
    public void flightSectorsBecomeTransITFlights() throws Exception {
        // The sector, fare, airline and traveller are built in memory only; nothing is persisted.
        FlightSector sector = new FlightSector();
        sector.setFlightId(77L);
        sector.setFlightNumber("ZZ123");
        sector.setDepartureAirport(airport("JNB", "OR Tambo"));
        sector.setArrivalAirport(airport("CPT", "Cape Town"));
        // The departure and arrival are two hours ten minutes apart; the assertion below reads the
        // arrival hour, 12, from the end point of the bounded time frame.
        sector.setFlightDepartureDate(Timestamp.valueOf("2041-05-06 10:00:00"));
        sector.setFlightArrivalDate(Timestamp.valueOf("2041-05-06 12:10:00"));
        // The airline code ZZ becomes the service provider's industry identifier.
        sector.setMarketingAirline(new Airlines(1L, "Zed Air", "ZZ"));
        // One stop becomes one via entry.
        sector.setStops(1);
        sector.setIndustrySeatClass(IndustrySeatClass.BUSINESS);
        FlightFare fare = new FlightFare();
        // A fare with a passenger is what brings in the participant, seat and ticket confirmation.
        fare.setPassenger(new TripTravellerMap());
        fare.setTicketNumber("083" + key);
        fare.setVendorLocator("LOC" + key);
        sector.setFare(fare);
        // This merchant's URL becomes the service provider URI.
        Merchants airline = new Merchants();
        airline.setUrl("http://zed.example/" + key);
        Contact contact = new Contact();
        contact.setFname("Ann");
        contact.setSname("Lee");
        Person traveller = new Person();
        traveller.getPersonalDetails().add(contact);

        Flight flight = flightTransformer.transformFlight(
                new GenerateTransITFlightRequest(sector, Collections.singletonList(traveller), airline)).getFlight();

        // The numeric flight id 77 becomes the string id.
        assertEquals("77", flight.getId());
        assertEquals("JNB", ((com.dortanex.transit._2008a.flight.Airport) flight.getFrom()).getIataCode());
        assertEquals("CPT", ((com.dortanex.transit._2008a.flight.Airport) flight.getTo()).getIataCode());
        assertEquals(12, ((DateTimePoint) ((BoundedTimeFrame) flight.getTimeFrame()).getComplete()).getDateTime().getHour());
        assertEquals("ZZ", flight.getServiceProvider().getIndustryIdentifier().get(0).getIdentifier());
        assertEquals(airline.getUrl(), flight.getServiceProvider().getUri());
        assertEquals(1, flight.getVia().size());
        // The vendor locator becomes the provider confirmation number, while the ticket number
        // becomes the participant's confirmation.
        assertEquals("LOC" + key, flight.getServiceProviderConfirmationNumber());
        assertEquals("Lee", ((com.dortanex.transit._2008a.entities.Person) flight.getParticipant().get(0)).getName().getSurName());
        assertEquals(IndustrySeatClass.BUSINESS, flight.getSeat().get(0).getClazz().getIndustryClass());
        assertEquals("083" + key, flight.getParticipantConfirmation().get(0).getConfirmationNumber());

        // Without a fare, the same traveller list yields no participants.
        sector.setFare(null);
        assertTrue(flightTransformer.transformFlight(
                new GenerateTransITFlightRequest(sector, Collections.singletonList(traveller), airline)).getFlight().getParticipant().isEmpty());

        // A sector holding only a departure airport that lacks a code.
        FlightSector unnamed = new FlightSector();
        unnamed.setDepartureAirport(airport(null, "Nowhere"));
        // Each sector becomes one flight, in input order. The first still has its business seat
        // although its fare was cleared, so the seat comes from the sector's seat class. The
        // second has no from airport and no seats.
        List<Flight> flights = serviceConverter.convertFlightSectors(new ConvertFlightSectorsRequest(Arrays.asList(sector, unnamed)));
        assertEquals(2, flights.size());
        assertEquals("Cape Town", ((com.dortanex.transit._2008a.flight.Airport) flights.get(0).getTo()).getName());
        assertEquals(IndustrySeatClass.BUSINESS, flights.get(0).getSeat().get(0).getClazz().getIndustryClass());
        assertNull(flights.get(1).getFrom());
        assertTrue(flights.get(1).getSeat().isEmpty());
    }
}
