/*
 * Runs against the deployed application and checks two behaviours: fare rules kept per airline and
 * seat class, and benchmark fares built for a booking confirmation. The first test stores rules
 * for two seat classes. It then checks that setting a class again moves its modification time
 * forward and keeps one row per class, and that an unset class or an unknown airline is refused.
 * The second test stores a quote response whose cheapest quote carries a flight, links that quote
 * to a booking with two fares, and runs the benchmark. It also runs the benchmark for a booking
 * with no quotes.
 */
package session.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.datatype.DatatypeFactory;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.persistence.PersistQuoteRequest;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import entity.PricingSource;
import entity.SupplierBookingConfirmation;
import entity.flight.Airlines;
import entity.flight.FlightFare;
import entity.persistence.quote.Quote;
import session.service.flight.FlightServiceLocal;
import session.service.flight.fare.rules.FareRules;
import session.service.flight.fare.rules.FareRulesManager;
import session.service.flight.fare.rules.GetFareRulesRequest;
import session.service.flight.fare.rules.MissingInformationException;
import session.service.flight.fare.rules.SetFareRulesRequest;
import session.service.flight.fare.rules.UnknownFareRulesException;

/**
 * The fare rules kept for an airline's seat classes, and the benchmark fares built for a booking.
 */
@RunWith(Arquillian.class)
public class FareRulesAndBenchmarksTest {

    /**
     * The archive is read from target/travel.war relative to the working directory, so it must
     * already be built when the tests start.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @EJB
    FareRulesManager fareRules;
    @Inject
    QuoteManager quotes;
    @Inject
    BenchmarkService benchmarks;
    @Inject
    FlightServiceLocal flights;
    @PersistenceContext
    EntityManager em;
    @Resource
    UserTransaction tx;

    /**
     * JUnit makes a new instance for each test method, so each test gets its own eight-character
     * key and its codes and URIs do not match rows left by other runs.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    @Test
    public void fareRulesAreKeptForEachSeatClassOfAKnownAirlineAndReplacedWhenSetAgain() throws Exception {
        // A one-letter prefix plus five upper-cased key characters gives a six-character code, for
        // example key "3fa85f64" gives "F3FA85".
        String code = "F" + key.substring(0, 5).toUpperCase();
        // The airline is committed before the manager is called, because the test expects setting
        // rules for an airline that was never stored to fail.
        tx.begin();
        persistAirline(code);
        tx.commit();

        fareRules.setFareRules(new SetFareRulesRequest(code, "Y", new FareRules()));
        fareRules.setFareRules(new SetFareRulesRequest(code, "C", new FareRules()));
        // The Y timestamp is captured so it can be compared after Y is set a second time.
        Date economySet = fareRules.getFareRules(new GetFareRulesRequest(code, "Y")).getLastModified();
        assertNotNull(fareRules.getFareRules(new GetFareRulesRequest(code, "C")).getFareRules());
        // Waiting five milliseconds makes the second timestamp strictly later; if the clock
        // returned the same value, the after() check would fail.
        Thread.sleep(5);
        fareRules.setFareRules(new SetFareRulesRequest(code, "Y", new FareRules()));
        assertTrue(fareRules.getFareRules(new GetFareRulesRequest(code, "Y")).getLastModified().after(economySet));
        // A JPQL count returns a Long, hence 2L; two rows for Y and C show that setting Y again
        // replaced its row rather than adding one.
        assertEquals(2L, em.createQuery("select count(o) from AirlineFareRules o where o.airlineIataCode = ?1").setParameter(1, code).getSingleResult());
        try {
            fareRules.getFareRules(new GetFareRulesRequest(code, "F"));
            fail("rules of a seat class never set found");
        } catch (UnknownFareRulesException expected) {
        }
        try {
            // Prefixing X gives a code with no stored airline.
            fareRules.setFareRules(new SetFareRulesRequest("X" + code, "Y", new FareRules()));
            fail("rules set for an unknown airline");
        } catch (MissingInformationException expected) {
        }
    }

    @Test
    public void eachFareOfABookingGetsTheCheapestQuoteAsItsCheapestFareWithItsSectors() throws Exception {
        String code = "B" + key.substring(0, 5).toUpperCase();
        tx.begin();
        persistAirline(code);
        // The airports D+code and A+code match the from and to IATA codes that flight(code) puts
        // on the quoted flight.
        for (String prefix : new String[] {"D", "A"}) {
            entity.flight.Airport airport = new entity.flight.Airport();
            airport.setAirportCode(prefix + code);
            em.persist(airport);
        }
        tx.commit();
        QuoteResponse response = new QuoteResponse();
        response.setUri("urn:quotes:bench" + key);
        // The cheap quote gets two fixed costs, 100.00 and 250.50, and the fares are later
        // expected to total 100.00 + 250.50 = 350.50.
        response.getQuote().add(quote("cheap", "100.00", "250.50"));
        // Only the cheap quote carries a flight service, which is where the sector numbered
        // code+"7" comes from.
        response.getQuote().get(0).getService().add(new ObjectFactory().createQuoteService(flight(code)));
        response.getQuote().add(quote("dear", "900.00"));
        response.getCheapest().add(response.getQuote().get(0));
        PersistQuoteRequest request = new PersistQuoteRequest();
        request.setQuoteResponse(response);
        quotes.persistQuote(request);
        tx.begin();
        SupplierBookingConfirmation confirmation = new SupplierBookingConfirmation();
        confirmation.setUri("urn:booking:bench" + key);
        // The quote is found by the URI that quote() gives it, "urn:quote:cheap" plus the key.
        confirmation.getQuotes().add(em.find(Quote.class, "urn:quote:cheap" + key));
        confirmation.getFlights().add(new FlightFare());
        confirmation.getFlights().add(new FlightFare());
        em.persist(confirmation);
        // A booking with a fare but no quotes, used to check that no cheapest fare is set when
        // there is nothing to pick from.
        SupplierBookingConfirmation unquoted = new SupplierBookingConfirmation();
        unquoted.setUri("urn:booking:unquoted" + key);
        unquoted.getFlights().add(new FlightFare());
        em.persist(unquoted);
        tx.commit();

        benchmarks.calculateBenchmarkForBookingConfirmation(confirmation);
        benchmarks.calculateBenchmarkForBookingConfirmation(unquoted);

        // Each fare is reloaded by id so the test reads what the benchmark stored.
        FlightFare first = em.find(FlightFare.class, confirmation.getFlights().get(0).getFlightFareId()).getCheapestFare();
        FlightFare second = em.find(FlightFare.class, confirmation.getFlights().get(1).getFlightFareId()).getCheapestFare();
        // compareTo is used because BigDecimal.equals also compares scale, so 350.5 would not
        // equal 350.50.
        assertEquals(0, new BigDecimal("350.50").compareTo(first.getTotalFare()));
        assertEquals(PricingSource.PUBLIC, first.getPricingSource());
        assertEquals(code + "7", flights.getAllFlightSectorsForAFlightFare(first.getFlightFareId()).get(0).getFlightNumber());
        assertEquals(0, new BigDecimal("350.50").compareTo(second.getTotalFare()));
        // Each booked fare must get its own cheapest-fare row, not one shared between them.
        assertNotEquals(first.getFlightFareId(), second.getFlightFareId());
        assertNull(em.find(FlightFare.class, unquoted.getFlights().get(0).getFlightFareId()).getCheapestFare());
    }

    /**
     * Persists with no transaction of its own, so callers open one first; the code is both part of
     * the name and the flight designator.
     */
    private void persistAirline(String code) {
        Airlines airline = new Airlines();
        airline.setName(code + " Air");
        airline.setFlight_designator(code);
        em.persist(airline);
    }

    /**
     * Builds a two-hour flight numbered code+"7" from D+code to A+code, whose service provider
     * carries code as its IATA-scheme identifier.
     */
    private static Flight flight(String code) throws Exception {
        Flight flight = new Flight();
        flight.setNumber(code + "7");
        Airport from = new Airport();
        from.setIataCode("D" + code);
        flight.setFrom(from);
        Airport to = new Airport();
        to.setIataCode("A" + code);
        flight.setTo(to);
        IndustryIdentifier identifier = new IndustryIdentifier();
        identifier.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
        identifier.setIdentifier(code);
        flight.setServiceProvider(new ServiceProvider());
        flight.getServiceProvider().getIndustryIdentifier().add(identifier);
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        timeFrame.setCommence(time("2032-06-01T08:00:00Z"));
        timeFrame.setComplete(time("2032-06-01T10:00:00Z"));
        flight.setTimeFrame(timeFrame);
        return flight;
    }

    /**
     * newXMLGregorianCalendar parses the XML Schema lexical form; DatatypeFactory.newInstance can
     * throw a checked exception, hence throws Exception.
     */
    private static DateTimePoint time(String dateTime) throws Exception {
        DateTimePoint point = new DateTimePoint();
        point.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(dateTime));
        return point;
    }

    /**
     * Id and URI both end in the key; each amount becomes one fixed cost, so a call with no
     * amounts gives a quote with no costs.
     */
    private com.dortanex.transit._2008a.availability.Quote quote(String name, String... amounts) {
        com.dortanex.transit._2008a.availability.Quote quote = new com.dortanex.transit._2008a.availability.Quote();
        quote.setId(name + key);
        quote.setUri("urn:quote:" + name + key);
        for (String amount : amounts) {
            Cost cost = new Cost();
            cost.setAmount(new BigDecimal(amount));
            FixedCost fixedCost = new FixedCost();
            fixedCost.setCost(cost);
            quote.getCostComponent().add(fixedCost);
        }
        return quote;
    }
}
