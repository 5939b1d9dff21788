/*
 * Exercises several injected services against one database. The report engine reads
 * ReportDefinition rows that the test persists directly. Notes and tags are created through their
 * own beans and then read back by report plugins. Flight and car-rental statistics are queried
 * over entity graphs that the helpers build. Fixtures are keyed by random roles, URNs, names or
 * flight numbers, so runs sharing the database do not see each other's rows, and each fixture is
 * committed before the service under test is called. bookTraveller and rent persist without
 * opening a transaction, so they must be called between a caller's begin and commit.
 */
package com.dortanex.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URI;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

import com.dortanex.notes.Notes;
import com.dortanex.notes.PublishNoteRequest;
import com.dortanex.reporting.simple.DetermineAvailableReportsRequest;
import com.dortanex.reporting.simple.DetermineReportParametersRequest;
import com.dortanex.reporting.simple.GenerateReportRequest;
import com.dortanex.reporting.simple.InvalidReportParameterException;
import com.dortanex.reporting.simple.NoSuchReportException;
import com.dortanex.reporting.simple.ReportParameterSpec;
import com.dortanex.reporting.simple.Reporting;
import com.dortanex.reporting.simple.impl.ReportDefinition;
import com.dortanex.tags.meaningful.ConstraintViolationException;
import com.dortanex.tags.meaningful.DefineTagRequest;
import com.dortanex.tags.meaningful.DuplicateTagDefinitionException;
import com.dortanex.tags.meaningful.GetTagsRequest;
import com.dortanex.tags.meaningful.RemoveTagRequest;
import com.dortanex.tags.meaningful.SetTagRequest;
import com.dortanex.tags.meaningful.Tag;
import com.dortanex.tags.meaningful.Tags;
import com.dortanex.tags.meaningful.TagsAdmin;
import com.dortanex.tags.meaningful.impl.ValueConstraintType;
import com.dortanex.serviceProvider.statistics.DetermineServiceProviderBreakdownRequest;
import com.dortanex.serviceProvider.statistics.ServiceClassifier;
import com.dortanex.serviceProvider.statistics.ServiceProviderBreakdown;
import com.dortanex.serviceProvider.statistics.ServiceProviderStatistics;
import com.dortanex.services.flights.statistics.FindFlightsWithMultipleTravellersRequest;
import com.dortanex.services.flights.statistics.FindTravellersOnAFlightRequest;
import com.dortanex.services.flights.statistics.FlightStatistics;
import com.dortanex.services.flights.statistics.FlightWithMultipleTravellers;
import com.dortanex.services.flights.statistics.TravellerOnSameFlight;

import entity.Contact;
import entity.Merchants;
import entity.Person;
import entity.Reservation;
import entity.ResStatusTable;
import entity.Trip;
import entity.TripTravellerMap;
import entity.carRental.Carrental;
import entity.flight.FlightFare;
import entity.flight.FlightSector;

/**
 * The simple report engine with its value-producer plugins (note counts, tag values, expressions),
 * and the meaningful tags it reads, as the container wires them, against PostgreSQL.
 */
@RunWith(Arquillian.class)
public class ReportingTest {

    @Deployment
    public static WebArchive travelWar() {
        // Deploys the WAR that the build has already packaged, so packaging must happen before the
        // test run.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    private EntityManager em;

    @Resource
    private UserTransaction tx;

    @EJB
    private Reporting reporting;
    @EJB
    private Tags tags;
    @EJB
    private TagsAdmin tagsAdmin;
    @EJB
    private Notes notes;
    @EJB
    private FlightStatistics flightStatistics;
    @EJB
    private ServiceProviderStatistics serviceProviderStatistics;

    /**
     * Random UUID text, appended to roles, URNs and names so that rows left by earlier runs do not
     * match this run's queries.
     */
    private static String unique() {
        return UUID.randomUUID().toString();
    }

    /**
     * Persists the definition in a committed transaction of its own, so the report engine can find
     * it. The tests below use a null organisation for the generic definition of a role. They use a
     * null sql for an organisation definition that only adds columns to the generic select.
     */
    private void define(String role, String organisation, String sql, String appendExternal) throws Exception {
        ReportDefinition report = new ReportDefinition();
        report.setRole(role);
        report.setOrganisation(organisation);
        report.setInputSql(sql);
        report.setAppendExternal(appendExternal);
        tx.begin();
        em.persist(report);
        tx.commit();
    }

    /**
     * Defines a fresh enumerated predicate on the traveller domain. The slash-separated constraint
     * admits gold and silver. The random URN keeps repeated calls clear of the
     * duplicate-definition check.
     */
    private String definePredicate() throws Exception {
        DefineTagRequest definition = new DefineTagRequest();
        definition.setPredicate("urn:predicate:" + unique());
        definition.setDomain("urn:domain:traveller");
        definition.setOrganisation("urn:organisation:test");
        definition.setValueConstraintType(ValueConstraintType.Enum);
        definition.setValueConstraint("gold/silver");
        tagsAdmin.defineTag(definition);
        return definition.getPredicate();
    }

    @Test
    public void reportBindsParametersMasksColumnsAndAppendsPluginAndExpressionValues() throws Exception {
        String subject = "urn:traveller:" + unique();
        // These two notes are what the notes-count plugin later reports as 2 for this subject.
        notes.publishNote(new PublishNoteRequest(subject, "Window seat", null, "agent"));
        notes.publishNote(new PublishNoteRequest(subject, "Vegetarian", null, "agent"));
        String predicate = definePredicate();
        tags.setTag(new SetTagRequest(new Tag(subject, predicate, "gold"), "agent"));

        String role = "report-" + unique();
        // The ?{ name :: type } markers are the bindable parameters. subject has no default, so it
        // is required; predicate defaults to the predicate just defined. The _hidden column's
        // value 'secret' must not appear in the output. Each appended line names a plugin or a ${
        // } expression, with its argument columns and an output alias.
        define(role, null,
                "select ?{ subject :: varchar } as subject, ?{ predicate :: varchar default '" + predicate + "' } as predicate,"
                        + " 'secret' as _hidden, 2 as n",
                "com.dortanex.notes.count(subjectUri=subject) as notes\n"
                        + "com.dortanex.tags.tagValue(subjectUri=subject, predicateUri=predicate) as tier\n"
                        + "${ n * 3 } as tripled");

        // The new role is listed among the available reports, and its first parameter is subject,
        // reported with the SQL type name VARCHAR.
        assertTrue(reporting.determineAvailableReports(new DetermineAvailableReportsRequest()).getAvailableRoles().contains(role));
        ReportParameterSpec subjectSpec = reporting.determineReportParameters(new DetermineReportParametersRequest(role, null)).getParameters().get(0);
        assertEquals("subject", subjectSpec.getName());
        assertEquals("VARCHAR", subjectSpec.getType());

        // This organisation URN has no definition of its own for the role, so the generic
        // definition runs.
        String csv = reporting.generateReport(new GenerateReportRequest(role, "urn:organisation:any",
                Collections.singletonMap("subject", subject))).getReportData();
        // The output is a header plus one data row. With n=2, two notes, tier gold and ${ n * 3
        // }=6, the row ends "2","2","gold","6". The appended columns follow the SQL columns in the
        // order they were defined.
        String[] lines = csv.trim().split("\n");
        assertEquals(2, lines.length);
        assertFalse(csv, csv.contains("secret"));
        assertTrue(csv, lines[0].contains("\"notes\"") && lines[0].contains("\"tier\"") && lines[0].contains("\"tripled\""));
        assertTrue(csv, lines[1].endsWith("\"2\",\"2\",\"gold\",\"6\""));

        try {
            // An empty parameter map leaves out subject, which has no default, so generation is
            // refused.
            reporting.generateReport(new GenerateReportRequest(role, null, new HashMap<String, String>()));
            fail("report ran without its required parameter");
        } catch (InvalidReportParameterException expected) {
        }
        try {
            // A role with no definition at all raises NoSuchReportException rather than a
            // parameter error.
            reporting.generateReport(new GenerateReportRequest("no-such-" + unique(), null, new HashMap<String, String>()));
            fail("unknown report ran");
        } catch (NoSuchReportException expected) {
        }
    }

    @Test
    public void organisationReportWithOnlyAppendedColumnsExtendsTheGenericOne() throws Exception {
        String role = "report-" + unique();
        // The generic definition gives n=5 and plusone = n+1 = 6.
        define(role, null, "select 5 as n", "${ n + 1 } as plusone");
        // Acme's definition has no sql of its own, so it reuses the generic select. It adds
        // doubled = n*2 = 10 after the generic appended column, giving n, plusone, doubled.
        define(role, "urn:organisation:acme", null, "${ n * 2 } as doubled");
        Map<String, String> none = new HashMap<String, String>();

        String acme = reporting.generateReport(new GenerateReportRequest(role, "urn:organisation:acme", none)).getReportData();
        assertEquals("\"n\",\"plusone\",\"doubled\"\n\"5\",\"6\",\"10\"", acme.trim());
        // An organisation without a definition of its own gets only the generic columns, n and
        // plusone.
        String other = reporting.generateReport(new GenerateReportRequest(role, "urn:organisation:other", none)).getReportData();
        assertEquals("\"n\",\"plusone\"\n\"5\",\"6\"", other.trim());
    }

    @Test
    public void tagsAreDefinedOnceSetWithinTheirConstraintAndRemoved() throws Exception {
        String subject = "urn:traveller:" + unique();
        String predicate = definePredicate();
        DefineTagRequest again = new DefineTagRequest();
        again.setPredicate(predicate);
        again.setDomain("urn:domain:traveller");
        again.setOrganisation("urn:organisation:test");
        // A second definition of an existing predicate is refused, even though no constraint is
        // given this time.
        try {
            tagsAdmin.defineTag(again);
            fail("predicate defined twice");
        } catch (DuplicateTagDefinitionException expected) {
        }

        // Keeps the tag from the first set; its id is used later for removal.
        Tag tag = tags.setTag(new SetTagRequest(new Tag(subject, predicate, "silver"), "agent")).getTag();
        // Setting the same subject and predicate again replaces the value instead of adding a
        // second tag, so the check below finds exactly one tag, and it holds gold.
        tags.setTag(new SetTagRequest(new Tag(subject, predicate, "gold"), "agent"));
        assertEquals(1, tags.getTags(new GetTagsRequest(subject, predicate)).getTags().size());
        assertEquals("gold", tags.getTags(new GetTagsRequest(subject)).getTags().get(0).getValue());
        try {
            // bronze is outside the gold/silver enumeration, so the constraint check rejects it.
            tags.setTag(new SetTagRequest(new Tag(subject, predicate, "bronze"), "agent"));
            fail("value outside the enumeration accepted");
        } catch (ConstraintViolationException expected) {
        }

        // The id returned by the first set still removes the tag after its value changed, which
        // leaves the subject with no tags at all.
        tags.removeTag(new RemoveTagRequest(tag.getId()));
        assertTrue(tags.getTags(new GetTagsRequest(subject)).getTags().isEmpty());
    }

    /** A committed fare (status 1) for a traveller of the company's trip on the flight. */
    private Trip bookTraveller(Merchants company, String name, String flightNumber, Timestamp departure, ResStatusTable committed) {
        // Each traveller gets a separate trip for the same company; the caller's open transaction
        // must surround all of these persists.
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTravel_order_num("ORD-" + unique());
        em.persist(trip);
        Contact contact = new Contact();
        contact.setFname(name);
        contact.setSname("Lee");
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        em.persist(person);
        TripTravellerMap passenger = new TripTravellerMap();
        // The mapping takes the trip's id rather than the trip itself, so the trip must be
        // persisted first for that id to be set.
        passenger.setTripId(trip.getTrip_id());
        passenger.setPerson(person);
        em.persist(passenger);
        FlightFare fare = new FlightFare();
        fare.setPassenger(passenger);
        fare.setStatus(committed);
        em.persist(fare);
        // The sector carries the flight number and departure that the statistics match on. Linking
        // it to the fare ties it to the passenger, and through the passenger to the trip.
        FlightSector sector = new FlightSector();
        sector.setFlightNumber(flightNumber);
        sector.setFlightDepartureDate(departure);
        sector.setFare(fare);
        em.persist(sector);
        return trip;
    }

    @Test
    public void travellersOfTheCompanySharingAFlightAreFoundTogether() throws Exception {
        Merchants company = new Merchants();
        company.setUrl("http://company/" + unique());
        Timestamp departure = Timestamp.valueOf("2041-03-04 09:30:00");
        // A random four-digit number after "zz " makes the flight unique. The service reports it
        // with the space removed and upper-cased; for example, "zz 4821" comes back as "ZZ4821".
        String flightNumber = "zz " + (int) (Math.random() * 9000 + 1000);
        tx.begin();
        // Makes sure reservation status 1 exists; PostgreSQL's on conflict do nothing keeps the
        // insert from failing when the row is already there.
        em.createNativeQuery("insert into resstatustable (resstatus, description, type) values (1, 'confirmed', 'active') on conflict do nothing").executeUpdate();
        // Raises the status sequence to at least 1, so ids generated later for ResStatusTable rows
        // come after the hand-inserted status 1 instead of colliding with it.
        em.createNativeQuery("select setval('resstatustable_ids', greatest(last_value, 1)) from resstatustable_ids").getSingleResult();
        // This managed status 1 is shared by both fares as their committed status.
        ResStatusTable committed = em.find(ResStatusTable.class, 1);
        em.persist(company);
        Trip first = bookTraveller(company, "Ann", flightNumber, departure, committed);
        Trip second = bookTraveller(company, "Bob", flightNumber, departure, committed);
        tx.commit();

        // Restricting the query to this run's company URL keeps other runs' bookings on the same
        // day out of the counts.
        List<URI> companies = Arrays.asList(URI.create(company.getUrl()));
        String normalised = flightNumber.replace(" ", "").toUpperCase();
        // The calendar window covers the 09:30 departure. With a null threshold, this flight comes
        // back with both travellers and both trip ids.
        List<FlightWithMultipleTravellers> shared = flightStatistics.findFlightsWithMultipleTravellers(new FindFlightsWithMultipleTravellersRequest(
                new GregorianCalendar(2041, Calendar.MARCH, 4), new GregorianCalendar(2041, Calendar.MARCH, 5), companies, null)).getFlightWithMultipleTravellers();
        assertEquals(1, shared.size());
        assertEquals(normalised, shared.get(0).getFlightNumber());
        assertEquals(Integer.valueOf(2), shared.get(0).getNumberOfTravellersOnFLight());
        assertTrue(shared.get(0).getTripIds().containsAll(Arrays.asList(first.getTrip_id(), second.getTrip_id())));
        // With 2 as the threshold, the same two-traveller flight is left out, so a flight must
        // have more travellers than the given number to be returned.
        assertTrue(flightStatistics.findFlightsWithMultipleTravellers(new FindFlightsWithMultipleTravellersRequest(
                new GregorianCalendar(2041, Calendar.MARCH, 4), new GregorianCalendar(2041, Calendar.MARCH, 5), companies, 2))
                .getFlightWithMultipleTravellers().isEmpty());

        // The lookup takes the normalised flight number and the exact departure. Names come back
        // as first name and surname joined by a space.
        List<TravellerOnSameFlight> onBoard = flightStatistics.findTravellersOnAFlight(
                new FindTravellersOnAFlightRequest(normalised, departure, Arrays.asList(company.getUrl()))).getTravellers();
        assertEquals(2, onBoard.size());
        // The test does not assert the order of the results, only that both names are present.
        assertTrue(Arrays.asList("Ann Lee", "Bob Lee").containsAll(Arrays.asList(onBoard.get(0).getTravellerName(), onBoard.get(1).getTravellerName())));
    }

    private void rent(Trip trip, Merchants supplier, String price, Integer supplierType) {
        Reservation reservation = new Reservation();
        reservation.setTrip_id(trip.getTrip_id());
        ResStatusTable status = new ResStatusTable();
        em.persist(status);
        // If the new status reports a resStatus of 2, another fresh status is persisted and used
        // instead, so the rental does not take that first row.
        if (status.getResStatus() == 2) {
            em.persist(status = new ResStatusTable());
        }
        Carrental rental = new Carrental();
        rental.setReservation(reservation);
        rental.setCarSupplier(supplier);
        rental.setRentalPrice(new java.math.BigDecimal(price));
        // The supplier type is passed through as given; the breakdown test uses null for three
        // rentals and 1 for one.
        rental.setCarsuppliertype(supplierType);
        // Creation and start share one fixed timestamp, which falls inside the month that the
        // breakdown test queries.
        rental.setCreated(Timestamp.valueOf("2041-05-06 10:00:00"));
        rental.setFromDate(rental.getCreated());
        // The reservation number is built from the price, e.g. "R100.00", which keeps it distinct
        // across this test's four rentals.
        rental.setReservationnumber("R" + price);
        rental.setStatus(status);
        em.persist(rental);
    }

    @Test
    public void carSpendIsBrokenDownBySupplierLargestFirstWithTheRestAsOther() throws Exception {
        Merchants company = new Merchants();
        company.setUrl("http://company/" + unique());
        Merchants avis = new Merchants();
        avis.setCompany_name("Avis " + unique());
        Merchants hertz = new Merchants();
        hertz.setCompany_name("Hertz " + unique());
        tx.begin();
        em.persist(company);
        em.persist(avis);
        em.persist(hertz);
        Trip trip = new Trip();
        trip.setCompany(company);
        em.persist(trip);
        rent(trip, avis, "100.00", null);
        rent(trip, avis, "150.00", null);
        rent(trip, hertz, "500.00", null);
        rent(trip, hertz, "900.00", 1);
        tx.commit();

        // With a top count of 1, the supplier renting at 500.00 leads the breakdown. The other
        // supplier's 100.00 and 150.00 fold into "Other" as 2 transactions totalling 250. The
        // 900.00 rental with supplier type 1 is counted in neither row.
        List<ServiceProviderBreakdown> breakdown = serviceProviderStatistics.determineServiceProviderTransactionalSpendBreakdown(
                new DetermineServiceProviderBreakdownRequest(new GregorianCalendar(2041, Calendar.MAY, 1), new GregorianCalendar(2041, Calendar.MAY, 31),
                        Arrays.asList(URI.create(company.getUrl())), Arrays.asList(ServiceClassifier.car), 1)).getServiceProviderBreakdownList();
        assertEquals(2, breakdown.size());
        assertEquals(hertz.getCompany_name(), breakdown.get(0).getServiceProvider().getName());
        assertEquals(Integer.valueOf(1), breakdown.get(0).getTotalTransactions());
        // compareTo ignores scale, so 500 matches the summed spend whatever scale the sum carries.
        assertEquals(0, new java.math.BigDecimal("500").compareTo(breakdown.get(0).getTotalSpend()));
        assertEquals("Other", breakdown.get(1).getServiceProvider().getName());
        assertEquals(Integer.valueOf(2), breakdown.get(1).getTotalTransactions());
        assertEquals(0, new java.math.BigDecimal("250").compareTo(breakdown.get(1).getTotalSpend()));
    }
}
