/*
 * Turns booking data-transfer objects into JPA entities inside a stateless bean whose entity
 * manager and CDI event source are injected by the container. Most methods look up an existing row
 * by a key from the DTO, through a named query or entityManager.find, and return the first match
 * or null, dropping failures. The reservation and travel-reservation builders create new, unsaved
 * entities and reuse the booking-engine lookup. mapFlightFareDTOToFlightSectors is the only method
 * that writes: it builds, persists and announces one sector per DTO sector using the airline,
 * class and airport lookups, then merges and announces the fare.
 */
package session.service.entityDTOMapping;

import com.dortanex.carbonEmissions.events.BookingModified;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;

import dataTransferObject.BookingChannelDTO;
import dataTransferObject.flight.AirlineDTO;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.flight.FlightSectorDTO;

import entity.BookingEngine;
import entity.PaymentStatus;
import entity.ResStatusTable;
import entity.Reservation;
import entity.TravelReservation;
import entity.flight.Airlines;
import entity.flight.Airport;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.ejb.Stateless;
import javax.enterprise.event.Event;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Mapping Service Bean for mapping DTO objects to Entity Objects
 *
 */
@Stateless
public class DTOToEntityMappingBean implements DTOToEntityMappingLocal {
    /**
     * Log4j logger used by only two methods, mapFlightReservationDTOToTravelReservationSystem and
     * mapAirlineDTOToAirlineByCode; most other failures in this class are swallowed or only
     * printed to standard error.
     */
    Logger logger = Logger.getLogger(DTOToEntityMappingBean.class);

    /**
     * Container-injected persistence context used by every lookup and by the sector persist and
     * fare merge.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * CDI event fired once per persisted sector and once per merged fare; in each BookingModified
     * one id slot holds the real id and the other holds 0L.
     */
    @Inject
    Event<BookingModified> bookingModifiedEvent;

    /**
     * Builds a new, unpersisted Reservation: the booking engine comes from the fare DTO, the
     * payment status is the PaymentStatus row with id 1, and the reconcile flag starts at 0.
     * flightFareDTO must not be null, since the first line dereferences it outside any try.
     */
    @Override
    public Reservation mapFlightFareDTOToReservationEntity(FlightFareDTO flightFareDTO, FlightReservationDTO flightReservationDTO) {
        Reservation reservation = new Reservation();
        reservation.setBookingEngine(mapBookingEngineDTOToBooking(flightFareDTO.getBookingEngine()));
        reservation.setCreated(new java.sql.Timestamp((System.currentTimeMillis())));
        PaymentStatus paymentStatus = entityManager.find(PaymentStatus.class, new Integer(1));
        reservation.setPaymentStatus(paymentStatus);
        reservation.setReconcileFlag(new Integer(0));
        // Agent and trip ids are optional: a missing agent or trip, or an id Long cannot convert,
        // throws, and the empty catch leaves that field unset while the reservation is still
        // returned.
        try{
            reservation.setTrav_agent_id(new Long(flightFareDTO.getBookingAgent().getAgentId()));
        } catch(Exception e) {}
        try{
            reservation.setTrip_id(new Long(flightReservationDTO.getTrip().getTripId()));
        } catch(Exception e) {}
        return reservation;
    }

    /**
     * Finds the TravelReservation for the DTO's PNR and booking engine, or makes a new one that is
     * not persisted here; any failure, including a null DTO, is logged and gives null.
     */
    @Override
    public TravelReservation mapFlightReservationDTOToTravelReservationSystem(FlightReservationDTO flightReservationDTO) {
        try {
            BookingEngine bookingEngine = null;
            // Only the first fare's booking engine is used; with no fares, or an unknown engine,
            // bookingEngine stays null, the getEngineID call below throws, and the method ends in
            // the catch with null.
            if ((flightReservationDTO.getFares() != null) && (flightReservationDTO.getFares().size() > 0)) {
                bookingEngine = mapBookingEngineDTOToBooking(flightReservationDTO.getFares().get(0).getBookingEngine());
            }
            // Positional parameters: 1 is the PNR and 2 the engine id, so the named query must
            // number its parameters the same way.
            Query queryToRunToGetTravelReservation = entityManager.createNamedQuery("TravelReservation.findByPNRAndBookingEngine");
            queryToRunToGetTravelReservation.setParameter(1, flightReservationDTO.getPNR());
            queryToRunToGetTravelReservation.setParameter(2, bookingEngine.getEngineID());
            List<TravelReservation> travelReservationList = queryToRunToGetTravelReservation.getResultList();
            TravelReservation travelReservationSystem = null;
            // if the travel reservation is already made for the PNR and booking engine combination.
            if((travelReservationList!=null)&&(travelReservationList.size()!=0)) {
                // When several rows share the PNR and engine, the first one returned is reused.
                travelReservationSystem = travelReservationList.get(0);
            }  else {
                // A new entity gets only the engine, the creation time and the PNR.
                travelReservationSystem = new TravelReservation();
                travelReservationSystem.setBookingEngine(bookingEngine);
                travelReservationSystem.setCreated(new Timestamp(System.currentTimeMillis()));
                travelReservationSystem.setPnr(flightReservationDTO.getPNR());
            }
            return travelReservationSystem;
        } catch (Exception e) {
            logger.error("Error in mapFlightReservationDTOToTravelReservationSystem.", e);
            return null;
        }
    }



    /**
     * Primary-key lookup by the agent id converted to Long; an unknown id, a null DTO or an id
     * Long cannot take all give null.
     */
    @Override
    public entity.TravelAgent mapAgentDTOToTravelAgent(dataTransferObject.person.AgentDTO agentDTO) {
        try{
            return entityManager.find(entity.TravelAgent.class, new Long(agentDTO.getAgentId()));
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * Currencies are found by their code string as primary key; a null DTO or a failing find gives
     * null.
     */
    @Override
    public entity.Currency mapCurrencyDTOToCurrency(dataTransferObject.CurrencyDTO currencyDTO) {
        try{
            return entityManager.find(entity.Currency.class, currencyDTO.getCode());
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * The code is lowercased before querying, so a DTO code "BA" is sent as "ba", and a null code
     * is sent as the empty string instead of failing. The first match wins; no match or any
     * exception gives null, and exceptions are logged.
     */
    @Override
    public entity.flight.Airlines mapAirlineDTOToAirlineByCode(AirlineDTO airlineDTO) {
        try {
            String airlineCode = airlineDTO.getCode() == null ? "" : airlineDTO.getCode().toLowerCase();
            Query queryToRunToGetAirlineByCode = entityManager.createNamedQuery("Airlines.findByFlightCode");
            queryToRunToGetAirlineByCode.setParameter(1, airlineCode.toLowerCase());
            List<entity.flight.Airlines> airlineList = queryToRunToGetAirlineByCode.getResultList();
            if ((airlineList != null) && (airlineList.size() != 0))
                return airlineList.get(0);
            else
                return null;
        } catch (Exception e) {
            logger.error("Could not map the airline dto to airline :", e);
            return null;
        }
    }

    /**
     * Same first-match lookup by lowercased name, but a null name throws inside the try and yields
     * null without logging.
     */
    @Override
    public entity.flight.Airlines mapAirlineDTOToAirlineByName(AirlineDTO airlineDTO) {
        try {
            Query queryToRunToGetAirlineByName = entityManager.createNamedQuery("Airlines.findByName");
            queryToRunToGetAirlineByName.setParameter(1, airlineDTO.getName().toLowerCase());
            List<entity.flight.Airlines> airlineList = queryToRunToGetAirlineByName.getResultList();
            if ((airlineList != null) && (airlineList.size() != 0))
                return airlineList.get(0);
            else
                return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the raw class code string rather than a DTO and passes it unchanged, with no
     * lowercasing unlike the airline lookups; returns the first match or null.
     */
    @Override
    public entity.flight.AirlineClass mapAirlineClassDTOToAirlineClass(String airlineClassDtoString) {
        try {
            entity.flight.AirlineClass airlineClass = null;
            Query queryToRunToGetAirlineClassByCode = entityManager.createNamedQuery("AirlineClasses.findByCode");
            queryToRunToGetAirlineClassByCode.setParameter(1, airlineClassDtoString);
            List<entity.flight.AirlineClass> airlineClassList = queryToRunToGetAirlineClassByCode.getResultList();
            if ((airlineClassList != null) && (airlineClassList.size() != 0))
                airlineClass = airlineClassList.get(0);
            return airlineClass;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up a booking engine by exact name. An empty result makes get(0) throw, which the inner
     * catch turns into null; a null DTO reaches the outer catch and also gives null.
     */
    @Override
    public entity.BookingEngine mapBookingEngineDTOToBooking(dataTransferObject.BookingEngineDTO bookingEngineDTO) {
        try {
            Query queryToRunToGetBookingEngine = entityManager.createNamedQuery("BookingEngine.findByNameBookingEngine");
            queryToRunToGetBookingEngine.setParameter(1, bookingEngineDTO.getName());
            List<entity.BookingEngine> bookingEngineeList = queryToRunToGetBookingEngine.getResultList();
            entity.BookingEngine bookingEngine = null;
            try {
                bookingEngine = bookingEngineeList.get(0);
            } catch (Exception e) {
                // do nothing if this fails.
            }
            return bookingEngine;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same pattern as the booking-engine lookup, by channel name: first match, else null for an
     * empty result or any failure.
     */
    @Override
    public entity.BookingChannel mapBookingChannelDTOToBookingChannel(BookingChannelDTO bookingChannelDTO) {
        try {
            Query queryToRunToGetBookingChannel = entityManager.createNamedQuery("BookingChannel.findByName");
            queryToRunToGetBookingChannel.setParameter(1, bookingChannelDTO.getName());
            List<entity.BookingChannel> bookingEngineeList = queryToRunToGetBookingChannel.getResultList();
            entity.BookingChannel bookingChannel = null;
            try {
                bookingChannel = bookingEngineeList.get(0);
            } catch (Exception e) {
                // do nothing if this fails.
            }
            return bookingChannel;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * For each sector DTO, builds and persists a FlightSector tied to flightFare, setting the
     * fare's ticket time limit and vendor locator along the way, then merges the fare. A null DTO
     * or a null or empty sector list does nothing, not even the merge. The marketing and operating
     * airline DTOs and both airport DTOs must be non-null, because those dereferences sit outside
     * any try and a null throws out of the method part-way through the loop.
     */
    @Override
    public void mapFlightFareDTOToFlightSectors(FlightFareDTO flightFareDTO, entity.flight.FlightFare flightFare) {
        List<entity.flight.FlightSector> listOfFlightSectorEntities = new ArrayList<entity.flight.FlightSector>();
        if (flightFareDTO != null) {
            if (flightFareDTO.getSectors()!=null && !flightFareDTO.getSectors().isEmpty()){
                for (FlightSectorDTO flightSectorDTO : flightFareDTO.getSectors()) {
                    entity.flight.FlightSector flightSector = new entity.flight.FlightSector();
                    Airlines marketingAirline = null;
                    // A non-empty code is preferred; the name is tried only when the code is null
                    // or empty, and with neither the airline stays null.
                    if ((flightSectorDTO.getMarketingAirline().getCode() != null) && (!flightSectorDTO.getMarketingAirline().getCode().equals(""))) {
                        marketingAirline = mapAirlineDTOToAirlineByCode(flightSectorDTO.getMarketingAirline());
                    } else if ((flightSectorDTO.getMarketingAirline().getName() != null) && (!flightSectorDTO.getMarketingAirline().getName().equals(""))) {
                        marketingAirline = mapAirlineDTOToAirlineByName(flightSectorDTO.getMarketingAirline());
                    }
                    flightSector.setMarketingAirline(marketingAirline);
                    Airlines operatingAirline = null;
                    // Same code-then-name rule for the operating airline.
                    if ((flightSectorDTO.getOperatingAirline().getCode() != null) && (!flightSectorDTO.getOperatingAirline().getCode().equals(""))) {
                        operatingAirline = mapAirlineDTOToAirlineByCode(flightSectorDTO.getOperatingAirline());
                    } else if ((flightSectorDTO.getOperatingAirline().getName() != null) && (!flightSectorDTO.getOperatingAirline().getName().equals(""))) {
                        operatingAirline = mapAirlineDTOToAirlineByName(flightSectorDTO.getOperatingAirline());
                    }
                    flightSector.setOperatingAirline(operatingAirline);

                    try {
                        // A supplied limit is read as a string of epoch milliseconds and becomes
                        // that Timestamp; a non-numeric value throws and leaves the limit
                        // unchanged, and a null ticket skips this step.
                        if (flightFareDTO.getTicket() != null) {
                            if (flightFareDTO.getTicket().getTicketTimeLimit() == null) {
                                // With no time limit supplied, the airline's pay-expiry hours are
                                // added to the current time. A missing marketing
                                // airline or expiry value throws here, and the catch leaves the
                                // fare's limit unchanged. The limit is written once per sector, so
                                // the last sector's value wins.
                                java.sql.Timestamp t = new java.sql.Timestamp(System.currentTimeMillis() + marketingAirline.getPayExpiryHours().intValue() * 3600000L);
                                flightFare.setTicketTimeLimit(t);
                            } else {
                                long ticketTimeLimit = new Long(flightFareDTO.getTicket().getTicketTimeLimit()).longValue();
                                flightFare.setTicketTimeLimit(new java.sql.Timestamp(ticketTimeLimit));
                            }
                        }
                    } catch (Exception e) {
                    }

                    try {
                        // An explicit arrival is parsed as "yyyy-MM-dd HH:mm" from the date and
                        // time joined by one space; a parse error is printed and leaves the
                        // arrival unset.
                        if ((flightSectorDTO.getArrivalDate() != null) && (!flightSectorDTO.getArrivalDate().equals(""))) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String tempDateTime = flightSectorDTO.getArrivalDate() + " " + flightSectorDTO.getArrivalTime();
                            java.util.Date tempDate = sdf.parse(tempDateTime);
                            flightSector.setFlightArrivalDate(new java.sql.Timestamp(tempDate.getTime()));
                        } else {
                            // no arrival date given: derive it from departure plus duration in seconds
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                String tempDateTime = flightSectorDTO.getDepartureDate() + " " + flightSectorDTO.getDepartureTime();
                                java.util.Date tempDate = sdf.parse(tempDateTime);
                                GregorianCalendar cal = new GregorianCalendar();
                                cal.setTime(tempDate);
                                // For example, departure 10:00 with duration "5400" gives arrival
                                // 11:30; a null or non-numeric duration is printed and leaves the
                                // arrival unset.
                                cal.add(GregorianCalendar.SECOND, Integer.parseInt(flightSectorDTO.getDuration()));
                                flightSector.setFlightArrivalDate(new java.sql.Timestamp(cal.getTimeInMillis()));
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    try {
                        // Runs after the arrival step because it reads the arrival just set on the
                        // entity: departure 10:00 and arrival 12:30 on the same day give "9000".
                        if (flightSectorDTO.getDuration() == null) {
                            try {
                                // This difference is in seconds. It is written back into the
                                // DTO, so the caller sees the changed duration. Any failure leaves
                                // the sector's duration unset.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                java.util.Date departDate = sdf.parse(flightSectorDTO.getDepartureDate() + " " + flightSectorDTO.getDepartureTime());
                                Long tmpDur = (flightSector.getFlightArrivalDate().getTime() - departDate.getTime()) / 1000L;
                                flightSectorDTO.setDuration(tmpDur.toString());
                            } catch (Exception e) {
                            }
                        }
                        // A duration that is still null or non-numeric throws here and leaves the
                        // sector duration unset.
                        flightSector.setDuration(new Long(flightSectorDTO.getDuration()).longValue());
                    } catch (Exception e) {
                    }
                    // An unknown class code gives a null flight class rather than an error.
                    flightSector.setFlightClass(mapAirlineClassDTOToAirlineClass(flightSectorDTO.getFlightClass()));
                    try {
                        if (flightSectorDTO.getFlightNumber() != null) {
                            // purely numeric flight numbers get the marketing airline code prefixed
                            boolean isNumber = true;
                            // The loop stops at the first non-digit. "123" with marketing code
                            // "BA" becomes "BA123", while "BA123" is kept as is. The prefix comes
                            // from the DTO code, not the resolved airline, it is added to the
                            // untrimmed number, and a blank number counts as numeric.
                            for (int i = 0; i < flightSectorDTO.getFlightNumber().trim().length() && isNumber; i++) {
                                char c = flightSectorDTO.getFlightNumber().trim().charAt(i);
                                String validChars = "0123456789";
                                if (validChars.indexOf(c) == -1)
                                    isNumber = false;
                                else
                                    isNumber = true;
                            }
                            if (isNumber) {
                                flightSector.setFlightNumber(flightSectorDTO.getMarketingAirline().getCode() + flightSectorDTO.getFlightNumber());
                            } else {
                                flightSector.setFlightNumber(flightSectorDTO.getFlightNumber());
                            }
                        }
                    } catch (Exception e) {
                        // Any failure falls back to the flight number as given.
                        flightSector.setFlightNumber(flightSectorDTO.getFlightNumber());
                    }
                    flightSector.setEquipment(flightSectorDTO.getEquipment());
                    // Airports are found by primary key equal to the DTO code; an unknown code
                    // leaves a null airport on the sector.
                    Airport departAirport = entityManager.find(Airport.class, flightSectorDTO.getDepartureAirport().getCode());
                    Airport arriveAirport = entityManager.find(Airport.class, flightSectorDTO.getArrivalAirport().getCode());
                    flightSector.setDepartureAirport(departAirport);
                    flightSector.setArrivalAirport(arriveAirport);
                    try {
                        // Stops are optional; a null or non-numeric value leaves them unset.
                        flightSector.setStops(Integer.parseInt(flightSectorDTO.getNumberOfStops()));
                    } catch (Exception e) {

                    }
                    flightSector.setCreated(new java.sql.Timestamp((System.currentTimeMillis())));
                    // Departure is parsed again here and the explicit arrival re-applied; if
                    // departure cannot be parsed, the exception is printed before either is set,
                    // leaving the arrival from the earlier step in place and no departure date.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        java.util.Date departDate = sdf.parse(flightSectorDTO.getDepartureDate() + " " + flightSectorDTO.getDepartureTime());
                        if (flightSectorDTO.getArrivalDate() != null && !flightSectorDTO.getArrivalDate().equals("")) {
                            java.util.Date arrivalDate = sdf.parse(flightSectorDTO.getArrivalDate() + " " + flightSectorDTO.getArrivalTime());
                            flightSector.setFlightArrivalDate(new java.sql.Timestamp(arrivalDate.getTime()));
                        }
                        flightSector.setFlightDepartureDate(new java.sql.Timestamp(departDate.getTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Written on the shared fare for every sector, so the last sector's locator,
                    // even a null one, is what gets merged.
                    flightFare.setVendorLocator(flightSectorDTO.getVendorLocator());
                    flightSector.setFare(flightFare);
                    // The string must equal an IndustrySeatClass constant name exactly; otherwise
                    // valueOf throws an IllegalArgumentException that is not caught here.
                    if ((flightSectorDTO.getIndustrySeatClassString() != null) && (!flightSectorDTO.getIndustrySeatClassString().equals(""))) {
                        flightSector.setIndustrySeatClass(IndustrySeatClass.valueOf(flightSectorDTO.getIndustrySeatClassString()));
                    }
                    // Each sector is persisted before its event fires, so the event carries
                    // whatever getFlightId returns after persist, with 0L in the fare slot.
                    entityManager.persist(flightSector);
                    bookingModifiedEvent.fire(new BookingModified(flightSector.getFlightId(), 0L));
                }
                // The fare is merged once after all sectors, picking up the time limit and locator
                // set in the loop; its event puts 0L in the sector slot.
                entityManager.merge(flightFare);
                bookingModifiedEvent.fire(new BookingModified(0L, flightFare.getFlightFareId()));
            }
        }
    }



    /**
     * Maps each fare status to a fixed ResStatusTable primary key: BOOKED 0, PAID 1, CANCELLED 2,
     * UPGRADED 6, REVALIDATED 8, NOTFARED 10, CHEAPEST 11. Any other status gives null, and a null
     * status throws on equals and is caught, which also gives null.
     */
    @Override
    public ResStatusTable mapFareStatusToResStatusTable(FlightFareDTO.FareStatus fareStatus) {
        ResStatusTable resStatus;
        try {
            if (fareStatus.equals(FlightFareDTO.FareStatus.BOOKED)) {
                resStatus = entityManager.find(ResStatusTable.class, new Integer(0));
                return resStatus;
            } else if (fareStatus.equals(FlightFareDTO.FareStatus.PAID)) {
                resStatus = entityManager.find(ResStatusTable.class, new Integer(1));
                return resStatus;
            } else if (fareStatus.equals(FlightFareDTO.FareStatus.CANCELLED)) {
                resStatus = entityManager.find(ResStatusTable.class, new Integer(2));
                return resStatus;
            } else if (fareStatus.equals(FlightFareDTO.FareStatus.UPGRADED)) {
                resStatus = entityManager.find(ResStatusTable.class, new Integer(6));
                return resStatus;
            } else if (fareStatus.equals(FlightFareDTO.FareStatus.REVALIDATED)) {
                resStatus = entityManager.find(ResStatusTable.class, new Integer(8));
                return resStatus;
            } else if (fareStatus.equals(FlightFareDTO.FareStatus.NOTFARED)) {
                resStatus = entityManager.find(ResStatusTable.class, new Integer(10));
                return resStatus;
            } else if (fareStatus.equals(FlightFareDTO.FareStatus.CHEAPEST)) {
                resStatus = entityManager.find(ResStatusTable.class, new Integer(11));
                return resStatus;
            } else {
                return null;
            }

        } catch (Exception e) {
            return null;
        }
    }
}
