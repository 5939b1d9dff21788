/*
 * Runs the traveller beans in the deployment. Each test persists its own people, companies and
 * lookups with the persist helper, then drives one bean through its normal and refused cases.
 * Persons are addressed by the URI that URIManager makes from their id, which the VIP and TransIT
 * beans take in place of the id. The employee helper gives a person the contact, member and
 * employment that the calendar and band tests need. The region test relies on reference regions
 * already in the database, and the SLA test on one company URL being treated as governed.
 */
package com.dortanex.traveller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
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

import com.dortanex.region.Region;
import com.dortanex.region.Regions;
import com.dortanex.sla.CompanyAgencySLAs;
import com.dortanex.sla.GetRequiredFulfillmentDateTimeRequest;
import com.dortanex.sla.HasSLARequest;
import com.dortanex.sla.InsufficientInformationException;
import com.dortanex.sla.NoApplicableSLAException;
import com.dortanex.sla.UnknownCompanyException;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.contact.Facsimile;
import com.dortanex.transit._2008a.entities.Passport;
import com.dortanex.transit._2008a.geographical.persistence.servicesoap.RegionDoesNotExist;
import com.dortanex.transit.services.entity.PersonNotFoundException;
import com.dortanex.transit.services.entity.TransITPersons;
import com.dortanex.traveller.calendar.CompanyDoesNotAllowCalendars;
import com.dortanex.traveller.calendar.CreateTravellerCalendarRequest;
import com.dortanex.traveller.calendar.CreateTravellerCalendarResponse;
import com.dortanex.traveller.calendar.DisableCompanyCalendarsRequest;
import com.dortanex.traveller.calendar.DisableTravellerCalendarRequest;
import com.dortanex.traveller.calendar.EnableCompanyCalendarsRequest;
import com.dortanex.traveller.calendar.GetTravellerCalendarByGUIDRequest;
import com.dortanex.traveller.calendar.GetTravellerCalendarInfoRequest;
import com.dortanex.traveller.calendar.TravellerCalendar;
import com.dortanex.traveller.calendar.UnknownTraveller;
import com.dortanex.traveller.calendar.UnknownTravellerCalendar;
import com.dortanex.traveller.profile.EmploymentService;
import com.dortanex.vipTraveller.GetVipStatusRequest;
import com.dortanex.vipTraveller.GetVipStatusResponse;
import com.dortanex.vipTraveller.VipTraveller;
import com.dortanex.vipTraveller.VipTravellerEntity;
import com.dortanex.vipTraveller.VipTravellerRequest;

import entity.Contact;
import entity.Employee;
import entity.EmployeeBand;
import entity.EmployeeBandLookup;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.Trip;
import entity.TripStatus;
import entity.location.RegionLocator;
import utility.person.URIManager;

/**
 * The traveller-facing session beans (VIP status, calendars, employment bands) and the regions and
 * SLA rules they rest on, as the container wires them, against PostgreSQL.
 */
@RunWith(Arquillian.class)
public class TravellerTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    private EntityManager em;

    @Resource
    private UserTransaction tx;

    @EJB
    private VipTraveller vip;
    @EJB
    private TravellerCalendar calendars;
    @EJB
    private EmploymentService employment;
    @EJB
    private Regions regions;
    @EJB
    private CompanyAgencySLAs slas;

    @EJB
    private TransITPersons transITPersons;

    /**
     * Begins, persists and commits, so the row is visible to the bean called next; the same
     * instance is returned with its generated id.
     */
    private <T> T persist(T entity) throws Exception {
        tx.begin();
        em.persist(entity);
        tx.commit();
        return entity;
    }

    /**
     * A random UUID string appended to URIs so that lookups match only this test's rows.
     */
    private static String unique() {
        return UUID.randomUUID().toString();
    }

    /** A traveller with a login and an employment at a new company. */
    private Person employee(Merchants company) throws Exception {
        // The contact's new member and the employment at the given company both hang off the one
        // person passed to persist; the calendar and band tests reach the traveller's company and
        // employee through them.
        Contact contact = new Contact();
        contact.setMember(new Members());
        Employee employee = new Employee();
        employee.setCompany(company);
        Person person = new Person();
        person.setPersonalDetails(Arrays.asList(contact));
        person.setEmploymentDetails(new HashSet<Employee>(Arrays.asList(employee)));
        return persist(person);
    }

    /**
     * Builds the request for the person's URI; the actioning person id is a fixed value that no
     * assertion reads.
     */
    private VipTravellerRequest vipRequest(Person person, boolean status, String reason) {
        VipTravellerRequest request = new VipTravellerRequest();
        request.setTravellerUri(URIManager.generatePersonURI(person.getPersonId()));
        request.setVipStatus(status);
        request.setReason(reason);
        request.setActionedPerson(7L);
        return request;
    }

    @Test
    public void vipStatusIsReadPromotedAndRemoved() throws Exception {
        // A person with no VIP record reads as not VIP, with no reason.
        Person plain = persist(new Person());
        GetVipStatusResponse status = vip.getVipStatus(new GetVipStatusRequest(URIManager.generatePersonURI(plain.getPersonId())));
        assertFalse(status.getVip());
        assertNull(status.getReason());
        // Asking a non-VIP to stay non-VIP answers nothing
        assertNull(vip.updateVip(vipRequest(plain, false, null)));
        // Promoting a traveller without a record gives the traveller a new one
        VipTravellerEntity promoted = vip.updateVip(vipRequest(plain, true, "Board")).getVipTravellerEntity();
        assertTrue(promoted.isVipStatus());
        assertEquals("Board", promoted.getReason());
        // The promotion is visible through getVipStatus for the same URI.
        assertTrue(vip.getVipStatus(new GetVipStatusRequest(URIManager.generatePersonURI(plain.getPersonId()))).getVip());

        // createVip builds a VIP record from the request, which is attached to a second person
        // before persisting; that person then reads as VIP through the record.
        Person star = new Person();
        star.setVip(vip.createVip(vipRequest(plain, true, "CEO")).getVipTravellerEntity());
        persist(star);
        assertTrue(vip.getVipStatus(new GetVipStatusRequest(URIManager.generatePersonURI(star.getPersonId()))).getVip());
        // Demoting keeps the record with status false and the new reason, both of which
        // getVipStatus then reports.
        VipTravellerEntity removed = vip.updateVip(vipRequest(star, false, "Retired")).getVipTravellerEntity();
        assertFalse(removed.isVipStatus());
        GetVipStatusResponse after = vip.getVipStatus(new GetVipStatusRequest(URIManager.generatePersonURI(star.getPersonId())));
        assertFalse(after.getVip());
        assertEquals("Retired", after.getReason());
    }

    @Test
    public void calendarIsCreatedOnceServedByGuidAndGatedByCompanyAndDisabling() throws Exception {
        // The company's calendars are enabled before any calendar is made for its employee.
        Merchants company = persist(new Merchants());
        Person person = employee(company);
        calendars.enableCompanyCalendars(new EnableCompanyCalendarsRequest(company.getMerchant_id()));

        CreateTravellerCalendarResponse created = calendars.createTravellerCalendar(new CreateTravellerCalendarRequest(person.getPersonId()));
        assertNotNull(created.getCalendarId());
        // A second create for the same traveller returns the existing calendar, with the same GUID
        // and id, rather than a new one.
        CreateTravellerCalendarResponse again = calendars.createTravellerCalendar(new CreateTravellerCalendarRequest(person.getPersonId()));
        assertEquals(created.getCalendarGUID(), again.getCalendarGUID());
        assertEquals(created.getCalendarId(), again.getCalendarId());

        // The feed fetched by GUID is iCalendar text.
        String feed = calendars.getTravellerItinerariesCalendarByGUID(new GetTravellerCalendarByGUIDRequest(created.getCalendarGUID())).getCalendar();
        assertTrue(feed, feed.startsWith("BEGIN:VCALENDAR"));

        // A disabled calendar can still be read as info, flagged disabled, while the feed by GUID
        // now throws UnknownTravellerCalendar.
        calendars.disableTravellerCalendar(new DisableTravellerCalendarRequest(person.getPersonId()));
        assertTrue(calendars.getTravellerCalendarInfo(new GetTravellerCalendarInfoRequest(person.getPersonId())).getTravellerCalendarInfo().getDisabled());
        try {
            calendars.getTravellerItinerariesCalendarByGUID(new GetTravellerCalendarByGUIDRequest(created.getCalendarGUID()));
            fail("feed served for a disabled calendar");
        } catch (UnknownTravellerCalendar expected) {
        }

        // Once the company disallows calendars, even the info lookup throws
        // CompanyDoesNotAllowCalendars.
        calendars.disableCompanyCalendars(new DisableCompanyCalendarsRequest(company.getMerchant_id()));
        try {
            calendars.getTravellerCalendarInfo(new GetTravellerCalendarInfoRequest(person.getPersonId()));
            fail("calendar served for a company that allows none");
        } catch (CompanyDoesNotAllowCalendars expected) {
        }
        try {
            // An id with no person behind it throws UnknownTraveller.
            calendars.createTravellerCalendar(new CreateTravellerCalendarRequest(-1L));
            fail("calendar made for an unknown traveller");
        } catch (UnknownTraveller expected) {
        }
    }

    @Test
    public void employeeBandIsCreatedFoundAndUpdated() throws Exception {
        Merchants company = persist(new Merchants());
        // The employee is the single employment that the helper attached to the person.
        Employee employee = employee(company).getEmploymentDetails().iterator().next();
        EmployeeBand band = new EmployeeBand();
        band.setBandcode("B1");
        band.setJobfunction("Sales");
        employment.createEmployeeBand(employee, band);

        // The change sets the band code and position but not the job function. Afterwards the
        // function is null and the employee still has one band, so the update overwrites every
        // field rather than merging only the ones set.
        EmployeeBand change = new EmployeeBand();
        change.setBandcode("B2");
        change.setJobposition("Lead");
        employment.updateEmployeeBand(employee, change);

        List<EmployeeBand> bands = employment.findEmployeeBand(employee);
        assertEquals(1, bands.size());
        assertEquals("B2", bands.get(0).getBandcode());
        assertNull(bands.get(0).getJobfunction());
        assertEquals("Lead", bands.get(0).getJobposition());
        // A band with no fields set counts as blank.
        assertTrue(employment.isBlank(new EmployeeBand()));
    }

    @Test
    public void bandLookupsAreFoundByCompanyTypeAndFullName() throws Exception {
        long companyId = Math.abs(UUID.randomUUID().getMostSignificantBits());
        for (String value : Arrays.asList("Manager", "Director")) {
            EmployeeBandLookup lookup = new EmployeeBandLookup();
            lookup.setCompany_id(companyId);
            // Both lookups have type 2 and are stored Manager first, then Director.
            lookup.setType(2);
            lookup.setValue(value);
            persist(lookup);
        }

        List<EmployeeBandLookup> byType = employment.searchEmployeeBandLookupByType(companyId, 2);
        // The list comes back sorted by value, Director before Manager, not in insertion order.
        assertEquals(Arrays.asList("Director", "Manager"), Arrays.asList(byType.get(0).getValue(), byType.get(1).getValue()));
        // Name search matches the whole value: Manager finds one row, while a bare M finds none,
        // and type 3 finds nothing.
        assertEquals(1, employment.searchEmployeeBandLookupByName(companyId, 2, "Manager").size());
        assertTrue(employment.searchEmployeeBandLookupByType(companyId, 3).isEmpty());
        assertTrue(employment.searchEmployeeBandLookupByName(companyId, 2, "M").isEmpty());
    }

    @Test
    public void regionsAreListedWithSubRegionsAndLocatorsFoundByUri() throws Exception {
        // Relies on the reference regions already in the database: exactly 11 regions, Gauteng
        // first with nine subregions, and West Rand the last of them.
        List<Region> all = regions.getAllRegions();
        assertEquals(11, all.size());
        Region gauteng = all.get(0);
        assertEquals("Gauteng", gauteng.getName());
        assertEquals(9, gauteng.getSubRegions().size());
        assertEquals("West Rand", gauteng.getSubRegions().get(8).getName());

        // The locator gets a unique URI so the lookup can only match this row; an unknown URI
        // throws RegionDoesNotExist instead of returning null.
        RegionLocator locator = new RegionLocator();
        locator.setUri("http://regions.example/" + unique());
        locator.setName("Test region");
        persist(locator);
        assertEquals("Test region", regions.findRegionLocatorByRegionUri(locator.getUri()).getName());
        try {
            regions.findRegionLocatorByRegionUri("http://regions.example/" + unique());
            fail("a locator was found for an unknown region");
        } catch (RegionDoesNotExist expected) {
        }
    }

    @Test
    public void slaAppliesToListedCompaniesAndSetsTheFulfillmentDeadline() throws Exception {
        // This company's fixed URL is one the SLA bean treats as governed; the other company, with
        // a fresh URL, is not.
        Merchants company = new Merchants();
        company.setUrl("http://www.nedbank.com");
        persist(company);
        Merchants other = new Merchants();
        other.setUrl("http://company.example/" + unique());
        persist(other);

        assertTrue(slas.hasSLA(new HasSLARequest("http://www.nedbank.com")).getAgencyGovernedBySLA());
        assertFalse(slas.hasSLA(new HasSLARequest(other.getUrl())).getAgencyGovernedBySLA());
        // A URL with no merchant behind it throws UnknownCompanyException rather than answering
        // false.
        try {
            slas.hasSLA(new HasSLARequest("http://unknown.example/" + unique()));
            fail("unknown company has an SLA answer");
        } catch (UnknownCompanyException expected) {
        }

        // Neither the trip nor its status is persisted; the bean decides from the in-memory trip's
        // company, status name and creation time.
        TripStatus authorized = new TripStatus();
        authorized.setName("Authorized");
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTripStatus(authorized);
        trip.setCreated(Timestamp.valueOf("2030-03-01 10:00:00"));
        // For an Authorized trip the deadline is two days after creation at the same time of day,
        // compared in epoch milliseconds.
        Calendar due = slas.getRequiredFulfillmentDateTime(new GetRequiredFulfillmentDateTimeRequest(trip)).getRequiredFulfillmentDateTime();
        assertEquals(Timestamp.valueOf("2030-03-03 10:00:00").getTime(), due.getTimeInMillis());

        TripStatus draft = new TripStatus();
        draft.setName("Draft");
        trip.setTripStatus(draft);
        // A Draft trip gets no deadline: a null rather than an exception.
        assertNull(slas.getRequiredFulfillmentDateTime(new GetRequiredFulfillmentDateTimeRequest(trip)).getRequiredFulfillmentDateTime());

        // A company without an SLA throws NoApplicableSLAException, and no company at all throws
        // InsufficientInformationException.
        trip.setCompany(other);
        try {
            slas.getRequiredFulfillmentDateTime(new GetRequiredFulfillmentDateTimeRequest(trip));
            fail("deadline set without an SLA");
        } catch (NoApplicableSLAException expected) {
        }
        trip.setCompany(null);
        try {
            slas.getRequiredFulfillmentDateTime(new GetRequiredFulfillmentDateTimeRequest(trip));
            fail("deadline set without a company");
        } catch (InsufficientInformationException expected) {
        }
    }

    @Test
    public void personIsMappedToTransITWithNameContactsAndCompactedPassport() throws Exception {
        // The first name is padded, and the passport has both inner and outer spaces.
        Contact contact = new Contact();
        contact.setFname(" Ann ");
        contact.setSname("Lee");
        contact.setEmail("ann@example.com");
        contact.setPassport(" A12 345 ");
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        persist(person);
        String uri = URIManager.generatePersonURI(person.getPersonId());

        // The mapping carries the URI back and trims the first name. The e-mail becomes the first
        // contact and the passport the first legal document, with every space removed, so A12 345
        // becomes A12345.
        com.dortanex.transit._2008a.entities.Person mapped = transITPersons.getPersonDetails(uri);
        assertEquals(uri, mapped.getUri());
        assertEquals("Ann", mapped.getName().getFirstName());
        assertEquals("ann@example.com", ((EMail) mapped.getContact().get(0)).getAddress());
        assertTrue(mapped.getLegalDocument().get(0) instanceof Passport);
        assertEquals("A12345", mapped.getLegalDocument().get(0).getIdentifier());
        try {
            // A string that is not a person URI throws PersonNotFoundException.
            transITPersons.getPersonDetails("not a person");
            fail("a person was found for a malformed URI");
        } catch (PersonNotFoundException expected) {
        }
    }

    @Test
    public void faxOfAPersonIsReadBackFromItsTransITContacts() throws Exception {
        Contact contact = new Contact();
        contact.setFname("Ben");
        contact.setSname("Ng");
        contact.setFax("+27 (21) 555-1234");
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        persist(person);

        com.dortanex.transit._2008a.entities.Person mapped = transITPersons.getPersonDetails(URIManager.generatePersonURI(person.getPersonId()));
        // Mapping the TransIT contacts back onto a fresh contact yields the fax as digits only,
        // 27215551234. The TransIT facsimile itself holds country code 27 and area code 21 as
        // separate parts.
        assertEquals("27215551234", transITPersons.mapTransITContactInforamtionToContact(new Contact(), mapped.getContact()).getFax());
        Facsimile transITFax = (Facsimile) mapped.getContact().get(0);
        assertEquals("27", transITFax.getCountryCode());
        assertEquals("21", transITFax.getAreaCode());
    }
}
