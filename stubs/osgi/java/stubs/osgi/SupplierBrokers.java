/*
 * Stand-in for the supplier brokers that were installed into the OSGi framework beside this program:
 * availability (quotes), booking and cancellation. The real brokers reach the travel suppliers; this
 * one is a supplier itself. It prices each requested service from the request with its own tariff,
 * keeps every quote it issues, books only those quotes and cancels only the bookings it made.
 * EmbeddedOSGiFramework registers one instance under the three broker interfaces.
 */
package stubs.osgi;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.GetAvailableSuppliersRequest;
import com.dortanex.transit._2008a.availability.GetAvailableSuppliersResponse;
import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteRequest;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBroker;
import com.dortanex.transit._2008a.availability.servicesoap.InsufficientInformation;
import com.dortanex.transit._2008a.availability.servicesoap.MalformedAvailabilityRequest;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingException;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.BookingRequest;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.BookingResult;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.booking.SettlementStatus;
import com.dortanex.transit._2008a.booking.servicesoap.BookingBroker;
import com.dortanex.transit._2008a.booking.servicesoap.QuoteHasExpired;
import com.dortanex.transit._2008a.cancellation.CancellationConfirmation;
import com.dortanex.transit._2008a.cancellation.CancellationException;
import com.dortanex.transit._2008a.cancellation.CancellationInstruction;
import com.dortanex.transit._2008a.cancellation.CancellationRequest;
import com.dortanex.transit._2008a.cancellation.CancellationResponse;
import com.dortanex.transit._2008a.cancellation.CancellationResult;
import com.dortanex.transit._2008a.cancellation.servicesoap.CancellationBroker;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.taxi.ChaufferDrivenVehicle;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit._2008a.time.TimePoint;

public class SupplierBrokers implements AvailabilityBroker, BookingBroker, CancellationBroker {

    private static final Logger logger = Logger.getLogger(SupplierBrokers.class.getName());

    static final String SUPPLIER = "urn:supplier:stand-in";
    static final String CURRENCY = "ZAR";
    static final BigDecimal RATE_PER_SECTOR = new BigDecimal("1450.00");
    static final BigDecimal RATE_PER_NIGHT = new BigDecimal("980.00");
    static final BigDecimal RATE_PER_HIRE_DAY = new BigDecimal("420.00");
    static final BigDecimal RATE_PER_TRANSFER = new BigDecimal("350.00");
    static final long QUOTE_VALIDITY_MILLIS = 30 * 60 * 1000L;
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private final Map<String, Quote> quotes = new ConcurrentHashMap<String, Quote>();
    private final Map<String, BookingConfirmation> bookings = new ConcurrentHashMap<String, BookingConfirmation>();

    @Override
    public QuoteResponse getQuote(QuoteRequest quoteRequest)
            throws InsufficientInformation, MalformedAvailabilityRequest {
        if (quoteRequest == null || quoteRequest.getService().isEmpty()) {
            throw new MalformedAvailabilityRequest("A quote request names at least one service",
                    new com.dortanex.transit._2008a.availability.MalformedAvailabilityRequest());
        }
        QuoteResponse response = new QuoteResponse();
        response.setUri("urn:quoteresponse:" + UUID.randomUUID());
        XMLGregorianCalendar expiry = calendar(System.currentTimeMillis() + QUOTE_VALIDITY_MILLIS);
        for (Service service : quoteRequest.getService()) {
            Quote quote = new Quote();
            quote.setId(UUID.randomUUID().toString());
            quote.setUri("urn:quote:" + quote.getId());
            quote.setSource(SUPPLIER);
            quote.setSupplierIdentifier(SUPPLIER);
            quote.setExpiry(expiry);
            quote.getService().add(new ObjectFactory().createQuoteService(service));
            quote.getCostComponent().add(total(price(service)));
            response.getQuote().add(quote);

            ServiceAvailabilityGroup group = new ServiceAvailabilityGroup();
            group.setId(quote.getId());
            group.setRequested(service);
            group.getAvailable().add(service);
            response.getAvailability().add(group);
            quotes.put(quote.getUri(), quote);
        }
        logger.info("Quoted " + response.getQuote().size() + " service(s) in " + response.getUri());
        return response;
    }

    @Override
    public GetAvailableSuppliersResponse getAvailableSuppliers(GetAvailableSuppliersRequest getAvailableSuppliersRequest) {
        return new GetAvailableSuppliersResponse();
    }

    @Override
    public com.dortanex.transit._2008a.booking.GetAvailableSuppliersResponse getAvailableSuppliers(
            com.dortanex.transit._2008a.booking.GetAvailableSuppliersRequest getAvailableSuppliersRequest) {
        return new com.dortanex.transit._2008a.booking.GetAvailableSuppliersResponse();
    }

    /**
     * Confirms each instructed quote that this broker issued, with a supplier reference of its own;
     * a quote it never issued, or one already booked, gets a booking exception. An expired quote
     * refuses the whole request.
     */
    @Override
    public BookingResponse bookTravelArrangement(BookingRequest bookingRequest)
            throws com.dortanex.transit._2008a.booking.servicesoap.InsufficientInformation, QuoteHasExpired {
        if (bookingRequest.getBookingInstruction().isEmpty()) {
            throw new com.dortanex.transit._2008a.booking.servicesoap.InsufficientInformation(
                    "A booking request names at least one quote", new com.dortanex.transit._2008a.booking.InsufficientInformation());
        }
        for (BookingInstruction instruction : bookingRequest.getBookingInstruction()) {
            Quote quote = quotes.get(String.valueOf(instruction.getQuote()));
            if (quote != null && quote.getExpiry().toGregorianCalendar().getTimeInMillis() < System.currentTimeMillis()) {
                throw new QuoteHasExpired("Quote " + quote.getUri() + " has expired",
                        new com.dortanex.transit._2008a.booking.QuoteHasExpired());
            }
        }
        BookingResponse response = new BookingResponse();
        response.setReference("urn:bookingresponse:" + UUID.randomUUID());
        for (BookingInstruction instruction : bookingRequest.getBookingInstruction()) {
            Quote quote = quotes.remove(String.valueOf(instruction.getQuote()));
            String uri = "urn:booking:" + UUID.randomUUID();
            BookingResult result;
            if (quote == null) {
                BookingException refused = new BookingException();
                refused.setDescription("Quote " + instruction.getQuote() + " is not an open quote of " + SUPPLIER);
                result = refused;
            } else {
                BookingConfirmation confirmation = new BookingConfirmation();
                confirmation.setSupplierReference(UUID.randomUUID().toString().substring(0, 6).toUpperCase());
                confirmation.setTravelArranger(bookingRequest.getTravelArranger());
                Invoice invoice = new Invoice();
                invoice.setUri("urn:invoice:" + UUID.randomUUID());
                invoice.setSource(quote.getSource());
                invoice.setClientOrder(bookingRequest.getOrder());
                invoice.setTotal((FixedCost) quote.getCostComponent().get(0));
                invoice.setSettleBy(quote.getExpiry());
                invoice.setSettlementStatus(SettlementStatus.UNSETTLED);
                confirmation.setInvoice(invoice);
                for (JAXBElement<?> service : quote.getService()) {
                    confirmation.getService().add((Service) service.getValue());
                }
                bookings.put(uri, confirmation);
                result = confirmation;
            }
            result.setUri(uri);
            result.getBookedQuote().add(instruction.getQuote());
            response.getConfirmation().add(result);
        }
        logger.info("Booked " + response.getReference() + ": " + response.getConfirmation().size() + " result(s)");
        return response;
    }

    /**
     * Cancels each booking this broker made and has not cancelled yet; any other booking gets a
     * cancellation exception.
     */
    @Override
    public CancellationResponse cancelBookings(CancellationRequest cancellationRequest) {
        CancellationResponse response = new CancellationResponse();
        for (CancellationInstruction instruction : cancellationRequest.getCancellationInstruction()) {
            BookingConfirmation booking = instruction.getBooking() == null ? null : bookings.remove(instruction.getBooking());
            CancellationResult result;
            if (booking == null) {
                CancellationException refused = new CancellationException();
                refused.setDescription("Booking " + instruction.getBooking() + " is not held by " + SUPPLIER);
                result = refused;
            } else {
                result = new CancellationConfirmation();
                result.setSupplierReference(booking.getSupplierReference());
            }
            result.setBooking(instruction.getBooking());
            response.getResult().add(result);
        }
        logger.info("Cancelled " + response.getResult().size() + " booking(s)");
        return response;
    }

    /** The price of one service: sectors, nights, hire days or transfers times the tariff. */
    static BigDecimal price(Service service) throws InsufficientInformation, MalformedAvailabilityRequest {
        if (service instanceof Flight) {
            Flight flight = (Flight) service;
            if (flight.getFrom() == null || flight.getTo() == null) {
                throw insufficient("A flight needs its departure and arrival");
            }
            return RATE_PER_SECTOR.multiply(BigDecimal.valueOf(flight.getVia().size() + 1L));
        } else if (service instanceof Accomodation) {
            return RATE_PER_NIGHT.multiply(BigDecimal.valueOf(Math.max(1L, days(service, "nights"))));
        } else if (service instanceof VehicleHire) {
            return RATE_PER_HIRE_DAY.multiply(BigDecimal.valueOf(Math.max(1L, days(service, "hire days"))));
        } else if (service instanceof ChaufferDrivenVehicle) {
            return RATE_PER_TRANSFER;
        }
        throw new MalformedAvailabilityRequest("No supplier quotes for " + (service == null ? "an empty service" : service.getClass().getSimpleName()),
                new com.dortanex.transit._2008a.availability.MalformedAvailabilityRequest());
    }

    /** Whole days, rounded up, between the commencement and the completion of the service. */
    private static long days(Service service, String what) throws InsufficientInformation {
        if (!(service.getTimeFrame() instanceof BoundedTimeFrame)) {
            throw insufficient("The " + what + " need a time frame with a start and an end");
        }
        BoundedTimeFrame timeFrame = (BoundedTimeFrame) service.getTimeFrame();
        long millis = millis(timeFrame.getComplete(), what) - millis(timeFrame.getCommence(), what);
        if (millis < 0) {
            throw insufficient("The " + what + " end before they start");
        }
        return (millis + DAY_MILLIS - 1) / DAY_MILLIS;
    }

    private static long millis(TimePoint point, String what) throws InsufficientInformation {
        XMLGregorianCalendar value = point instanceof DatePoint ? ((DatePoint) point).getDate()
                : point instanceof DateTimePoint ? ((DateTimePoint) point).getDateTime() : null;
        if (value == null) {
            throw insufficient("The " + what + " need a start and an end date");
        }
        return value.toGregorianCalendar().getTimeInMillis();
    }

    private static InsufficientInformation insufficient(String message) {
        return new InsufficientInformation(message, new com.dortanex.transit._2008a.availability.InsufficientInformation());
    }

    private static FixedCost total(BigDecimal amount) {
        Cost cost = new Cost();
        cost.setAmount(amount);
        cost.setCurrency(CURRENCY);
        FixedCost total = new FixedCost();
        total.setClassification("Total");
        total.setCost(cost);
        return total;
    }

    private static XMLGregorianCalendar calendar(long millis) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

}
