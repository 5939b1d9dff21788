/*
 * Builds iCalendar feeds of a traveller's booked trips and manages the per-person calendar record
 * and the company-level permission behind it. A feed request first passes
 * getTravellerCalendarInfo, which checks that the person exists, that the first employment's
 * company allows calendars and that a calendar record exists. It then fetches the person's trips
 * from TripServiceLocal, turns each booked trip into an all-day event plus flight, accommodation
 * and car events, and writes the result with CalendarOutputter. createTravellerCalendar must run
 * for a person before any feed works. The enable and disable methods only set flags on managed
 * entities and leave the write to the container transaction.
 */
package com.dortanex.traveller.calendar.impl;

import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.traveller.calendar.CalendarDoesNotExist;
import com.dortanex.traveller.calendar.CompanyDoesNotAllowCalendars;
import com.dortanex.traveller.calendar.CreateTravellerCalendarRequest;
import com.dortanex.traveller.calendar.CreateTravellerCalendarResponse;
import com.dortanex.traveller.calendar.DisableCompanyCalendarsRequest;
import com.dortanex.traveller.calendar.DisableTravellerCalendarRequest;
import com.dortanex.traveller.calendar.EnableCompanyCalendarsRequest;
import com.dortanex.traveller.calendar.GetTravellerCalendarByGUIDRequest;
import com.dortanex.traveller.calendar.GetTravellerCalendarByGUIDResponse;
import com.dortanex.traveller.calendar.GetTravellerCalendarInfoRequest;
import com.dortanex.traveller.calendar.GetTravellerCalendarInfoResponse;
import com.dortanex.traveller.calendar.GetTravellerCalendarRequest;
import com.dortanex.traveller.calendar.GetTravellerCalendarResponse;
import com.dortanex.traveller.calendar.TravellerCalendar;
import com.dortanex.traveller.calendar.TravellerCalendarInfo;
import com.dortanex.traveller.calendar.UnknownCompany;
import com.dortanex.traveller.calendar.UnknownTraveller;
import com.dortanex.traveller.calendar.UnknownTravellerCalendar;
import com.dortanex.trip.TripStatusDTO;
import com.dortanex.util.datetime.DateTimeFactory;
import com.dortanex.util.string.CaseUtility;

import dataTransferObject.accommodation.AccommodationDTO;
import dataTransferObject.car.CarRentalDTO;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.flight.FlightSectorDTO;
import dataTransferObject.person.PersonDTO;
import dataTransferObject.trip.TripDTO;

import entity.Merchants;
import entity.Person;

import java.io.StringWriter;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.datatype.XMLGregorianCalendar;

import net.fortuna.ical4j.data.CalendarOutputter;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.ValidationException;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.property.CalScale;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.Location;
import net.fortuna.ical4j.model.property.Organizer;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.Version;
import net.fortuna.ical4j.util.InetAddressHostInfo;
import net.fortuna.ical4j.util.UidGenerator;

import session.facade.GetTravelerTripsRequest;
import session.facade.GetTravellerTripsResponse;
import session.service.TripServiceLocal;

/**
 * Stateless session bean; the container injects both collaborators, and no state is kept between
 * calls apart from them.
 */
@Stateless
public class TravellerCalendarImpl implements TravellerCalendar {


    /**
     * Entities read through this manager are managed within the call's transaction, so the setter
     * calls in the enable and disable methods are persisted without an explicit merge.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Supplies the person's trips from a start date; it is the only source of the events in a
     * feed.
     */
    @Inject
    TripServiceLocal tripService;

    /**
     * Resolves a calendar GUID to its person, refuses a disabled calendar, checks the company
     * flag, then builds the same feed as the person-id path.
     */
    @Override
    public GetTravellerCalendarByGUIDResponse getTravellerItinerariesCalendarByGUID(GetTravellerCalendarByGUIDRequest getTravellerCalendarRequest) throws UnknownTravellerCalendar, CompanyDoesNotAllowCalendars, CalendarDoesNotExist {
        try {
            // Looks the record up by GUID through positional parameter 1; getSingleResult raises
            // NoResultException when nothing matches, which the catch below turns into
            // UnknownTravellerCalendar.
            Query findTraveller = entityManager.createNamedQuery("TravellerCalendarInfo.findByCalendarGUID");
            findTraveller.setParameter(1, getTravellerCalendarRequest.getCalendarGUID());

            TravellerCalendarInfo travellerCalendarInfo = (TravellerCalendarInfo) findTraveller.getSingleResult();

            // A calendar disabled through disableTravellerCalendar no longer serves its feed.
            if (Boolean.TRUE.equals(travellerCalendarInfo.getDisabled())) {
                // Uses the same exception as an unknown GUID, so a caller cannot tell a disabled
                // feed from a missing one; a null disabled flag counts as enabled.
                throw new UnknownTravellerCalendar(getTravellerCalendarRequest.getCalendarGUID());
            }

            // Only the first element of the employment collection decides, in its iteration order.
            // An empty collection, a null first entry, a null company, or an allow flag that is
            // null or false all reject the request.
            if (travellerCalendarInfo.getPerson().getEmploymentDetails().size() <= 0 || travellerCalendarInfo.getPerson().getEmploymentDetails().iterator().next() == null ||
                    travellerCalendarInfo.getPerson().getEmploymentDetails().iterator().next().getCompany() == null ||
                    travellerCalendarInfo.getPerson().getEmploymentDetails().iterator().next().getCompany().getAllowTravellerCalendar() == null ||
                    !travellerCalendarInfo.getPerson().getEmploymentDetails().iterator().next().getCompany().getAllowTravellerCalendar()) {
                throw new CompanyDoesNotAllowCalendars();
            }

            // Delegates by person id, which repeats the company check and the record lookup inside
            // getTravellerCalendarInfo before any trips are read.
            GetTravellerCalendarResponse getTravellerCalendarResponse =
                    getTravellerItinerariesCalendarAsICal(new GetTravellerCalendarRequest(travellerCalendarInfo.getPerson().getPersonId()));

            return new GetTravellerCalendarByGUIDResponse(getTravellerCalendarResponse.getCalendar());

        } catch (NoResultException e) {
            throw new UnknownTravellerCalendar(getTravellerCalendarRequest.getCalendarGUID());
        } catch (UnknownTraveller e) {
            // An UnknownTraveller from the delegate is reported as UnknownTravellerCalendar, so
            // GUID callers only ever see calendar-level errors.
            throw new UnknownTravellerCalendar(getTravellerCalendarRequest.getCalendarGUID());
        }

    }

    @Override
    public GetTravellerCalendarResponse getTravellerItinerariesCalendarAsICal(GetTravellerCalendarRequest getTravellerCalendarRequest) throws UnknownTraveller, CalendarDoesNotExist, CompanyDoesNotAllowCalendars {
        try {

            // This call acts as the gate: it throws UnknownTraveller, CompanyDoesNotAllowCalendars
            // or CalendarDoesNotExist before any trip is fetched or any calendar is built.
            GetTravellerCalendarInfoResponse travellerCalendarInfo =
                    getTravellerCalendarInfo(new GetTravellerCalendarInfoRequest(getTravellerCalendarRequest.getPersonId()));

            //Create the calendar
            net.fortuna.ical4j.model.Calendar calendar = setupCalendar();

            //Search for traveller itineraries
            XMLGregorianCalendar relevancyStart = SchemaDateTimeUtility.newXMLGregorianCalendar(new GregorianCalendar());
            // The start of the search window is the current time shifted by the request's
            // past-itinerary period; trips are then requested from that instant.
            relevancyStart.add(SchemaDateTimeUtility.newDuration(getTravellerCalendarRequest.getPastItineraryRelevancyPeriod()));
            // The person id, the window start as a GregorianCalendar and a null third argument go
            // to the trip service; its UnknownTraveller is caught below and mapped to this
            // interface's own type.
            GetTravellerTripsResponse getTravellerTripsResponse =
                    tripService.getTripsForATraveller(new GetTravelerTripsRequest(getTravellerCalendarRequest.getPersonId(),
                            relevancyStart.toGregorianCalendar(), null));

            //Get trips and generate events
            calendar.getComponents().addAll(createTripEvents(getTravellerTripsResponse.getTrips()));

            // Validation is switched on only when at least one event exists. RFC 5545 requires a
            // calendar to have at least one component, so an empty feed is written unvalidated
            // rather than rejected.
            String calendarString = outputCalendarToString(calendar,calendar.getComponents().size() > 0);

            return new GetTravellerCalendarResponse(calendarString);


        } catch (session.facade.UnknownTraveller unknown) {
            throw new UnknownTraveller(unknown.getMessage(), getTravellerCalendarRequest.getPersonId());
        } catch (CalendarDoesNotExist e) {
            // Rethrown unchanged so the catch-all for Exception below does not wrap it in a
            // RuntimeException.
            throw e;
        } catch (CompanyDoesNotAllowCalendars e) {
            // Rethrown unchanged for the same reason as CalendarDoesNotExist above.
            throw e;
        } catch (ValidationException e) {
            // A calendar that fails validation produces a response with an empty string rather
            // than an error.
            return new GetTravellerCalendarResponse("");
        } catch (Exception e) {

            // Any other failure, such as a SocketException from UID generation or an output error,
            // becomes a RuntimeException. In a stateless bean that rolls back the container
            // transaction.
            throw new RuntimeException("Unable to generate a calendar for person " + getTravellerCalendarRequest.getPersonId(), e);
        }


    }

    @Override
    public CreateTravellerCalendarResponse createTravellerCalendar(CreateTravellerCalendarRequest createTravellerCalendarRequest) throws UnknownTraveller {


        // A primary-key lookup that returns null for an unknown id, which becomes
        // UnknownTraveller.
        Person person = entityManager.find(Person.class, createTravellerCalendarRequest.getPersonId());

        if (person == null) {
            throw new UnknownTraveller("Could not find the traveller with person Id " + createTravellerCalendarRequest.getPersonId(), createTravellerCalendarRequest.getPersonId());
        }

        TravellerCalendarInfo travellerCalendarInfo = null;
        try {
            // An existing record is returned unchanged, so repeated calls give the same GUID and
            // id. A disabled record stays disabled, and no company permission is checked on this
            // path.
            Query findCalForTraveller = entityManager.createNamedQuery("TravellerCalendarInfo.findByPersonId");
            findCalForTraveller.setParameter(1, createTravellerCalendarRequest.getPersonId());

            travellerCalendarInfo = (TravellerCalendarInfo) findCalForTraveller.getSingleResult();

        } catch (NoResultException e) {
            // Only when the person has no record: a random UUID becomes the feed GUID and the
            // calendar starts enabled.
            travellerCalendarInfo = new TravellerCalendarInfo();
            travellerCalendarInfo.setCalendarGUID(UUID.randomUUID().toString());
            travellerCalendarInfo.setPerson(person);
            travellerCalendarInfo.setDisabled(false);

            // merge returns the managed instance, and the response is built from that instance
            // rather than from the new object.
            travellerCalendarInfo = entityManager.merge(travellerCalendarInfo);

        }

        return new CreateTravellerCalendarResponse(travellerCalendarInfo.getCalendarGUID(), travellerCalendarInfo.getId());
    }

    @Override
    public GetTravellerCalendarInfoResponse getTravellerCalendarInfo(GetTravellerCalendarInfoRequest getTravellerCalendarInfoRequest) throws UnknownTraveller, CalendarDoesNotExist, CompanyDoesNotAllowCalendars {

        // Returns null when no person has this id, which becomes UnknownTraveller.
        Person person = entityManager.find(Person.class, getTravellerCalendarInfoRequest.getPersonId());

        if (person == null) {
            throw new UnknownTraveller("The person with id " + getTravellerCalendarInfoRequest.getPersonId() + " does not exist", getTravellerCalendarInfoRequest.getPersonId());
        }

        // Same first-employment rule as the GUID path: the company must be present and its allow
        // flag must be exactly true.
        if (person.getEmploymentDetails().size() <= 0 || person.getEmploymentDetails().iterator().next() == null ||
                person.getEmploymentDetails().iterator().next().getCompany() == null ||
                person.getEmploymentDetails().iterator().next().getCompany().getAllowTravellerCalendar() == null ||
                !person.getEmploymentDetails().iterator().next().getCompany().getAllowTravellerCalendar()) {
            throw new CompanyDoesNotAllowCalendars();
        }

        try {
            // Runs only after both checks pass, so a person whose company disallows calendars gets
            // CompanyDoesNotAllowCalendars even when a record exists.
            Query findTravellerCal = entityManager.createNamedQuery("TravellerCalendarInfo.findByPersonId");
            findTravellerCal.setParameter(1, getTravellerCalendarInfoRequest.getPersonId());

            TravellerCalendarInfo travellerCalendar = (TravellerCalendarInfo) findTravellerCal.getSingleResult();

            return new GetTravellerCalendarInfoResponse(travellerCalendar);

        } catch (NoResultException e) {
            // A missing record is reported as CalendarDoesNotExist; createTravellerCalendar is
            // what creates the record.
            throw new CalendarDoesNotExist("A calendar does not exist for the traveller with person id " + getTravellerCalendarInfoRequest.getPersonId());
        }
    }

    @Override
    public void disableTravellerCalendar(DisableTravellerCalendarRequest disableTravellerCalendarRequest) throws UnknownTraveller, CalendarDoesNotExist, CompanyDoesNotAllowCalendars {

        // Goes through the same checks as the info lookup, so a company that disallows calendars
        // also blocks disabling an individual calendar.
        GetTravellerCalendarInfoResponse getTravellerCalendarInfoResponse =
                getTravellerCalendarInfo(new GetTravellerCalendarInfoRequest(disableTravellerCalendarRequest.getPersonId()));

        TravellerCalendarInfo travellerCalendarInfo = getTravellerCalendarInfoResponse.getTravellerCalendarInfo();

        // The record came from a query in this transaction, so the flag is written at commit; the
        // GUID path then refuses this calendar's feed.
        travellerCalendarInfo.setDisabled(true);

    }

    @Override
    public void enableCompanyCalendars(EnableCompanyCalendarsRequest enableCompanyCalendarsRequest) throws UnknownCompany {

        // Looks the company up by primary key; null becomes UnknownCompany.
        Merchants company = entityManager.find(Merchants.class, enableCompanyCalendarsRequest.getCompanyId());

        if (company == null) {
            throw new UnknownCompany("The company with id " + enableCompanyCalendarsRequest.getCompanyId() + " does not exist");

        }

        // Setting the flag is the whole effect; every person whose first employment is with this
        // company passes the permission check afterwards.
        company.setAllowTravellerCalendar(true);

    }

    @Override
    public void disableCompanyCalendars(DisableCompanyCalendarsRequest disableCompanyCalendarsRequest) throws UnknownCompany {
        // Same lookup and UnknownCompany rule as enableCompanyCalendars.
        Merchants company = entityManager.find(Merchants.class, disableCompanyCalendarsRequest.getCompanyId());

        if (company == null) {
            throw new UnknownCompany("The company with id " + disableCompanyCalendarsRequest.getCompanyId() + " does not exist");

        }

        // Existing calendar records and GUIDs remain; their feeds fail with
        // CompanyDoesNotAllowCalendars until the flag is true again.
        company.setAllowTravellerCalendar(false);
    }

    //-------------------------------HELPERS----------------------------------------------------------

    private String outputCalendarToString(net.fortuna.ical4j.model.Calendar calendar, Boolean doValidation) throws Exception {
        // Serialises into memory. With doValidation true the outputter validates first and throws
        // ValidationException on failure, which the feed method maps to an empty response.
        StringWriter sw = new StringWriter();

        CalendarOutputter output = new CalendarOutputter();

        output.setValidating(doValidation);
        output.output(calendar, sw);

        return sw.toString();
    }

    private net.fortuna.ical4j.model.Calendar setupCalendar() {
        // Create the calendar
        net.fortuna.ical4j.model.Calendar calendar = new net.fortuna.ical4j.model.Calendar();
        // Header properties of the VCALENDAR; PRODID and VERSION are required by RFC 5545, and
        // CALSCALE states the Gregorian calendar explicitly.
        calendar.getProperties().add(new ProdId("-//Dortanex//iCal4j 1.0//EN"));
        calendar.getProperties().add(Version.VERSION_2_0);
        calendar.getProperties().add(CalScale.GREGORIAN);

        return calendar;
    }

    /**
     * Event order in the feed is every all-day trip event first, then for each booked trip its
     * flights, its accommodation and its cars.
     */
    private List<VEvent> createTripEvents(List<TripDTO> trips) throws SocketException {
        List<VEvent> events = new ArrayList<VEvent>();

        //Do a All day event for the trip
        List<VEvent> allDayTrips = createAllDayTripEvent(trips);
        events.addAll(allDayTrips);

        for (TripDTO tripDTO : trips) {

            // Only trips whose status equals BOOKED contribute events; a null status is skipped,
            // the same as in createAllDayTripEvent.
            if (tripDTO.getStatus() != null && tripDTO.getStatus().equals(TripStatusDTO.BOOKED)) {


                //For each flight create an event
                if (tripDTO.getFlightReservationList() != null && tripDTO.getFlightReservationList().size() > 0) {
                    // Lists that are null or empty are skipped, so a booked trip with no bookings
                    // contributes only its all-day event.
                    events.addAll(
                            generateFlightEvents(tripDTO.getFlightReservationList(), tripDTO.getOrderNumber(), tripDTO.getRequestor()));
                }

                if (tripDTO.getAccommodationList() != null && tripDTO.getAccommodationList().size() > 0) {
                    events.addAll(
                            generateAccommodationEvents(tripDTO.getAccommodationList(), tripDTO.getOrderNumber(), tripDTO.getRequestor()));
                }

                if (tripDTO.getCarList() != null && tripDTO.getCarList().size() > 0) {
                    events.addAll(
                            generatVehicleBasedEvents(tripDTO.getCarList(), tripDTO.getOrderNumber(), tripDTO.getRequestor()));
                }
            }
        }

        return events;


    }

    /**
     * One date-only event per booked trip, covering the trip's start and end days.
     */
    private List<VEvent> createAllDayTripEvent(List<TripDTO> trips) {
        List<VEvent> allDayEvents = new ArrayList<VEvent>();

        for (TripDTO tripDTO : trips) {

            try {

                if (tripDTO.getStatus() != null && tripDTO.getStatus().equals(TripStatusDTO.BOOKED)) {

                    String summary = "Trip with order number " + tripDTO.getOrderNumber() + ".";
                    // These values are turned into ical4j Date objects below, so the event carries
                    // whole days with no time of day.
                    java.util.Calendar startDate = DateTimeFactory.newGregorianCalendar(tripDTO.getStartDate());
                    java.util.Calendar endDate = DateTimeFactory.newGregorianCalendar(tripDTO.getEndDate());
                    // DTEND of a date-valued event is exclusive, so one day is added to keep the
                    // last day visible. Example: a trip from the 3rd to the 5th gets DTSTART on
                    // the 3rd and DTEND on the 6th, which shows three days.
                    endDate.add(java.util.Calendar.DAY_OF_MONTH, 1);

                    // Create the event
                    VEvent event = new VEvent(new net.fortuna.ical4j.model.Date(startDate.getTime()), new net.fortuna.ical4j.model.Date(endDate.getTime()), summary);
                    // Generate a UID for the event..
                    InetAddress addr = InetAddress.getByName("127.0.0.1");
                    // Each event builds its own UidGenerator from loopback host information and
                    // the id "1"; the generated UID property is added to the event.
                    UidGenerator ug = new UidGenerator(new InetAddressHostInfo(addr), "1");
                    event.getProperties().add(ug.generateUid());
                    // The trip reason is concatenated as-is, so a null reason appears as the text
                    // "null".
                    event.getProperties().add(new Description("Reason for travel: " + tripDTO.getTripReason()));


                    allDayEvents.add(event);

                }
            } catch (UnknownHostException e) {
                // An UnknownHostException drops only this trip's event, because the try covers the
                // whole trip body; the remaining trips are still processed.
                e.printStackTrace();
            }
        }

        return allDayEvents;

    }

    /**
     * One event per car rental entry; entries whose car rental is null are skipped.
     */
    private Collection<? extends VEvent> generatVehicleBasedEvents(List<CarRentalDTO> carList, String orderNumber, PersonDTO requester) throws SocketException {
        List<VEvent> vehicleBasedList = new ArrayList<VEvent>();

        for (CarRentalDTO carRentalDTO : carList) {
            if (carRentalDTO.getCarRental() != null) {

                // The summary joins the supplier company name, the reservation number and the
                // rental office address.
                String summary = "" + carRentalDTO.getCarRental().getCarSupplier().getCompany_name() + " reservation "
                        + carRentalDTO.getCarRental().getReservationnumber() + " at " + carRentalDTO.getCarRental().getRentalOfficeAdd();

                //Creates a date-time
                GregorianCalendar checkin = new GregorianCalendar();
                checkin.setTimeInMillis(carRentalDTO.getCarRental().getFromDate().getTime());
                // Only the pickup time from fromDate becomes the event start, and the event is
                // created without an end, so it shows as a single point in time.
                XMLGregorianCalendar departure = SchemaDateTimeUtility.newXMLGregorianCalendar(checkin);

                if (carRentalDTO.getCarRental().getCarsuppliertype() != null && !carRentalDTO.getCarRental().getCarsuppliertype().equals(1)) {

                    //Creates a date-time
                    GregorianCalendar checkout = new GregorianCalendar();
                    checkout.setTimeInMillis(carRentalDTO.getCarRental().getToDate().getTime());
                    XMLGregorianCalendar arrival = SchemaDateTimeUtility.newXMLGregorianCalendar(checkout);
                }

                // Create the event
                VEvent event = new VEvent(new net.fortuna.ical4j.model.DateTime(departure.toGregorianCalendar().getTimeInMillis()), summary);
                // Generate a UID for the event..
                try {
                    InetAddress addr = InetAddress.getByName("127.0.0.1");
                    UidGenerator ug = new UidGenerator(new InetAddressHostInfo(addr), "1");
                    // When UID generation fails the event is still added, just without a UID.
                    event.getProperties().add(ug.generateUid());
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }

                String carGroupDetails = "";

                // The description is the car group description followed by a space, or an empty
                // string when none is present.
                if (carRentalDTO.getCarRental() != null && carRentalDTO.getCarRental().getCarGroup() != null && carRentalDTO.getCarRental().getCarGroup().getDescription() != null) {
                    carGroupDetails = carGroupDetails + carRentalDTO.getCarRental().getCarGroup().getDescription() + " ";
                }


                event.getProperties().add(new Description(carGroupDetails));
                // The rental office address, which also appears at the end of the summary, is used
                // as the event location.
                event.getProperties().add(new Location(carRentalDTO.getCarRental().getRentalOfficeAdd()));


                // The requester's email becomes a mailto ORGANIZER. An address that is not a valid
                // URI leaves the event without an organizer, and the event is still added.
                if (requester != null && requester.getEmail() != null) {
                    try {
                        event.getProperties().add(new Organizer("MAILTO:" + requester.getEmail()));
                    } catch (URISyntaxException e) {
                        //Dont do anything if email is invalid
                    }
                }

                vehicleBasedList.add(event);
            }
        }

        return vehicleBasedList;
    }

    /**
     * One date-only event per accommodation entry, from the check-in day to the checkout day;
     * entries without an accommodation are skipped.
     */
    private List<VEvent> generateAccommodationEvents(List<AccommodationDTO> accommodationList, String orderNumber, PersonDTO requester) throws SocketException {
        List<VEvent> accommodationEvents = new ArrayList<VEvent>();


        for (AccommodationDTO accommodationDTO : accommodationList) {
            if (accommodationDTO.getAccommodation() != null) {

                // The summary starts empty, so without hotel details it reads " with reservation
                // number R1", with a leading space.
                String summary = "";
                if (accommodationDTO.getAccommodation().getMeansOfBookingHotel() != null && accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel() != null) {
                    summary = summary + "Staying at " + accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getHotelName();
                }


                summary = summary + " with reservation number " + accommodationDTO.getAccommodation().getReservationNumber();


                GregorianCalendar startDate = new GregorianCalendar();
                startDate.setTimeInMillis(accommodationDTO.getAccommodation().getCheckinDate().getTime());

                GregorianCalendar endDate = new GregorianCalendar();
                endDate.setTimeInMillis(accommodationDTO.getAccommodation().getCheckoutDate().getTime());
                // The exclusive DTEND gets one extra day so the checkout day is shown. Example:
                // check-in on the 10th and checkout on the 12th give DTEND on the 13th.
                endDate.add(java.util.Calendar.DAY_OF_MONTH, 1);

                // Create the event
                VEvent event = new VEvent(new net.fortuna.ical4j.model.Date(startDate.getTimeInMillis()), new net.fortuna.ical4j.model.Date(endDate.getTimeInMillis()), summary);
                // Generate a UID for the event..
                try {
                    InetAddress addr = InetAddress.getByName("127.0.0.1");
                    UidGenerator ug = new UidGenerator(new InetAddressHostInfo(addr), "1");
                    event.getProperties().add(ug.generateUid());
                } catch (UnknownHostException e) {
                    // Unlike the other event builders this one logs the failure, then adds the
                    // event without a UID.
                    logger.severe("Could not generate a UUID for a calendar item");
                }

                // The description comes from buildDescription and the location from
                // buildHotelAddress, which returns null when the hotel address chain is
                // incomplete.
                event.getProperties().add(new Description(buildDescription(accommodationDTO)));
                event.getProperties().add(new Location(buildHotelAddress(accommodationDTO)));

                if (requester != null && requester.getEmail() != null) {
                    try {
                        event.getProperties().add(new Organizer("MAILTO:" + requester.getEmail()));
                    } catch (URISyntaxException e) {
                        //Dont do anything if email is invalid
                    }
                }

                accommodationEvents.add(event);

            }

        }
        return accommodationEvents;
    }

    private String buildDescription(AccommodationDTO accommodationDTO) {
        // Builds the room line followed by a blank line, then the hotel phone and email, each on
        // its own line. Example: "Room : Double\n\nHotel telephone: 123\n". It returns an empty
        // string when nothing is present.
        String description = "";

        if (accommodationDTO.getAccommodation().getRoomDescription() != null) {
            description = description + "Room : " + accommodationDTO.getAccommodation().getRoomDescription() + '\n' + '\n';
        }

        // Phone and email are read only when the whole chain from accommodation to hotel contact
        // detail is non-null.
        if (accommodationDTO.getAccommodation() != null && accommodationDTO.getAccommodation().getMeansOfBookingHotel() != null && accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel() != null
                && accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail() != null) {

            if (accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getPhone() != null) {
                description = description + "Hotel telephone: " + accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getPhone() + '\n';

            }

            if (accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getEmail() != null) {
                description = description + "Hotel email: " + accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getEmail() + '\n';

            }
        }

        return description;

    }

    private String buildHotelAddress(AccommodationDTO accommodationDTO) {
        if (accommodationDTO.getAccommodation() != null && accommodationDTO.getAccommodation().getMeansOfBookingHotel() != null && accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel() != null
                && accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail() != null && accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().
                getContactDetail().getAddressDetail() != null) {
            // Each of address, city and province that is present ends with ", " and a newline, and
            // the country name comes last with no separator. Example: "1 Main St, \nSpringfield,
            // \nFrance".
            String readableAddress = "";

            if (accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getAddressDetail().getAddress() != null) {
                readableAddress = readableAddress + accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getAddressDetail().getAddress() + ", " + '\n';
            }
            if (accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getAddressDetail().getCityName() != null) {
                readableAddress = readableAddress + accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getAddressDetail().getCityName() + ", " + '\n';
            }

            if (accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getAddressDetail().getProvince() != null) {
                readableAddress = readableAddress + accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getAddressDetail().getProvince() + ", " + '\n';
            }

            if (accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getAddressDetail().getCountry() != null) {
                readableAddress = readableAddress + accommodationDTO.getAccommodation().getMeansOfBookingHotel().getHotel().getContactDetail().getAddressDetail().getCountry().getName();
            }

            return readableAddress;
        }


        // Reached when any link from accommodation to address detail is null; the caller passes
        // this null to the Location property.
        return null;
    }


    /**
     * One timed event per flight sector, covering every sector of every fare in every reservation.
     */
    private List<VEvent> generateFlightEvents(List<FlightReservationDTO> flightReservationList, String orderNumber, PersonDTO requester) throws SocketException {
        List<VEvent> flightEvents = new ArrayList<VEvent>();

        for (FlightReservationDTO flightReservationDTO : flightReservationList) {

            //Generate an event for every sector of an air ticket
            for (FlightFareDTO flightFareDTO : flightReservationDTO.getFares()) {
                for (FlightSectorDTO flightSectorDTO : flightFareDTO.getSectors()) {

                    // Airline and airport names are capitalised; a missing airport reads
                    // "unknown", and a missing airline leaves the summary starting with " flight".
                    String summary = (flightSectorDTO.getMarketingAirline() != null ? CaseUtility.capitalise(flightSectorDTO.getMarketingAirline().getName())
                            : "") + " flight" + " "
                            + flightSectorDTO.getFlightNumber()
                            + " from "
                            + (flightSectorDTO.getDepartureAirport() != null ? CaseUtility.capitalise(flightSectorDTO.getDepartureAirport().getName()) : "unknown")
                            + " to "
                            + (flightSectorDTO.getArrivalAirport() != null ? CaseUtility.capitalise(flightSectorDTO.getArrivalAirport().getName()) : "unknown")
                            + " with reservation number "
                            + flightFareDTO.getVendorLocator();


                    //Creates a date-time
                    XMLGregorianCalendar departure = SchemaDateTimeUtility.newXMLGregorianCalendar((GregorianCalendar) flightSectorDTO.getDepartDateTime());

                    //Creates a date-time
                    XMLGregorianCalendar arrival = SchemaDateTimeUtility.newXMLGregorianCalendar((GregorianCalendar) flightSectorDTO.getArrivalDateTime());

                    // Create the event
                    VEvent event = new VEvent(new DateTime(departure.toGregorianCalendar().getTimeInMillis()), new DateTime(arrival.toGregorianCalendar().getTimeInMillis()), summary);
                    // Generate a UID for the event..
                    try {
                        // Same UID scheme as the other builders; on failure the sector event is
                        // still added without a UID.
                        InetAddress addr = InetAddress.getByName("127.0.0.1");
                        UidGenerator ug = new UidGenerator(new InetAddressHostInfo(addr), "1");
                        event.getProperties().add(ug.generateUid());
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }

                    // The description repeats the summary text in full.
                    event.getProperties().add(new Description(summary));
                    // The departure airport is the event location, or "unknown" when the airport
                    // is absent.
                    event.getProperties().add(new Location(flightSectorDTO.getDepartureAirport() != null ?
                            CaseUtility.capitalise(flightSectorDTO.getDepartureAirport().getName()) : "unknown"));

                    // Same mailto ORGANIZER handling as the car and hotel events; an invalid email
                    // is ignored.
                    if (requester != null && requester.getEmail() != null) {
                        try {
                            event.getProperties().add(new Organizer("MAILTO:" + requester.getEmail()));
                        } catch (URISyntaxException e) {
                            //Dont do anything if email is invalid
                        }
                    }

                    flightEvents.add(event);

                }
            }

        }

        return flightEvents;
    }

    /**
     * Used only by the accommodation path, to report UID generation failures.
     */
    private static final Logger logger = Logger.getLogger(TravellerCalendarImpl.class.getName());

}
