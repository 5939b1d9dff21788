/*
 * Stateless session bean that turns each booking confirmation in a persist request into a
 * FlightFare with its flight sectors and hands them to the flight service for storage.
 * persistCaptureBooking walks the confirmations and builds one FlightSector per Flight service
 * through setFlightSector. It then fills the fare from the invoice cost breakdown, from the agent
 * found through the travel arranger's person record, and from the caller's additionalInfo fare.
 * Both methods use the injected mapping, flight and airline services, and the first method also
 * uses the container-managed EntityManager. Any failure ends the whole call:
 * DuplicateFlightException is passed on and every other exception is wrapped in RuntimeException.
 */
package com.dortanex.transit._2008a.persistence.service;

import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.TimeFrame;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.BookingResult;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.flight.Aircraft;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.persistence.PersistBookingRequest;
import com.dortanex.transit._2008a.persistence.PersistBookingResponse;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import entity.BookingEngine;
import entity.Contact;
import entity.Currency;
import entity.PaymentStatus;
import entity.Person;
import entity.PricingSource;
import entity.Reservation;
import entity.TravelAgent;
import entity.TravelReservation;
import entity.flight.AirlineClass;
import entity.flight.Airlines;
import entity.flight.Airport;
import entity.flight.FlightFare;
import entity.flight.FlightSector;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.facade.TransITMappingServicesFacadeLocal;
import session.service.AirLineServiceLocal;
import session.service.flight.FlightServiceLocal;
import session.service.flight.TravelPersistException;

import utility.person.URIManager;

@Stateless
public class CapturePersistenceImpl implements CapturePersistence {

    Logger logger = Logger.getLogger(CapturePersistenceImpl.class);

    /**
     * Resolves the booking engine from the invoice's source URI.
     */
    @EJB
    TransITMappingServicesFacadeLocal transITMappingServicesFacadeLocal;
    /**
     * Performs the final storage of the fare together with its sectors.
     */
    @EJB
    FlightServiceLocal flightServiceLocal;
    /**
     * Looked up by airline name in setFlightSector to get the marketing and operating designators.
     */
    @EJB
    AirLineServiceLocal airLineServiceLocal;

    /**
     * Used to find the travel arranger's Person and to run the agent query.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * The request's booking response, its confirmation list and additionalInfo must be non-null.
     * additionalInfo's published fare must also be set, because the savings are derived from it.
     */
    @Override
    public PersistBookingResponse persistCaptureBooking(PersistBookingRequest persistBookingRequest, FlightFare additionalInfo)
            throws DuplicateFlightException {

        try {

            // Unmarshall the booking response.
            BookingResponse bookingResponse = persistBookingRequest
                    .getBookingResponse();

            // Iterate the booking responses and retrieve the data
            List<BookingResult> bookingResultList = bookingResponse
                    .getConfirmation();

            List<BookingResult> bookingResultListException = new ArrayList<BookingResult>();

            for (BookingResult bookingResult : bookingResultList) {

                BookingConfirmation bookingConfirmation = null;

                // Results that are not BookingConfirmation instances are skipped without any
                // record.
                if ((bookingResult instanceof BookingConfirmation)) {

                    bookingConfirmation = (BookingConfirmation) bookingResult;

                    try {

                        // Each confirmation gets one new fare, and every sector built for it
                        // points to this same fare.
                        FlightFare flightFare = new FlightFare();
                        // Starts blank, so the first flight with a non-blank provider confirmation
                        // number sets the vendor locator and later flights keep that value.
                        String vendorLocator = new String("");

                        List<FlightSector> flightSectorList = new ArrayList<FlightSector>();
                        // Several services indicated here
                        List<Service> serviceList = bookingConfirmation
                                .getService();

                        for (Service service : serviceList) {
                            if (service instanceof Flight) {
                                // Vendor locator must be same in this case
                                if(vendorLocator == null || vendorLocator.trim().equals("")){
                                    vendorLocator = service.getServiceProviderConfirmationNumber();
                                }
                                
                                Flight flight = (Flight) service;
                                FlightSector flightSector = setFlightSector(flight);
                                flightSector.setFare(flightFare);
                                flightSectorList.add(flightSector);
                                // ticketingairline code is contained in the
                                // service provider name
                                StringTokenizer st = 
                                        new StringTokenizer(flight.getServiceProvider().getName()
                                                .trim(), ",");
                                Airlines ticketingAirline = new Airlines();
                                // The first comma-separated token of the provider name is the
                                // airline name used in setFlightSector and is discarded here. The
                                // second token becomes the ticketing designator, so "Some Air, SA"
                                // gives "SA". Each flight overwrites the ticketing airline, so the
                                // last flight's designator wins. A name without a comma makes this
                                // second nextToken throw NoSuchElementException, which ends the
                                // call.
                                st.nextToken();

                                ticketingAirline.setFlight_designator(st
                                        .nextToken().trim());
                                flightFare.setTicketingAirline(ticketingAirline);
                            } else {
                                // A non-Flight service is skipped, and the remaining services and
                                // confirmations are still processed.
                                continue;
                            }
                        }
                        // A confirmation without a flight stores no fare.
                        if (flightSectorList.isEmpty()) {
                            continue;
                        }

                        TravelReservation travelReservation = flightFare
                                .getTravelReservationSystem() != null ? flightFare
                                .getTravelReservationSystem()
                                : new TravelReservation();

                        String pnr = bookingConfirmation
                                .getSupplierReference();

                        // The invoice must be present. The engine resolved from its source URI is
                        // shared by the travel reservation and the reservation.
                        BookingEngine bookingEngine = transITMappingServicesFacadeLocal.getBookingEngineFromSupplierURI(bookingConfirmation.getInvoice().getSource());
                                                               
                        travelReservation.setBookingEngine(bookingEngine);
                        travelReservation.setPnr(pnr);
                        travelReservation.setCreated(new java.sql.Timestamp(System.currentTimeMillis()));

                        flightFare
                                .setTravelReservationSystem(travelReservation);

                        // Create reservation
                        Reservation reservation = new Reservation();
                        reservation.setBookingEngine(bookingEngine);
                        reservation.setTrav_agent_id(1240L);
                        reservation.setTrip_id(900974L);
                        reservation.setCreated(new java.sql.Timestamp(System.currentTimeMillis()));
                        PaymentStatus paymentStatus = new PaymentStatus();
                        paymentStatus.setStatusId(3);
                        reservation.setPaymentStatus(paymentStatus);
                        reservation.setReconcileFlag(0);
                        flightFare.setReservation(reservation);

                        Currency currency = new Currency();
                        currency.setName("ZAR");

                        // Each amount stays zero when the invoice has no component of the matching
                        // type.
                        BigDecimal airportTax = BigDecimal.ZERO;
                        BigDecimal baseFare = BigDecimal.ZERO;
                        BigDecimal vat = BigDecimal.ZERO;
                        BigDecimal totalFare = BigDecimal.ZERO;

                        Invoice invoice = bookingConfirmation.getInvoice();
                        // Set ticket time limit
                        if (invoice.getSettleBy() != null) {
                            // The timestamp starts at the current time only to be reset to the
                            // settle-by instant. Without a settle-by date, the fare gets no ticket
                            // time limit.
                            Timestamp ticketTimeLimit = new java.sql.Timestamp(
                                    System.currentTimeMillis());
                            ticketTimeLimit.setTime(invoice.getSettleBy()
                                    .toGregorianCalendar().getTimeInMillis());
                            flightFare.setTicketTimeLimit(ticketTimeLimit);

                        }
                        List<CostComponent> costComponentList = invoice
                                .getCostComponent();
                        for (CostComponent costComponent : costComponentList) {
                            if (costComponent instanceof FixedCost) {
                                FixedCost fixedCost = (FixedCost) costComponent;
                                if (fixedCost == null)
                                    continue;

                                Cost cost = fixedCost.getCost();
                                // The total is overwritten rather than added, so with several
                                // FixedCost components the last one's amount wins, unlike
                                // getCostComponentTotalAmount, which sums them. The currency code
                                // also comes from that last component. Nested components are
                                // matched by trimmed, case-insensitive type URI. Unmatched types
                                // are ignored, and a repeated type keeps its last amount.
                                totalFare = cost.getAmount();
                                currency.setCode(cost.getCurrency());
                                for (Cost nestedCost : cost.getComponent()) {

                                    BigDecimal nestedAmount = nestedCost.getAmount();

                                    if (nestedCost
                                            .getCostComponentType()
                                            .trim()
                                            .equalsIgnoreCase(
                                                    "http://en.wikipedia.org/wiki/Net_(economics)")) {
                                        baseFare = nestedAmount;
                                    } else if (nestedCost
                                            .getCostComponentType()
                                            .trim()
                                            .equalsIgnoreCase(
                                                    "http://en.wikipedia.org/wiki/Value_added_tax")) {
                                        vat = nestedAmount;
                                    } else if (nestedCost
                                            .getCostComponentType()
                                            .trim()
                                            .equalsIgnoreCase(
                                                    "http://en.wikipedia.org/wiki/Airport_tax")) {
                                        airportTax = nestedAmount;
                                    }
                                }
                            }
                        }
                        
                        

                        flightFare.setTicketed(new Integer(1));
                        flightFare.setAirportTax(airportTax);
                        flightFare.setBaseFare(baseFare);
                        flightFare.setVat(vat);
                        flightFare.setTotalFare(totalFare);
                        flightFare.setCreated(new java.sql.Timestamp(System
                                .currentTimeMillis()));
                        flightFare.setCurrency(currency);
                        flightFare.setVendorLocator(vendorLocator);
                        // Source system is PRIVATE
                        flightFare.setPricingSource(PricingSource.PRIVATE);

                        // Find the persons id from persons URI object
                        Person person = entityManager.find(Person.class,
                                URIManager
                                        .getPersonIdFromPersonURI(bookingConfirmation.getTravelArranger().getUri()));

                        // The person id is parsed from the travel arranger's URI, and the agent is
                        // found by the member id of that person's first personal detail.
                        // getSingleResult throws unless exactly one agent matches, and the failure
                        // ends the call.
                        Query findAgent = entityManager.createNamedQuery("TravelAgent.findByMemberId");
                        findAgent.setParameter(1, person.getPersonalDetails().get(0).getMember().getMember_id());
                        TravelAgent agent = (TravelAgent) findAgent.getSingleResult();

                        // Set agent
                        flightFare.setBookingAgent(agent);
                        // The same agent is recorded as both the booking agent and the ticketing
                        // agent.
                        flightFare.setTicketingAgent(agent);
                        
                        
                        
                        //Set the new datasheet fields
                        flightFare.setStatus(additionalInfo.getStatus());
                        flightFare.setTicketNumber(additionalInfo.getTicketNumber());
                        flightFare.setTicketType(additionalInfo.getTicketType());
                        flightFare.setTicketedDate(additionalInfo.getTicketedDate());
                        // Replaces the creation time set earlier with the ticketed date from
                        // additionalInfo.
                        flightFare.setCreated(additionalInfo.getTicketedDate());
                        flightFare.setPublishedFare(additionalInfo.getPublishedFare());
                        //Set the savings - saving is published fare - total fare
                        flightFare.setSavings(additionalInfo.getPublishedFare().subtract(flightFare.getTotalFare()));
                        flightFare.setCostReason(additionalInfo.getCostReason());
                        
                   
                        
                        
                        
                        
                        // Validate and persist
                        try {

                            // The order number and the company are read from the invoice's client
                            // order, which must be present.
                            flightServiceLocal.persistFlightReservation(
                                    flightFare,
                                    flightSectorList,
                                    bookingConfirmation.getInvoice()
                                            .getClientOrder().getOrderNumber(), bookingConfirmation.getInvoice()
                                            .getClientOrder().getCompany());

                        } catch (Exception e) {
                            // Any failure from the flight service reaches callers as a
                            // TravelPersistException carrying the original cause, wrapped in
                            // RuntimeException by the outer handler.
                            TravelPersistException tpe = new TravelPersistException();
                            tpe.initCause(e);
                            throw tpe;

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrowing after printing leaves the choice to the outer handlers:
                        // DuplicateFlightException passes through and anything else becomes a
                        // RuntimeException.
                        throw e;
                    }

                }

            }

            // Set failures and exceptions to response to be returned

            bookingResponse.getConfirmation().addAll(
                    bookingResultListException);

            // Create a persist booking response. It carries no data.
            return new PersistBookingResponse();

        } catch (DuplicateFlightException e) {
            throw e;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }

    }

    /**
     * Builds one sector from a Flight. Its from and to locations must be flight Airports, and its
     * time frame must be a BoundedTimeFrame with DateTimePoint ends, otherwise a
     * ClassCastException is thrown. The departure and arrival airports get the IATA codes.
     */
    private FlightSector setFlightSector(Flight flight) throws Exception {

        FlightSector flightSector = new FlightSector();

        try {

            String flightNumber = flight.getNumber();
            flightSector.setFlightNumber(flightNumber);

            Airport departureAirport = new Airport();
            Location fromLocation = flight.getFrom();
            com.dortanex.transit._2008a.flight.Airport fromAirport = (com.dortanex.transit._2008a.flight.Airport) fromLocation;
            departureAirport.setAirportCode(fromAirport.getIataCode());
            flightSector.setDepartureAirport(departureAirport);

            Airport arrivalAirport = new Airport();
            Location toLocation = flight.getTo();
            com.dortanex.transit._2008a.flight.Airport toAirport = (com.dortanex.transit._2008a.flight.Airport) toLocation;
            arrivalAirport.setAirportCode(toAirport.getIataCode());
            flightSector.setArrivalAirport(arrivalAirport);

            TimeFrame commence = flight.getTimeFrame();
            BoundedTimeFrame boundedTime = (BoundedTimeFrame) commence;
            DateTimePoint dtpCommence = (DateTimePoint) boundedTime
                    .getCommence();
            // Each timestamp starts at the current time and is then set to the instant of the
            // calendar value.
            Timestamp flightDepartureDate = new java.sql.Timestamp(System
                    .currentTimeMillis());
            flightDepartureDate.setTime(dtpCommence.getDateTime()
                    .toGregorianCalendar().getTimeInMillis());
            flightSector.setFlightDepartureDate(flightDepartureDate);

            DateTimePoint dtpArrival = (DateTimePoint) boundedTime
                    .getComplete();
            Timestamp flightArrivalDate = new java.sql.Timestamp(System
                    .currentTimeMillis());
            flightArrivalDate.setTime(dtpArrival.getDateTime()
                    .toGregorianCalendar().getTimeInMillis());
            flightSector.setFlightArrivalDate(flightArrivalDate);

            // The duration is in milliseconds. For example, a departure at 08:00 and an arrival at
            // 10:30 in the same zone give 9,000,000. The value is negative if the arrival comes
            // before the departure.
            Long duration = (flightArrivalDate.getTime() - flightDepartureDate
                    .getTime());
            flightSector.setDuration(duration);

            ServiceProvider serviceProvider = flight.getServiceProvider();

            if (serviceProvider != null) {
                StringTokenizer st = new StringTokenizer(flight
                        .getServiceProvider().getName().trim(), ",");
                // The first comma token is the airline name, so "Some Air, SA" looks up "Some
                // Air". Both the marketing and the operating airline receive the designator of the
                // airline that is found.
                Airlines airline = airLineServiceLocal.getAirLineByName(st
                        .nextToken().trim());
                Airlines marketingAirline = new Airlines();
                marketingAirline.setFlight_designator(airline
                        .getFlight_designator());

                flightSector.setMarketingAirline(marketingAirline);

                Airlines operatingAirline = new Airlines();
                operatingAirline.setFlight_designator(airline
                        .getFlight_designator());

                flightSector.setOperatingAirline(operatingAirline);

            }

            flightSector
                    .setCreated(new java.sql.Timestamp(System.currentTimeMillis()));

            // The number of stops is always recorded as zero.
            int stops = 0;
            flightSector.setStops(stops);

            List<SeatConfiguration> seatConfigList = flight.getSeat();

            if (seatConfigList != null && seatConfigList.size() > 0) {
                AirlineClass flightClass = new AirlineClass();
                // Only the first seat configuration decides the class.
                SeatClass seatClass = seatConfigList.get(0).getClazz();
                String code = "";

                // Use the provider specific class, falling back to the
                // industry class when none is given
                if (seatClass.getProviderSpecificClass() == null
                        || seatClass.getProviderSpecificClass().trim()
                                .equals("")) {

                    IndustrySeatClass industrySeatClass = seatClass
                            .getIndustryClass();
                    // When the provider class is blank, the industry class value is used, or an
                    // empty code when there is no industry class.
                    if (industrySeatClass != null) code = industrySeatClass
                            .value();

                } else {
                    if (seatClass.getProviderSpecificClass() != null) {
                        code = seatClass.getProviderSpecificClass().trim();
                    }
                }
                // Map classes that are not mapped clearly to Economy
                if (code != null && code.equals("LCC")) {
                    code = "Economy";
                }
                if (code != null && code.equals("Flex")) {
                    code = "Economy";
                }
                if (code != null && code.equals("Plus")) {
                    code = "Economy";
                }
                flightClass.setCode(code);
                flightSector.setFlightClass(flightClass);
                // The industry class is stored even when the provider class chose the code, and it
                // may be null.
                flightSector.setIndustrySeatClass(seatClass.getIndustryClass());
            }
            // equipment
            String equipment = "";
            // A vehicle that is not an Aircraft throws ClassCastException. A null vehicle leaves
            // the equipment unset.
            Aircraft aircraft = (Aircraft) flight.getVehicle();
            if (aircraft != null) {
                equipment = aircraft.getModelName();
                flightSector.setEquipment(equipment);
            }

            return flightSector;

        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception is printed and rethrown so that persistCaptureBooking's handlers end
            // the call.
            throw ex;
        }

    }

}
