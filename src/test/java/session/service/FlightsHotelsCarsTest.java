/*
 * Runs against the deployed application and checks the trip services for flight fares, hotel
 * bookings, car rentals, airport taxes and hotel line items. Each test instance draws a random key
 * and trip id, so the trip queries match only rows the test itself stored. Before each test,
 * reservation statuses 1 (active) and 2 (inactive, "cancelled") are seeded with PostgreSQL native
 * SQL. Fixtures are persisted and committed inside explicit user transactions before any service
 * is called. Results are then checked through the service return values or by reloading rows.
 */
package session.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import javax.annotation.Resource;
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

import entity.BookingEngine;
import entity.PaymentMechanism;
import entity.PaymentStatus;
import entity.ResStatusTable;
import entity.RendarelTaxCode;
import entity.RendarelTaxPeriod;
import entity.RendarelTaxRate;
import entity.Reservation;
import entity.TripTravellerMap;
import entity.accommodation.Accommodation;
import entity.accommodation.Hotel;
import entity.accommodation.MeansOfBookingHotel;
import entity.carRental.Carrental;
import entity.flight.FlightFare;
import entity.flight.FlightSector;
import dataTransferObject.accommodation.LineItemsDTO;
import session.service.flight.FindFlightFaresOnTripRequest;
import session.service.lineItems.CaptureLineItemsRequest;
import session.service.lineItems.LineItemService;
import session.service.flight.FindFlightSectorsOnTripRequest;
import session.service.flight.FlightServiceLocal;
import session.service.flight.UnknownFlightFareIdException;
import session.service.flight.delete.DeleteFlightRequest;
import session.service.flight.delete.FlightSectorDoesntExist;
import session.service.vehicleRental.cars.CarRentalServiceLocal;
import session.service.vehicleRental.cars.CarSupplierType;

/**
 * Flights, hotels and car rentals on a trip: found, filtered by status type and cancelled through
 * the services as the container wires them.
 */
@RunWith(Arquillian.class)
public class FlightsHotelsCarsTest {

    /**
     * Uses the same prebuilt archive path as the other integration tests.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    FlightServiceLocal flights;
    @Inject
    HotelServiceLocal hotels;
    @Inject
    CarRentalServiceLocal carRentals;
    @Inject
    RendarelTaxServiceLocal rendarelTaxes;
    @Inject
    LineItemService lineItems;
    @PersistenceContext
    EntityManager em;
    @Resource
    UserTransaction tx;

    private final String key = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Drawn from 1,000,000,000 up to Long.MAX_VALUE so that trip lookups are unlikely to collide
     * with ids stored by other tests or runs.
     */
    private final Long tripId = ThreadLocalRandom.current().nextLong(1_000_000_000L, Long.MAX_VALUE);

    /** Status 1 is active; status 2, the one the flight service cancels with, is "cancelled". */
    @Before
    public void reservationStatuses() throws Exception {
        tx.begin();
        // "on conflict do nothing" lets this insert run before every test without failing once
        // statuses 1 and 2 exist.
        em.createNativeQuery("insert into resstatustable (resstatus, description, type) values (1, 'confirmed', 'active'), (2, 'cancelled', 'inactive') on conflict do nothing").executeUpdate();
        // Moves the sequence to at least 100 so ids it hands out later cannot clash with the
        // hand-inserted 1 and 2; greatest() never moves it back. It is a select, so it runs with
        // getResultList rather than executeUpdate.
        em.createNativeQuery("select setval('resstatustable_ids', greatest(last_value, 100)) from resstatustable_ids").getResultList();
        tx.commit();
    }

    /**
     * Must be called inside an open transaction. The status is looked up by id, so it depends on
     * the rows seeded before each test.
     */
    private FlightFare fare(TripTravellerMap passenger, int status) {
        FlightFare fare = new FlightFare();
        fare.setPassenger(passenger);
        fare.setStatus(em.find(ResStatusTable.class, status));
        fare.setTicketed(0);
        fare.setCreated(new Timestamp(System.currentTimeMillis()));
        em.persist(fare);
        return fare;
    }

    /**
     * Keeps list order, so the assertions below also check the order in which fares come back.
     */
    private static List<Long> fareIds(List<FlightFare> fares) {
        return fares.stream().map(FlightFare::getFlightFareId).collect(Collectors.toList());
    }

    @Test
    public void flightFaresOnTripAreFoundFilteredAndCancelled() throws Exception {
        tx.begin();
        TripTravellerMap passenger = new TripTravellerMap();
        passenger.setTripId(tripId);
        em.persist(passenger);
        FlightFare active = fare(passenger, 1);
        FlightFare inactive = fare(passenger, 2);
        FlightSector sector = new FlightSector();
        sector.setFlightNumber("SA" + key);
        sector.setFare(active);
        em.persist(sector);
        tx.commit();

        // With no filter both fares come back in creation order; true keeps only the status-1 fare
        // and false only the status-2 fare.
        assertEquals(Arrays.asList(active.getFlightFareId(), inactive.getFlightFareId()),
                fareIds(flights.findAllFlightFaresOnATrip(new FindFlightFaresOnTripRequest(tripId)).getFlightFares()));
        assertEquals(Arrays.asList(active.getFlightFareId()),
                fareIds(flights.findAllFlightFaresOnATrip(new FindFlightFaresOnTripRequest(tripId, true)).getFlightFares()));
        assertEquals(Arrays.asList(inactive.getFlightFareId()),
                fareIds(flights.findAllFlightFaresOnATrip(new FindFlightFaresOnTripRequest(tripId, false)).getFlightFares()));
        assertEquals("SA" + key, flights.findAllFlightSectorsOnATrip(new FindFlightSectorsOnTripRequest(tripId)).getFlightSectors().get(0).getFlightNumber());
        assertEquals("SA" + key, flights.getFlightFareDetails(active.getFlightFareId()).getFlightSectors().get(0).getFlightNumber());

        // Cancelling sets status 2, after which the active-only query for the trip is empty.
        flights.cancelFlightFromTrip(active.getFlightFareId());
        assertEquals(Integer.valueOf(2), flights.getFlightFareFromId(active.getFlightFareId()).getStatus().getResStatus());
        assertTrue(flights.findAllFlightFaresOnATrip(new FindFlightFaresOnTripRequest(tripId, true)).getFlightFares().isEmpty());
    }

    @Test
    public void flightStatusSetsTicketedOnlyForStatusOneAndUnknownFaresAreRefused() throws Exception {
        tx.begin();
        TripTravellerMap passenger = new TripTravellerMap();
        passenger.setTripId(tripId);
        em.persist(passenger);
        FlightFare fare = fare(passenger, 2);
        tx.commit();

        // The update carries only the fare id and a status.
        FlightFare update = new FlightFare();
        update.setFlightFareId(fare.getFlightFareId());
        update.setStatus(new ResStatusTable(1));
        // Setting status 1 is expected to set ticketed to 1.
        flights.updateFlightStatus(update);
        assertEquals(Integer.valueOf(1), flights.getFlightFareFromId(fare.getFlightFareId()).getTicketed());
        update.setStatus(new ResStatusTable(2));
        // Setting status 2 afterwards changes the status but leaves ticketed at 1.
        flights.updateFlightStatus(update);
        FlightFare stored = flights.getFlightFareFromId(fare.getFlightFareId());
        assertEquals(Integer.valueOf(2), stored.getStatus().getResStatus());
        assertEquals(Integer.valueOf(1), stored.getTicketed());

        try {
            // Long.MAX_VALUE is used as a fare id that was never stored.
            flights.getFlightFareDetails(Long.MAX_VALUE);
            fail("unknown fare found");
        } catch (UnknownFlightFareIdException expected) {
        }
        try {
            // A delete request with no sector id must raise FlightSectorDoesntExist.
            flights.deleteFlightSectorFromTrip(new DeleteFlightRequest());
            fail("sector without id deleted");
        } catch (FlightSectorDoesntExist expected) {
        }
    }

    /**
     * Set by bookHotel so the tests can compare ids against what the hotel service returns.
     */
    private MeansOfBookingHotel means;
    private PaymentStatus unpaid;

    /**
     * Stores an engine, a payment status, a hotel and its means of booking, all with key-based
     * names, and commits them. It then books an accommodation that refers to the payment status
     * only by name and to the means of booking through a name-only engine with a null code. The
     * hotel test expects the service to resolve these to the stored rows. It returns the new
     * booking id.
     */
    private Long bookHotel() throws Exception {
        tx.begin();
        BookingEngine engine = new BookingEngine("Engine " + key);
        em.persist(engine);
        unpaid = new PaymentStatus();
        unpaid.setName("Unpaid " + key);
        em.persist(unpaid);
        Hotel hotel = new Hotel("Hotel " + key, "Harbour view");
        em.persist(hotel);
        means = new MeansOfBookingHotel(hotel, engine, "H" + key);
        em.persist(means);
        tx.commit();

        Reservation reservation = new Reservation();
        reservation.setTrip_id(tripId);
        PaymentStatus byName = new PaymentStatus();
        byName.setName(unpaid.getName());
        reservation.setPaymentStatus(byName);
        Accommodation accommodation = new Accommodation();
        accommodation.setReservation(reservation);
        accommodation.setReservationNumber("R" + key);
        accommodation.setMeansOfBookingHotel(new MeansOfBookingHotel(hotel, new BookingEngine(engine.getName()), null));
        accommodation.setResStatus(new ResStatusTable(1));
        accommodation.setTotalAfterTax(new BigDecimal("900.00"));
        return hotels.bookHotel(accommodation).getBookingId();
    }

    @Test
    public void hotelIsBookedFoundByTripAndCancelled() throws Exception {
        Long bookingId = bookHotel();

        List<Accommodation> onTrip = hotels.findAccommodationByTripId(tripId);
        assertEquals(1, onTrip.size());
        assertEquals(bookingId, onTrip.get(0).getBookingId());
        // Checks that the name-only references were resolved to the stored means of booking and
        // payment status.
        assertEquals(means.getMobId(), onTrip.get(0).getMeansOfBookingHotel().getMobId());
        assertEquals(unpaid.getStatusId(), onTrip.get(0).getReservation().getPaymentStatus().getStatusId());
        assertEquals(1, hotels.findAccommodationByTripId(tripId, true).size());
        assertTrue(hotels.findAccommodationByTripId(tripId, false).isEmpty());

        Accommodation cancel = new Accommodation();
        cancel.setBookingId(bookingId);
        // The cancel request carries only the booking id and a zero total; afterwards the booking
        // must read "cancelled" with a zero total.
        cancel.setTotalAfterTax(BigDecimal.ZERO);
        hotels.markAccommodationAsCancelled(cancel);
        Accommodation cancelled = hotels.findAccommodationByTripId(tripId).get(0);
        assertEquals("cancelled", cancelled.getResStatus().getDescription());
        assertEquals(0, cancelled.getTotalAfterTax().signum());
        assertTrue(hotels.findAccommodationByTripId(tripId, true).isEmpty());
    }

    /**
     * Persists inside the caller's transaction. A null supplier type marks a car rental and type 1
     * a transfer, going by the lookups asserted below.
     */
    private Carrental rental(Integer supplierType) {
        Reservation reservation = new Reservation();
        reservation.setTrip_id(tripId);
        Carrental rental = new Carrental();
        rental.setReservation(reservation);
        rental.setCarsuppliertype(supplierType);
        rental.setStatus(em.find(ResStatusTable.class, 1));
        rental.setRentalPrice(new BigDecimal("450.00"));
        rental.setReservationnumber("C" + key);
        rental.setFromDate(new Date());
        em.persist(rental);
        return rental;
    }

    @Test
    public void carRentalsAndTransfersOnTripAreFoundAndRentalCancelled() throws Exception {
        tx.begin();
        Carrental rental = rental(null);
        Carrental transfer = rental(1);
        tx.commit();

        // The plain trip lookup returns only the null-type rental, and the transfer lookup returns
        // only the type-1 row.
        assertEquals(rental.getRentalid(), carRentals.findCarRentalsByTripId(tripId).get(0).getRentalid());
        assertEquals(1, carRentals.findCarRentalsByTripId(tripId).size());
        assertEquals(Arrays.asList(transfer.getRentalid()),
                carRentals.findTransfersByTripId(tripId).stream().map(Carrental::getRentalid).collect(Collectors.toList()));
        assertEquals(rental.getRentalid(), carRentals.findCarRentalsByTripId(tripId, true, CarSupplierType.CAR_RENTAL).get(0).getRentalid());

        // Cancelling sets status "cancelled" and the price to zero; the unfiltered lookup still
        // returns the rental, but the active filter does not.
        carRentals.markCarHireAsCancelled(rental.getRentalid());
        Carrental cancelled = carRentals.getCarRentalDetailsByRentalId(rental.getRentalid());
        assertEquals("cancelled", cancelled.getStatus().getDescription());
        assertEquals(0, cancelled.getRentalPrice().signum());
        assertTrue(carRentals.findCarRentalsByTripId(tripId, true, CarSupplierType.CAR_RENTAL).isEmpty());
        assertEquals(1, carRentals.findCarRentalsByTripId(tripId).size());
    }

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Stores the current and the previous amount for one tax code in one period.
     */
    private void taxRate(RendarelTaxCode code, RendarelTaxPeriod period, String amount, String previousAmount) {
        RendarelTaxRate rate = new RendarelTaxRate();
        rate.setTaxCode(code);
        rate.setTaxPeriod(period);
        rate.setTaxAmount(new BigDecimal(amount));
        rate.setPreviousTaxAmount(new BigDecimal(previousAmount));
        em.persist(rate);
    }

    @Test
    public void airportTaxAddsTheEvTaxAndFollowsTheBookingDate() throws Exception {
        RendarelTaxCode airportCode = new RendarelTaxCode();
        airportCode.setTaxCode("T" + key);
        rendarelTaxes.saveTaxCode(airportCode);
        // A fixed base plus a random multiple of 20 days: each run's 10-day period starts at least
        // 20 days from any other run's, so periods from different runs never overlap.
        long from = 40_000_000_000_000L + ThreadLocalRandom.current().nextLong(1_000_000) * 20 * DAY;
        tx.begin();
        RendarelTaxCode ev = new RendarelTaxCode();
        ev.setTaxCode("EV");
        em.persist(ev);
        RendarelTaxPeriod period = new RendarelTaxPeriod();
        period.setFromDate(new Date(from));
        period.setToDate(new Date(from + 10 * DAY));
        // Bookings made on or after this day, 30 days before the period starts, are expected to
        // use the current amounts.
        period.setEffectiveBookingDate(new Date(from - 30 * DAY));
        em.persist(period);
        taxRate(ev, period, "20.00", "15.00");
        taxRate(em.find(RendarelTaxCode.class, airportCode.getId()), period, "100.00", "80.00");
        tx.commit();

        Date flight = new Date(from + DAY);
        // The flight falls one day into the period. A booking 29 days before the start gives
        // 100.00 + 20.00 = 120.00, and one 31 days before gives 80.00 + 15.00 = 95.00. An unknown
        // code gives only the EV 20.00.
        assertEquals(0, new BigDecimal("120.00").compareTo(rendarelTaxes.getAirportTax("T" + key, new Date(from - 29 * DAY), flight)));
        assertEquals(0, new BigDecimal("95.00").compareTo(rendarelTaxes.getAirportTax("T" + key, new Date(from - 31 * DAY), flight)));
        assertEquals(0, new BigDecimal("20.00").compareTo(rendarelTaxes.getAirportTax("U" + key, new Date(from - 29 * DAY), flight)));
    }

    private static LineItemsDTO lineItem(Integer category, String amount) {
        LineItemsDTO item = new LineItemsDTO();
        item.setCategory(category);
        item.setDescription("Item " + amount);
        item.setAmount(new BigDecimal(amount));
        return item;
    }

    @Test
    public void lineItemsWithCategoryAreCapturedOnTheHotelInvoiceAndReplacedOnRecapture() throws Exception {
        Long bookingId = bookHotel();
        PaymentMechanism card = new PaymentMechanism();
        // The id is set by hand before persisting; a random value keeps it apart from ids stored
        // by other runs.
        card.setPaymentMechanismId(ThreadLocalRandom.current().nextLong(1_000_000_000L, Long.MAX_VALUE));
        card.setType("Card " + key);
        tx.begin();
        em.persist(card);
        tx.commit();
        CaptureLineItemsRequest request = new CaptureLineItemsRequest();
        request.setPaymentMechanismType(card.getPaymentMechanismId());
        request.setAccommodationBookingId(bookingId);
        // The category-less 5.00 item is expected to be dropped, leaving two line items for the
        // 700.00 + 100.00 = 800.00 invoice total.
        request.setLineItemsDTOs(Arrays.asList(lineItem(1, "700.00"), lineItem(2, "100.00"), lineItem(null, "5.00")));
        request.setSupplierInvoiceNumber("INV" + key);
        request.setTotal(new BigDecimal("800.00"));
        request.setVat(new BigDecimal("104.35"));
        lineItems.captureLineItemsForAccommodationReservation(request);

        tx.begin();
        Accommodation captured = em.find(Accommodation.class, bookingId);
        assertEquals("INV" + key, captured.getInvoice().getSupplierInvoiceNumber());
        assertEquals(2, captured.getInvoice().getLineItems().size());
        assertEquals(0, new BigDecimal("800.00").compareTo(captured.getInvoice().getInvoiceAmount()));
        // Capturing line items must leave the booking at status 1.
        assertEquals(Integer.valueOf(1), captured.getResStatus().getResStatus());
        assertEquals(card.getPaymentMechanismId(), captured.getInvoice().getPaymentMechanism().getPaymentMechanismId());
        // Kept so the recapture below can be checked to reuse the same invoice.
        Long invoiceId = captured.getInvoice().getInvoiceId();
        tx.commit();

        // Capturing again with one item must keep the invoice id and replace its line items,
        // leaving exactly one.
        request.setLineItemsDTOs(Arrays.asList(lineItem(3, "50.00")));
        lineItems.captureLineItemsForAccommodationReservation(request);
        tx.begin();
        Accommodation recaptured = em.find(Accommodation.class, bookingId);
        assertEquals(invoiceId, recaptured.getInvoice().getInvoiceId());
        assertEquals(1, recaptured.getInvoice().getLineItems().size());
        tx.commit();
    }
}
