/*
 * Arquillian tests that deploy the packaged web archive and check, inside the container, what the
 * program exposes. They check that five SOAP service interfaces are registered in the OSGi service
 * registry, and that an object sent to the event-sink queue comes back as a CDI event. They also
 * check that travel events can be logged and queried by trip, type and time window, and that the
 * flight classifier, flight-savings and carbon-emission beans give the expected answers. Each test
 * seeds its own rows through persist, which runs in a user transaction and commits before the bean
 * under test reads them. Random suffixes keep codes and URLs apart from rows left by earlier runs
 * on the same database.
 */
package com.dortanex.osgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.net.URI;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;
import javax.jms.JMSContext;
import javax.jms.Queue;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.dortanex.carbonEmissions.CalculateFlightFareCarbonEmissionsRequest;
import com.dortanex.carbonEmissions.CarbonEmissionUtility;
import com.dortanex.carbonEmissions.UnknownFlightFareException;
import com.dortanex.communication.gsm.events.ShortMessageEvent;
import com.dortanex.flights.reporting.savings.FlightSavings;
import com.dortanex.flights.reporting.savings.FlightSavingsRequest;
import com.dortanex.flights.reporting.savings.FlightSavingsResponse;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.logging.TravelEventLoggerRequest;
import com.dortanex.reporting.simple.plugin.InvalidParameterException;
import com.dortanex.reporting.simple.plugin.ReportValueProducer;
import com.dortanex.reporting.simple.plugin.ValueProducerName;
import com.dortanex.serviceprovider.directory.servicesoap.ServiceProviderDirectory;
import com.dortanex.transit._2008a.booking.BookingException;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.storesoap.BookingStore;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap.AccommodationManager;
import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;

import entity.Merchants;
import entity.Reservation;
import entity.TLEvent;
import entity.Trip;
import entity.flight.Airport;
import entity.flight.FlightFare;
import entity.flight.FlightSector;

/**
 * What the program publishes into OSGi, the JMS event sink, the travel event log and the flight
 * report values, as the container wires them.
 */
@RunWith(Arquillian.class)
public class EventsAndReportingTest {

    /**
     * Reuses the archive the build has already packaged instead of assembling one, so the relative
     * path must exist when the tests start.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    private BundleContext bundleContext;
    @Inject
    private JMSContext jms;
    /**
     * The JNDI name must match the queue that the event-sink message-driven bean listens on, or
     * the event in shortMessageFromOsgiIsFiredAsCdiEvent never arrives.
     */
    @Resource(lookup = "java:/queue/OSGIEventSinkMDB")
    private Queue eventSink;
    @Inject
    private TravelEventLogger travelEventLogger;
    /**
     * The qualifier picks, among the ReportValueProducer beans, the one registered under this
     * producer name.
     */
    @Inject
    @ValueProducerName("com.dortanex.flights.classifier")
    private ReportValueProducer flightClassifier;
    @Inject
    private FlightSavings flightSavings;
    @Inject
    private CarbonEmissionUtility carbonEmissions;

    /**
     * Container-managed persistence context paired with the bean-managed UserTransaction below, so
     * the test class controls when seeded rows are committed.
     */
    @PersistenceContext
    private EntityManager entityManager;
    @Resource
    private UserTransaction transaction;

    /**
     * The first eight characters of a random UUID string are hex digits before the first dash,
     * giving a short suffix that is unlikely to repeat across runs.
     */
    private static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Persists the entities in the order given and commits, so the rows are visible to beans that
     * read them in their own transactions. Callers list referenced entities before the ones that
     * point at them.
     */
    private void persist(Object... entities) throws Exception {
        transaction.begin();
        for (Object entity : entities) {
            entityManager.persist(entity);
        }
        transaction.commit();
    }

    @Test
    public void programServicesArePublishedIntoOsgi() {
        // For each interface, the reference is looked up by its fully qualified name. Its
        // service.pid must be that name plus ".ee", and getService must yield an instance.
        for (Class<?> type : Arrays.asList(Persistence.class, BookingStore.class, ServiceProviderDirectory.class,
                AccommodationManager.class, CredentialsManager.class)) {
            ServiceReference<?> reference = bundleContext.getServiceReference(type.getName());
            assertNotNull(type.getName() + " is not published", reference);
            assertEquals(type.getName() + ".ee", reference.getProperty("service.pid"));
            assertNotNull(bundleContext.getService(reference));
        }
    }

    /** Records the CDI events that the JMS event sink fires. */
    @ApplicationScoped
    public static class ShortMessageRecorder {
        /**
         * Static, so the test can await the same latch that the container-created observer counts
         * down. A count of one means the first ShortMessageEvent observed releases it.
         */
        static final CountDownLatch received = new CountDownLatch(1);

        void record(@Observes ShortMessageEvent event) {
            received.countDown();
        }
    }

    @Test
    public void shortMessageFromOsgiIsFiredAsCdiEvent() throws Exception {
        // The event goes through the JMSProducer overload for Serializable bodies, so it travels
        // as an object message that the sink turns back into a CDI event.
        jms.createProducer().send(eventSink, new ShortMessageEvent());
        // The message-driven bean handles the message asynchronously, so the test waits up to 20
        // seconds. await returns false on timeout, which fails the assertion.
        assertTrue("the event sink fired no event", ShortMessageRecorder.received.await(20, TimeUnit.SECONDS));
    }

    /**
     * Persists an empty trip only to obtain a generated trip id for the event log.
     */
    private Trip trip() throws Exception {
        Trip trip = new Trip();
        persist(trip);
        return trip;
    }

    @Test
    public void travelEventsAreStoredAndFoundByTripTypeAndTime() throws Exception {
        Long tripId = trip().getTrip_id();
        // The fourth argument is left null here and in logBookings.
        travelEventLogger.logEvent("QUOTED", "Quote accepted", tripId, null);

        // A booking response whose single confirmation is a failure naming one quote. The
        // assertion below expects it to be logged as type BOOKFAIL, with a message built from a
        // no-detail text plus the quote list in brackets.
        BookingException failure = new BookingException();
        failure.getBookedQuote().add("quote-1");
        BookingResponse bookingResponse = new BookingResponse();
        bookingResponse.getConfirmation().add(failure);
        travelEventLogger.logBookings(bookingResponse, tripId, null);

        // The window runs 3,600,000 ms, one hour, either side of now, which covers events logged a
        // moment earlier.
        Timestamp from = new Timestamp(System.currentTimeMillis() - 3_600_000);
        Timestamp to = new Timestamp(System.currentTimeMillis() + 3_600_000);
        TLEvent quoted = travelEventLogger.retrieveAllEventsForATimeFrameAndEventType(
                new TravelEventLoggerRequest(tripId, "QUOTED", from, to)).getAssignedToday();
        assertEquals("Quote accepted", quoted.getMessage());
        TLEvent failed = travelEventLogger.retrieveAllEventsForATimeFrameAndEventType(
                new TravelEventLoggerRequest(tripId, "BOOKFAIL", from, to)).getAssignedToday();
        assertEquals("No detail provided - quote(s) [quote-1]", failed.getMessage());
        // A type with no logged event for this trip yields null rather than an empty result.
        assertNull(travelEventLogger.retrieveAllEventsForATimeFrameAndEventType(
                new TravelEventLoggerRequest(tripId, "CARBOOK", from, to)));
    }

    /**
     * The code is "T" plus the eight-character suffix, nine characters in all, so each airport
     * created here has its own code.
     */
    private Airport airport(String country) {
        Airport airport = new Airport();
        airport.setAirportCode("T" + unique());
        airport.setCountryCode(country);
        return airport;
    }

    /**
     * Builds a one-sector fare from the first airport to the second. The airports and fare are
     * persisted before the sector that refers to them.
     */
    private FlightFare fareBetween(Airport from, Airport to) throws Exception {
        FlightFare fare = new FlightFare();
        FlightSector sector = new FlightSector();
        sector.setFare(fare);
        sector.setDepartureAirport(from);
        sector.setArrivalAirport(to);
        persist(from, to, fare, sector);
        return fare;
    }

    @Test
    public void flightFareIsClassifiedByTheCountriesOfItsAirports() throws Exception {
        Airport johannesburg = airport("ZA");
        Airport capeTown = airport("ZA");
        Airport windhoek = airport("NA");
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("originatingCountry", "ZA");
        parameters.put("flightFareId", fareBetween(johannesburg, capeTown).getFlightFareId());
        // Both airports lie in the originating country ZA, so the fare is "domestic".
        assertEquals("domestic", flightClassifier.produceValue(parameters));

        Airport durban = airport("ZA");
        // The same map is reused, and put replaces the fare id. The arrival airport is in NA,
        // which makes the fare "international".
        parameters.put("flightFareId", fareBetween(durban, windhoek).getFlightFareId());
        assertEquals("international", flightClassifier.produceValue(parameters));

        // Without originatingCountry the producer throws InvalidParameterException rather than
        // returning a default.
        parameters.remove("originatingCountry");
        try {
            flightClassifier.produceValue(parameters);
            fail("a fare was classified without its originating country");
        } catch (InvalidParameterException expected) {
        }
    }

    @Test
    public void flightSavingsAddUpTheCompanysTicketedFaresInThePeriod() throws Exception {
        // The company URL is unique per run, so the savings query below, filtered by company, sees
        // only the fares seeded here.
        Merchants company = new Merchants();
        company.setUrl("http://company/" + unique());
        Trip trip = new Trip();
        trip.setCompany(company);
        persist(company, trip);
        Reservation reservation = new Reservation();
        reservation.setTrip_id(trip.getTrip_id());
        // Ticketed fare: published 1000.00 against 800.00 paid, a saving of 200. The unticketed
        // fare would add 400 if it were counted.
        FlightFare ticketed = new FlightFare();
        ticketed.setReservation(reservation);
        ticketed.setPublishedFare(new BigDecimal("1000.00"));
        ticketed.setTotalFare(new BigDecimal("800.00"));
        ticketed.setTicketed(1);
        ticketed.setTicketedDate(new Timestamp(System.currentTimeMillis()));
        FlightFare unticketed = new FlightFare();
        unticketed.setReservation(reservation);
        unticketed.setPublishedFare(new BigDecimal("500.00"));
        unticketed.setTotalFare(new BigDecimal("100.00"));
        unticketed.setTicketed(0);
        unticketed.setTicketedDate(new Timestamp(System.currentTimeMillis()));
        // The reservation goes first because both fares refer to it.
        persist(reservation, ticketed, unticketed);

        // The period runs from yesterday to tomorrow, which covers the ticketed dates stamped with
        // the current time.
        Calendar start = new GregorianCalendar();
        start.add(Calendar.DATE, -1);
        Calendar end = new GregorianCalendar();
        end.add(Calendar.DATE, 1);
        List<URI> companies = Collections.singletonList(URI.create(company.getUrl()));
        FlightSavingsResponse savings = flightSavings.getFlightSavings(new FlightSavingsRequest(start, end, companies));
        // Only the ticketed fare counts: 1000.00 - 800.00 = 200. compareTo is used because
        // BigDecimal.equals would also compare scale, 200 against 200.00.
        assertEquals(0, new BigDecimal("200").compareTo(savings.getTotalSavings()));
    }

    @Test
    public void carbonEmissionsOfAnUnknownFareAreRefused() throws Exception {
        try {
            // No fare has id -1, so the utility throws UnknownFlightFareException instead of
            // returning an emission figure.
            carbonEmissions.calculateFlightFareCarbonEmissions(new CalculateFlightFareCarbonEmissionsRequest(-1L, null));
            fail("emissions of an unknown fare were calculated");
        } catch (UnknownFlightFareException expected) {
        }
    }
}
