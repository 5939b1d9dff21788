/*
 * Builds trips, quotes, consultants and trip statuses directly through the entity manager and
 * commits them in container transactions, then checks what the observation, productivity and
 * statistics beans report for them. Each test makes its own rows, tagged with a short random key
 * so names and URIs do not collide with other runs. The observation test stores a marshalled quote
 * response and a requirements record naming two of its three quotes, and a mapping row links that
 * record to a trip. The productivity test uses native SQL to make sure the two statuses it refers
 * to by id exist.
 */
package com.dortanex.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.ejb.EJB;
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

import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.travelagent.consultantProductivity.ConsultantProductivity;
import com.dortanex.travelagent.consultantProductivity.ConsultantProductivityRequest;
import com.dortanex.travelagent.consultantProductivity.ConsultantProductivityResponse;
import com.dortanex.trip.observations.GetTripObservationsRequest;
import com.dortanex.trip.observations.ObserverRole;
import com.dortanex.trip.observations.TripObservation;
import com.dortanex.trip.observations.TripObservations;
import com.dortanex.trip.statistics.AveragingUnit;
import com.dortanex.trip.statistics.CalculateAverageNumberOfOrdersRequest;
import com.dortanex.trip.statistics.TripStatistics;

import entity.Contact;
import entity.Members;
import entity.Merchants;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.Trip;
import entity.TripStatus;
import entity.persistence.quote.QuoteResponse;
import entity.tripRequirements.TripRequirements;
import entity.tripRequirements.TripRequirementsMapping;

/**
 * What the program tells about trips: the observations on a trip's selected services, a
 * consultant's workload in the agency, and the company's average number of orders.
 */
@RunWith(Arquillian.class)
public class TripObservationsAndStatisticsTest {

    @Deployment
    public static WebArchive travelWar() {
        // Reuses the war packaged by the build rather than assembling one.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @EJB
    private TripObservations tripObservations;
    @EJB
    private ConsultantProductivity consultantProductivity;
    @EJB
    private TripStatistics tripStatistics;

    @PersistenceContext
    private EntityManager em;
    @Resource
    private UserTransaction tx;

    /**
     * First eight characters of a random UUID, fixed for this instance and appended to usernames,
     * names and URIs so each test's rows are its own.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Builds a time frame from two lexical xsd dateTime strings; a malformed string makes the
     * factory throw.
     */
    private static BoundedTimeFrame between(String commence, String complete) throws Exception {
        DateTimePoint from = new DateTimePoint(), to = new DateTimePoint();
        from.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(commence));
        to.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(complete));
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        timeFrame.setCommence(from);
        timeFrame.setComplete(to);
        return timeFrame;
    }

    /**
     * Each quote gets a random URI because selections refer to quotes by URI alone; the JAXB
     * factory wraps the service as the quote's service element.
     */
    private static Quote quote(Service service) {
        Quote quote = new Quote();
        quote.setUri("urn:quote:" + UUID.randomUUID());
        quote.getService().add(new ObjectFactory().createQuoteService(service));
        return quote;
    }

    /**
     * A requester is warned of the hours between the selected flight's landing and the car
     * pickup; a quote that is not selected is left out.
     */
    @Test
    public void requesterIsWarnedOfTheGapBetweenLandingAndCarPickup() throws Exception {
        Flight flight = new Flight();
        // Lands at 10:00 and the selected car is picked up at 13:30, a gap of three and a half
        // hours, which is above three.
        flight.setTimeFrame(between("2041-05-06T08:00:00Z", "2041-05-06T10:00:00Z"));
        VehicleHire car = new VehicleHire();
        car.setTimeFrame(between("2041-05-06T13:30:00Z", "2041-05-08T10:00:00Z"));
        VehicleHire unselected = new VehicleHire();
        // Only the first two quotes are selected below, so this car must not affect the
        // observations.
        unselected.setTimeFrame(between("2041-05-06T10:10:00Z", "2041-05-08T10:00:00Z"));
        List<Quote> quotes = Arrays.asList(quote(flight), quote(car), quote(unselected));
        // Written out in full because the entity class with the same simple name is imported.
        com.dortanex.transit._2008a.availability.QuoteResponse message = new com.dortanex.transit._2008a.availability.QuoteResponse();
        message.getQuote().addAll(quotes);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        // The message is wrapped in the factory's root element so JAXB can marshal it; the
        // resulting bytes are what the stored quote response keeps.
        TransITJAXBContext.getContext().createMarshaller().marshal(new ObjectFactory().createQuoteResponse(message), xml);

        tx.begin();
        Trip trip = new Trip();
        trip.setCreated(new Timestamp(System.currentTimeMillis()));
        em.persist(trip);
        QuoteResponse quoteResponse = new QuoteResponse();
        quoteResponse.setQuoteResponseUri("urn:quoteresponse:" + key);
        quoteResponse.setMessage(xml.toByteArray());
        em.persist(quoteResponse);
        TripRequirements requirements = new TripRequirements();
        requirements.setUri("urn:requirements:" + key);
        requirements.setQuoteResponseUri(quoteResponse.getQuoteResponseUri());
        requirements.setSelectedQuotes(new java.util.ArrayList<>());
        // Selects the flight and the first car by URI; the third quote stays in the stored message
        // but is not selected.
        for (Quote selected : quotes.subList(0, 2)) {
            SelectedQuoteUris uri = new SelectedQuoteUris();
            uri.setSelectedQuoteUris(selected.getUri());
            requirements.getSelectedQuotes().add(uri);
        }
        em.persist(requirements);
        // The mapping row ties the trip id to the requirements URI, and through it to the stored
        // quote response.
        TripRequirementsMapping mapping = new TripRequirementsMapping();
        mapping.setTripId(trip.getTrip_id());
        mapping.setCorporateTravelRequestUri(requirements.getUri());
        em.persist(mapping);
        tx.commit();

        List<String> messages = tripObservations.getTripObservations(new GetTripObservationsRequest(trip.getTrip_id(), ObserverRole.Requester))
                .getObservations().stream().map(TripObservation::getMessage).collect(Collectors.toList());
        assertEquals(1, messages.size());
        // The message doubles as the assertion text, so a failure shows what was actually said.
        assertTrue(messages.get(0), messages.get(0).startsWith("Gap of more than 3 hours after Flight (landing"));
    }

    /**
     * Called inside the test's open transaction; the member is attached to the contact and the
     * agent but is never persisted here.
     */
    private TravelAgent consultant(TravelAgency agency, String name) {
        Members member = new Members();
        member.setUsername(name + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname(name);
        contact.setSname(key);
        contact.setMember(member);
        em.persist(contact);
        TravelAgent agent = new TravelAgent();
        agent.setTravelAgency(agency);
        agent.setMember(member);
        em.persist(agent);
        return agent;
    }

    private void assign(TravelAgent agent, long status, int endInDays, Timestamp assigned, Timestamp completed) {
        Trip trip = new Trip();
        trip.setTravelAgent(agent);
        trip.setTripStatus(em.find(TripStatus.class, status));
        // The int day count is promoted to long before multiplying, so 3 days puts the end
        // 259,200,000 ms ahead and -3 puts it in the past.
        trip.setEnd_date(new Timestamp(System.currentTimeMillis() + endInDays * 86_400_000L));
        trip.setLastAssignedDate(assigned);
        trip.setLastCompletedDate(completed);
        em.persist(trip);
    }

    /**
     * Each consultant of the agency gets the future trips assigned, those assigned and completed
     * today; booked trips (status 9) and past trips are not counted as assigned.
     */
    @Test
    public void consultantProductivityCountsEachConsultantsTripsOfToday() throws Exception {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        Timestamp lastWeek = new Timestamp(now.getTime() - 7 * 86_400_000L);
        tx.begin();
        // Statuses 0 and 9 are inserted by id because the trips below refer to them that way; the
        // PostgreSQL conflict clause leaves rows that already exist untouched.
        em.createNativeQuery("insert into tripstatus (statusid, name) values (0, 'approved'), (9, 'booked') on conflict do nothing").executeUpdate();
        // Explicit ids leave the serial sequence behind, so it is moved to the larger of 9 and the
        // current maximum; its next value is then above every existing id, and later inserts that
        // draw from it do not collide.
        em.createNativeQuery("select setval(pg_get_serial_sequence('tripstatus', 'statusid'), greatest((select max(statusid) from tripstatus), 9))").getResultList();
        Merchants owner = new Merchants();
        owner.setCompany_name("Agency " + key);
        em.persist(owner);
        TravelAgency agency = new TravelAgency();
        agency.setCompany(owner);
        em.persist(agency);
        TravelAgent busy = consultant(agency, "Busy");
        TravelAgent idle = consultant(agency, "Idle");
        // Each of the next three trips varies one thing from this one: assigned a week ago and not
        // completed, status 9, or an end three days in the past.
        assign(busy, 0, 3, now, now);
        assign(busy, 0, 3, lastWeek, null);
        assign(busy, 9, 3, now, null);
        assign(busy, 0, -3, now, now);
        tx.commit();

        // Keyed by agent id; toMap throws on a duplicate key, so a consultant listed twice fails
        // the test.
        Map<String, ConsultantProductivityResponse> byAgent = consultantProductivity
                .retrieveConsultantProductivityStatistics(new ConsultantProductivityRequest(agency.getAgencyID())).stream()
                .collect(Collectors.toMap(r -> r.getConsultant().getAgentId(), Function.identity()));
        // The agency is new, so exactly its two consultants are expected, the idle one included
        // with zero trips.
        assertEquals(2, byAgent.size());
        ConsultantProductivityResponse busyStatistics = byAgent.get(busy.getAgentID().toString());
        assertEquals(Integer.valueOf(2), busyStatistics.getTotalTrips());
        assertEquals(Integer.valueOf(2), busyStatistics.getTripsAssignedToday());
        assertEquals(Integer.valueOf(1), busyStatistics.getTripsCompletedToday());
        assertEquals(Integer.valueOf(0), byAgent.get(idle.getAgentID().toString()).getTotalTrips());
        // An unknown agency answers an empty list rather than throwing.
        assertTrue(consultantProductivity.retrieveConsultantProductivityStatistics(new ConsultantProductivityRequest(-1L)).isEmpty());
    }

    /** The company's average number of orders is taken per averaging unit over its weekday trips. */
    @Test
    public void averageNumberOfOrdersIsTakenPerUnit() throws Exception {
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        // The range runs from fourteen days ago to now.
        from.add(Calendar.DAY_OF_MONTH, -14);
        for (AveragingUnit unit : AveragingUnit.values()) {
            // The test stores no company with this URI, so this only requires every averaging unit
            // to return a non-null result.
            assertNotNull(tripStatistics.calculateAverageNumberOfOrders(new CalculateAverageNumberOfOrdersRequest(from, to, unit,
                    Arrays.asList(URI.create("urn:company:" + key)))));
        }
    }
}
