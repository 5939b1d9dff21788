/*
 * Builds airports, a fare and its sectors directly with JPA, then triggers emission work in two
 * ways: firing a CDI BookingModified event and calling CarbonEmissionUtility. Results are read
 * back from the stored entities and from three report value producers. Trip events are raised
 * through TripItineraryEventHelper and checked on the RecordingTripObserver found under the
 * TripObserver registration of the OSGi BundleContext. Seed rows are committed before anything is
 * triggered, and the entity manager is cleared before results are read, so assertions see stored
 * values rather than cached objects.
 */
package com.dortanex.osgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.enterprise.event.Event;
import javax.inject.Inject;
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

import com.dortanex.carbonEmissions.CalculateFlightFareCarbonEmissionsRequest;
import com.dortanex.carbonEmissions.CarbonEmissionUtility;
import com.dortanex.carbonEmissions.entity.CarbonEmissionDerivedValues;
import com.dortanex.carbonEmissions.events.BookingModified;
import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;
import com.dortanex.reporting.simple.plugin.ReportValueProducer;
import com.dortanex.reporting.simple.plugin.ValueProducerName;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2014a.trip.events.TripCreated;
import com.dortanex.transit._2014a.trip.events.TripFinalised;
import com.dortanex.transit._2014a.trip.events.service.soap.TripObserver;
import com.dortanex.trip.itinerary.event.TripItineraryEventHelper;
import com.dortanex.trip.itinerary.event.UnknownTripException;

import entity.Merchants;
import entity.ResStatusTable;
import entity.Trip;
import entity.flight.Airport;
import entity.flight.FlightFare;
import entity.flight.FlightSector;
import stubs.osgi.RecordingTripObserver;

/**
 * Carbon-emission figures and itinerary events, reached through the program's own beans and
 * answered by the calculator and trip observer stand-ins of the embedded OSGi framework.
 */
@RunWith(Arquillian.class)
public class CarbonAndItineraryBrokersTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Resource
    private UserTransaction transaction;

    @Inject
    private Event<BookingModified> bookingModified;

    @Inject
    private CarbonEmissionUtility carbonEmissions;

    @Inject
    @ValueProducerName("com.dortanex.fare.distanceWB")
    private ReportValueProducer fareDistance;

    @Inject
    @ValueProducerName("com.dortanex.fare.countSectorsWB")
    private ReportValueProducer sectorsCount;

    @Inject
    @ValueProducerName("com.dortanex.fare.carbonEmissionsWB")
    private ReportValueProducer fareCarbonEmissions;

    @Inject
    private TripItineraryEventHelper tripItineraryEventHelper;

    @Inject
    private BundleContext bundleContext;

    /** Johannesburg to Durban, 478.6 km, and Johannesburg to London, 9074.8 km. */
    private static final double SHORT_KM = 478.60, LONG_KM = 9074.84;

    @Test
    public void bookingModifiedStoresTheEmissionsOfTheSectorAndTheFareAndReportsReadThem() throws Exception {
        // airport() begins and commits its own transaction, so every airport is created before the
        // fare transaction opens. A UserTransaction cannot be begun twice.
        String johannesburg = airport(-26.1392, 28.2460), durban = airport(-29.6144, 31.1197), london = airport(51.4700, -0.4543);
        transaction.begin();
        FlightFare fare = fare();
        // One fare with two sectors: an economy flight to Durban and a business flight to London.
        FlightSector toDurban = sector(fare, johannesburg, durban, IndustrySeatClass.ECONOMY);
        sector(fare, johannesburg, london, IndustrySeatClass.BUSINESS);
        transaction.commit();

        transaction.begin();
        // The event names only the Durban sector and the fare. The assertions below show that the
        // fare's derived values still cover both sectors.
        bookingModified.fire(new BookingModified(toDurban.getFlightId(), fare.getFlightFareId()));
        transaction.commit();

        // Clearing forces the finds below to reload from the database.
        entityManager.clear();
        // Expected sector emission: 478.60 × 0.15 = 71.79 kg, within 0.1.
        assertEquals(SHORT_KM * 0.15, entityManager.find(FlightSector.class, toDurban.getFlightId()).getCarbonEmission().getCarbonEmissionsInKG(), 0.1);
        CarbonEmissionDerivedValues derived = entityManager.find(FlightFare.class, fare.getFlightFareId()).getCarbonEmissionDerivedValues();
        assertEquals(Integer.valueOf(2), derived.getTotalSectorsFlown());
        assertEquals(Integer.valueOf(1), derived.getShortHaulSectorsFlown());
        assertEquals(Integer.valueOf(0), derived.getMediumHaulSectorsFlown());
        assertEquals(Integer.valueOf(1), derived.getLongHaulSectorsFlown());
        // 478.60 + 9074.84 = 9553.44 km in total.
        assertEquals(SHORT_KM + LONG_KM, derived.getTotalDistanceFlown(), 0.1);
        // 71.79 + 9074.84 × 0.11 × 2.9 = 71.79 + 2894.87 = 2966.66 kg.
        assertEquals(SHORT_KM * 0.15 + LONG_KM * 0.11 * 2.9, derived.getCarbonEmissionsInKG(), 0.1);

        // The map is reused and grows, so sectorsCount also receives flightFareId, and
        // fareCarbonEmissions receives every key added before it. Producers return strings, which
        // are parsed before comparison.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("flightFareId", fare.getFlightFareId());
        assertEquals(SHORT_KM + LONG_KM, Double.parseDouble(fareDistance.produceValue(parameters)), 0.1);
        parameters.put("filterDistanceClassification", "long");
        assertEquals("1", sectorsCount.produceValue(parameters));
        parameters.put("forcingFactor", "2");
        // A forcing factor of 2 doubles the fare total: 2 × 2966.66 = 5933.33, within 0.2.
        assertEquals(2 * (SHORT_KM * 0.15 + LONG_KM * 0.11 * 2.9), Double.parseDouble(fareCarbonEmissions.produceValue(parameters)), 0.2);
    }

    @Test
    public void emissionsOfAFlightFromAnAirportWithoutPositionAreRefused() throws Exception {
        // The second airport has null latitude and longitude.
        String johannesburg = airport(-26.1392, 28.2460), unplaced = airport(null, null);
        transaction.begin();
        FlightFare fare = fare();
        sector(fare, johannesburg, unplaced, IndustrySeatClass.ECONOMY);
        transaction.commit();
        try {
            // The request's second argument is null. The missing coordinates must surface as
            // InsufficientInformation rather than a figure.
            carbonEmissions.calculateFlightFareCarbonEmissions(new CalculateFlightFareCarbonEmissionsRequest(fare.getFlightFareId(), null));
            fail("emissions of a flight to an airport without position were calculated");
        } catch (InsufficientInformation expected) {
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("flightFareId", fare.getFlightFareId());
        // For this fare the distance producer returns null instead of a number.
        assertNull(fareDistance.produceValue(parameters));
    }

    @Test
    public void emissionsOfAFareWithoutSectorsAreZero() throws Exception {
        transaction.begin();
        FlightFare fare = fare();
        // The fare is still managed, so this change is written at commit and the stored fare has a
        // null ticketed value.
        fare.setTicketed(null);
        transaction.commit();
        // A fare with no sectors must give exactly zero, hence the 0.0 tolerance.
        assertEquals(0.0, carbonEmissions.calculateFlightFareCarbonEmissions(new CalculateFlightFareCarbonEmissionsRequest(fare.getFlightFareId(), null)).getCarbonEmissionsInKg(), 0.0);
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("flightFareId", fare.getFlightFareId());
        // The distance comes back as the string "0.0" and the count as "0", even with a
        // flown-status filter.
        assertEquals("0.0", fareDistance.produceValue(parameters));
        parameters.put("filterFlownStatus", "flown");
        assertEquals("0", sectorsCount.produceValue(parameters));
    }

    @Test
    public void tripEventsReachTheItineraryObserverAndUnknownTripsAreRefused() throws Exception {
        transaction.begin();
        Merchants company = new Merchants();
        company.setCompany_name("Company " + UUID.randomUUID());
        company.setUrl("urn:company:" + UUID.randomUUID());
        // The company and trip are committed together before any event is raised, because the
        // helper looks the trip up by id.
        entityManager.persist(company);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTravel_order_num("ORD-" + UUID.randomUUID().toString().substring(0, 8));
        Timestamp now = new Timestamp(System.currentTimeMillis());
        trip.setCreated(now);
        trip.setStart_date(now);
        trip.setEnd_date(now);
        entityManager.persist(trip);
        transaction.commit();

        tripItineraryEventHelper.raiseTripCreatedEvent(trip.getTrip_id());
        tripItineraryEventHelper.raiseTripFinalisedEvent(trip.getTrip_id());

        // The cast assumes the registered TripObserver is a RecordingTripObserver. Any other
        // implementation throws ClassCastException here.
        RecordingTripObserver observer = (RecordingTripObserver) bundleContext.getService(bundleContext.getServiceReference(TripObserver.class.getName()));
        // The observer may hold events from other tests, so only events whose internal trip id
        // string equals this trip's id are kept. Events of any other type map to null and are
        // dropped.
        List<Object> received = observer.getEvents().stream().filter(event -> String.valueOf(trip.getTrip_id()).equals(
                event instanceof TripCreated ? ((TripCreated) event).getInternalTripId().getId()
                        : event instanceof TripFinalised ? ((TripFinalised) event).getInternalTripId().getId() : null))
                .collect(Collectors.toList());
        // Exactly two matching events must arrive, created then finalised, because the casts below
        // depend on that order.
        assertEquals(2, received.size());
        assertEquals(company.getUrl(), ((TripCreated) received.get(0)).getOrder().getCompany());
        assertEquals(trip.getTravel_order_num(), ((TripFinalised) received.get(1)).getOrder().getOrderNumber());
        try {
            // No trip has id -1, so the helper must refuse with UnknownTripException instead of
            // raising an event.
            tripItineraryEventHelper.raiseTripCreatedEvent(-1L);
            fail("an event was raised for an unknown trip");
        } catch (UnknownTripException expected) {
        }
    }

    /**
     * The code is "T" plus 7 UUID characters, 8 in all, and serves as the key that sector() finds
     * airports by. This method runs its own transaction, so it must not be called while one is
     * open.
     */
    private String airport(Double latitude, Double longitude) throws Exception {
        Airport airport = new Airport();
        airport.setAirportCode("T" + UUID.randomUUID().toString().substring(0, 7));
        airport.setLatitude(latitude);
        airport.setLongitude(longitude);
        transaction.begin();
        entityManager.persist(airport);
        transaction.commit();
        return airport.getAirportCode();
    }

    /** A ticketed fare of status 1 (confirmed), whose figures the reports count as they are. */
    private FlightFare fare() {
        // "on conflict do nothing" makes the insert a no-op when the status row already exists, so
        // every call and rerun succeeds. executeUpdate needs an active transaction, so callers
        // must have begun one. The fare is persisted but committed only when the caller commits.
        entityManager.createNativeQuery("insert into resstatustable (resstatus, description, type) values (1, 'confirmed', 'active') on conflict do nothing").executeUpdate();
        FlightFare fare = new FlightFare();
        fare.setStatus(entityManager.find(ResStatusTable.class, 1));
        fare.setTicketed(1);
        fare.setCreated(new Timestamp(System.currentTimeMillis()));
        entityManager.persist(fare);
        return fare;
    }

    /**
     * Both airport codes must already be stored, because find returns null for an unknown code.
     * The sector is persisted in the caller's open transaction.
     */
    private FlightSector sector(FlightFare fare, String from, String to, IndustrySeatClass seatClass) {
        FlightSector sector = new FlightSector();
        sector.setFare(fare);
        sector.setDepartureAirport(entityManager.find(Airport.class, from));
        sector.setArrivalAirport(entityManager.find(Airport.class, to));
        sector.setIndustrySeatClass(seatClass);
        entityManager.persist(sector);
        return sector;
    }
}
