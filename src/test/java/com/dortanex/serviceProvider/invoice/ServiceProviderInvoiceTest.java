/*
 * Builds a company, a trip and hotel bookings with two providers inside one committed transaction.
 * It then asks the injected generator for a month's statement or invoice as CSV or PDF, and checks
 * both the returned bytes and the key values. The bookings are placed to probe the month
 * boundaries and the provider filter, so only two of the four belong to the requested month and
 * provider. The suffix tags this run's names and reservation numbers, so CSV lines can be matched
 * to this run's rows.
 */
package com.dortanex.serviceProvider.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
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

import com.dortanex.serviceProvider.invoice.ServiceProviderInvoiceGenerator.GetMonthlyServiceProviderInvoiceRequest;
import com.dortanex.serviceProvider.invoice.ServiceProviderInvoiceGenerator.GetMonthlyServiceProviderInvoiceResponse;

import entity.BookingEngine;
import entity.Merchants;
import entity.Reservation;
import entity.Trip;
import entity.TripStatus;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.MeansOfBookingHotel;

/**
 * The monthly statement and invoice of a company's hotel bookings with one service provider,
 * filled from the report designs that the build compiles into the WAR.
 */
@RunWith(Arquillian.class)
public class ServiceProviderInvoiceTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Resource
    private UserTransaction transaction;

    @EJB
    private ServiceProviderInvoiceGenerator generator;

    /**
     * JUnit creates a new instance for each test method, so each method gets its own
     * eight-character tag.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    @Test
    public void monthsBookingsWithTheProviderAreStatedAndInvoiced() throws Exception {
        transaction.begin();
        Merchants company = company();
        Trip trip = trip(company);
        AccommodationProvider provider = provider("Harbour " + suffix);
        AccommodationProvider other = provider("Other " + suffix);
        // Check-in at 14:00 on the first day of the month falls inside the month.
        booking(trip, provider, "R1-" + suffix, "2031-03-01 14:00:00", "600.00", "78.26");
        // 23:00 on the last day of the month still counts as inside it.
        booking(trip, provider, "R2-" + suffix, "2031-03-31 23:00:00", "900.50", "117.46");
        // Midnight at the start of the next month falls outside, so R3 is excluded.
        booking(trip, provider, "R3-" + suffix, "2031-04-01 00:00:00", "100.00", "13.04");
        // This booking is inside the month but with the other provider, so the provider filter
        // drops it.
        booking(trip, other, "R4-" + suffix, "2031-03-15 12:00:00", "100.00", "13.04");
        transaction.commit();

        // The CSV statement has one line per booking and no header, with R1 first and then R2.
        String csv = new String(invoice(company, provider, 3, RequiredInvoiceDocument.Statement, "csv").getInvoice());
        String[] lines = csv.trim().split("\n");
        assertEquals(csv, 2, lines.length);
        assertTrue(csv, lines[0].contains("R1-" + suffix) && lines[0].contains("Harbour " + suffix) && lines[0].contains("2031-03-01")
                && lines[0].contains("600.00"));
        assertTrue(csv, lines[1].contains("R2-" + suffix) && lines[1].contains("900.50"));

        GetMonthlyServiceProviderInvoiceResponse statement = invoice(company, provider, 3, RequiredInvoiceDocument.Statement, "pdf");
        assertTrue(new String(statement.getInvoice(), 0, 5).startsWith("%PDF"));
        // The key values summarise the statement: bookingCount is 2, and totalAmount is 600.00 +
        // 900.50 = 1500.50. The period runs from the first to the last day of the month.
        Map<String, String> values = statement.getKeyValues();
        assertEquals(company.getCompany_name(), values.get("companyName"));
        assertEquals(provider.getUri(), values.get("serviceProvider"));
        assertEquals("2031-03-01 to 2031-03-31", values.get("period"));
        assertEquals("2", values.get("bookingCount"));
        assertEquals("1500.50", values.get("totalAmount"));

        GetMonthlyServiceProviderInvoiceResponse invoice = invoice(company, provider, 3, RequiredInvoiceDocument.Invoice, "pdf");
        assertTrue(new String(invoice.getInvoice(), 0, 5).startsWith("%PDF"));
        // The invoice's VAT sums the VAT of the two in-month bookings, 78.26 + 117.46 = 195.72;
        // the 13.04 on R3 and on R4 is left out.
        assertEquals("195.72", invoice.getKeyValues().get("vatAmount"));
        assertEquals("1500.50", invoice.getKeyValues().get("totalAmount"));
    }

    @Test
    public void monthWithoutBookingsGivesAnEmptyStatement() throws Exception {
        transaction.begin();
        Merchants company = company();
        AccommodationProvider provider = provider("Empty " + suffix);
        transaction.commit();

        // A month with no bookings yields an empty CSV. A PDF is still produced, with bookingCount
        // 0 and the total formatted to two decimals as 0.00.
        assertEquals("", new String(invoice(company, provider, 5, RequiredInvoiceDocument.Statement, "csv").getInvoice()).trim());
        GetMonthlyServiceProviderInvoiceResponse statement = invoice(company, provider, 5, RequiredInvoiceDocument.Statement, "pdf");
        assertTrue(new String(statement.getInvoice(), 0, 5).startsWith("%PDF"));
        assertEquals("0", statement.getKeyValues().get("bookingCount"));
        assertEquals("0.00", statement.getKeyValues().get("totalAmount"));
        assertEquals("2031-05-01 to 2031-05-31", statement.getKeyValues().get("period"));
    }

    private GetMonthlyServiceProviderInvoiceResponse invoice(Merchants company, AccommodationProvider provider, int month,
            RequiredInvoiceDocument document, String contentType) throws Exception {
        GetMonthlyServiceProviderInvoiceRequest request = new GetMonthlyServiceProviderInvoiceRequest();
        request.setYear(2031);
        request.setMonth(month);
        // The client is identified by the company's merchant id as text, and the provider by its
        // URI.
        request.setClient(company.getMerchant_id().toString());
        request.setServiceProvider(provider.getUri());
        request.setRequiredInvoiceDocument(document);
        request.setInvoiceContentType(contentType);
        return generator.getMonthlyServiceProviderInvoice(request);
    }

    private Merchants company() {
        Merchants company = new Merchants();
        company.setCompany_name("Company " + suffix);
        company.setUrl("urn:company:" + UUID.randomUUID());
        entityManager.persist(company);
        return company;
    }

    private Trip trip(Merchants company) {
        // Each trip gets its own status row, named with the suffix.
        TripStatus status = new TripStatus();
        status.setName("Booked " + suffix);
        entityManager.persist(status);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTripStatus(status);
        trip.setTravel_order_num("O-" + suffix);
        trip.setCreated(new Timestamp(System.currentTimeMillis()));
        entityManager.persist(trip);
        return trip;
    }

    private AccommodationProvider provider(String hotelName) {
        // The provider wraps a persisted hotel and gets a random URI; the generator matches on
        // that URI and echoes it back as serviceProvider.
        Hotel hotel = new Hotel(hotelName, "By the sea");
        entityManager.persist(hotel);
        AccommodationProvider provider = new AccommodationProvider();
        provider.setHotel(hotel);
        provider.setUri("urn:hotel:" + UUID.randomUUID());
        entityManager.persist(provider);
        return provider;
    }

    private void booking(Trip trip, AccommodationProvider provider, String number, String checkin, String total, String vat) {
        // One booking engine is created per booking, named after the reservation number.
        BookingEngine engine = new BookingEngine("Engine " + number);
        entityManager.persist(engine);
        Reservation reservation = new Reservation();
        reservation.setTrip_id(trip.getTrip_id());
        Accommodation accommodation = new Accommodation();
        accommodation.setReservation(reservation);
        accommodation.setReservationNumber(number);
        // Links the provider's hotel to this engine, with the hotel-side reference "H" plus the
        // reservation number.
        accommodation.setMeansOfBookingHotel(new MeansOfBookingHotel(provider.getHotel(), engine, "H" + number));
        accommodation.setCheckinDate(Timestamp.valueOf(checkin));
        // Checkout is 86,400,000 ms, which is one day, after check-in.
        accommodation.setCheckoutDate(new Timestamp(Timestamp.valueOf(checkin).getTime() + 86400000L));
        // The statement's total sums these totals after tax, while the invoice's VAT figure sums
        // the VAT amounts set on the next line.
        accommodation.setTotalAfterTax(new BigDecimal(total));
        accommodation.setVatAmount(new BigDecimal(vat));
        entityManager.persist(accommodation);
    }
}
