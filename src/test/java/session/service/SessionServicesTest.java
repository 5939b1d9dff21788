/*
 * Runs the application's session services inside an Arquillian container, calling each one the way
 * the web tier would. Most tests first seed rows with the injected EntityManager inside a
 * UserTransaction and commit them. They then call the services and check the results, so each
 * service works only with data that has already been committed. Names, codes and URIs are built
 * from a per-instance random key, so rows left by other runs in a shared database never match a
 * lookup. Long.MAX_VALUE stands for an id that matches no row, and the tests check whether a
 * service answers it with null, an empty list or a specific exception.
 */
package session.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.datatype.DatatypeFactory;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.reconcilliation.Issuer;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.persistencesoap.NoBookingConfirmationForInvoice;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.vehicle.branches.ServiceProviderBranches;
import com.dortanex.vehicle.branches.ServiceProviderVehicleHireDepots;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.trip.TripDTO;
import dataTransferObject.company.CompanyDTO;
import dataTransferObject.contact.ContactDTO;
import entity.Contact;
import entity.AddressDetail;
import entity.BookingEngine;
import entity.ContactDetail;
import entity.Country;
import entity.PaymentStatus;
import entity.Region;
import entity.ResStatusTable;
import entity.Reservation;
import entity.TravelReservation;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.carRental.Cargroups;
import entity.carRental.Carrental;
import entity.persistence.quote.Quote;
import entity.persistence.quote.QuoteResponse;
import entity.Employee;
import entity.Lob;
import entity.MerchantType;
import entity.Members;
import entity.Person;
import entity.Province;
import entity.TravelAgency;
import entity.SupplierBookingConfirmation;
import entity.SupplierInvoice;
import entity.Trip;
import entity.MerchantFlightInvoiceDownloadOptions;
import entity.Merchants;
import entity.ReservationType;
import entity.SupplierMeal;
import entity.Title;
import entity.TravellerFlightPreference;
import entity.TravellerLoyaltyProgram;
import entity.TripStatus;
import entity.TripTravellerMap;
import entity.WorkStatus;
import entity.accommodation.AccomodationRequest;
import entity.accommodation.Hotel;
import entity.accommodation.MeansOfBookingHotel;
import entity.carRental.CarHireRequest;
import entity.carRental.Carsupplier;
import entity.carRental.VehicleHireDepot;
import entity.flight.Airlines;
import entity.flight.FlightFare;
import entity.flight.FlightType;
import entity.flight.FlightRequest;
import entity.flight.FlightSector;
import entity.statement.Statement;
import entity.statement.StatementPeriod;
import session.facade.CompanyFacadeLocal;
import session.service.flight.FlightManager;
import session.service.flight.FlightServiceLocal;
import session.service.flight.UnknownFlightFareIdException;
import session.service.merchant.GetLinkedAgenciesRequest;
import session.service.merchant.MerchantsServiceLocal;
import session.service.merchant.SearchAgenciesRequest;
import session.service.merchant.MerchantFlightInvoiceDownloadOptionServiceLocal;
import session.service.travellerProfile.TravellerProfileServiceLocal;
import session.statement.utilities.ReconciliationStatementHeaderDAO;
import session.service.flight.QuoteResponseServiceLocal;
import session.service.vehicleRental.cars.CarRentalServiceLocal;
import session.service.vehicleRental.cars.GetCarSupplierInclusionRequest;
import session.service.vehicleRental.cars.GetClientSpecificVehicleHireDepotsRequest;
import session.service.vehicleRental.cars.RentalStation;
import session.service.vehicleRental.cars.RentalStationRequest;
import utility.CarGroupDTO;
import utility.CreateCompanyDTO;
import utility.SupplierDTO;
import utility.dataobjects.CarHireObject;

/**
 * The session services that no facade or endpoint test runs, called as the web tier calls them.
 */
@RunWith(Arquillian.class)
public class SessionServicesTest {

    /**
     * Arquillian deploys this archive before any test runs, reading it from the packaged war under
     * target, so the build must produce that file first.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    /**
     * Filled by the container for each test instance; several tests use one of these services to
     * build the input for another.
     */
    @Inject
    TripStatusServiceLocal tripStatuses;
    @Inject
    WorkStatusServiceLocal workStatuses;
    @Inject
    ResStatusTableServiceLocal resStatuses;
    @Inject
    AirLineServiceLocal airlines;
    @Inject
    FlightRequestServiceLocal flightRequests;
    @Inject
    AccomodationRequestServiceLocal accomodationRequests;
    @Inject
    CarHireServiceLocal carHire;
    @Inject
    TripTravellerMapServiceLocal tripTravellers;
    @Inject
    MerchantFlightInvoiceDownloadOptionServiceLocal invoiceDownloadOptions;
    @Inject
    FlightManager flightManager;
    @Inject
    RetrieveStatementsServiceLocal statements;
    @Inject
    TravellerProfileServiceLocal travellerProfiles;
    @Inject
    TravelDocumentGeneratorUtilityLocal documents;
    @Inject
    InvoiceManager invoices;
    @Inject
    PersonServiceLocal persons;
    @Inject
    MerchantsServiceLocal merchants;
    /**
     * Used only to create inputs: companies and car suppliers are stored through the facade the
     * way the application stores them.
     */
    @Inject
    CompanyFacadeLocal companyFacade;
    @Inject
    CarRentalServiceLocal carRentals;
    @Inject
    QuoteResponseServiceLocal quoteResponses;
    @Inject
    HotelServiceLocal hotels;
    /**
     * Records which car supplier a client company includes, which the depot filtering test relies
     * on.
     */
    @Inject
    ServiceProviderBranches branches;
    @Inject
    ContactServiceLocal contacts;
    @Inject
    EmployeeServiceLocal employees;
    @Inject
    FlightServiceLocal flights;
    /**
     * Persist calls need an open transaction from tx, so the helpers that persist are only called
     * between tx.begin and tx.commit.
     */
    @PersistenceContext
    EntityManager em;
    /**
     * Seed data is committed before each service call; a further begin/commit pair is needed
     * whenever a test changes entities afterwards.
     */
    @Resource
    UserTransaction tx;

    /**
     * JUnit creates a new instance per test method, so each test gets its own key. The first eight
     * characters of a UUID string are hex digits with no hyphen, so the key fits inside codes and
     * URIs.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    @Test
    public void statusesAreFoundByIdAndWorkStatusByItsAction() throws Exception {
        tx.begin();
        // The conflict clause makes the insert a no-op when status 2 already exists, so reruns
        // against the same PostgreSQL database don't fail on the key.
        em.createNativeQuery("insert into resstatustable (resstatus, description, type) values (2, 'cancelled', 'inactive') on conflict do nothing").executeUpdate();
        // Raises the trip status id sequence to the highest stored id, so the new TripStatus can't
        // collide with rows inserted with explicit ids. On an empty table max is null and greatest
        // falls back to 1.
        em.createNativeQuery("select setval(pg_get_serial_sequence('tripstatus', 'statusid'), greatest((select max(statusid) from tripstatus), 1))").getResultList();
        TripStatus tripStatus = new TripStatus();
        tripStatus.setName("waiting " + key);
        em.persist(tripStatus);
        WorkStatus workStatus = new WorkStatus();
        workStatus.setAction("chase " + key);
        em.persist(workStatus);
        tx.commit();

        // The generated ids are read after commit and passed back to the finders, which look up by
        // primary key and, for work statuses, also by the exact action text.
        assertEquals("waiting " + key, tripStatuses.getTripStatus(tripStatus.getStatusId()).getName());
        assertEquals("chase " + key, workStatuses.getWorkStatus(workStatus.getWorkStatusId()).getAction());
        assertEquals(workStatus.getWorkStatusId(), workStatuses.getWorkStatusByActionName("chase " + key).getWorkStatusId());
        tx.begin();
        assertEquals("cancelled", resStatuses.getStatusById(2).getDescription());
        tx.commit();
        // No row has id Long.MAX_VALUE. The finders are expected to return null here rather than
        // throw, and the same holds for an action name that was never stored.
        assertNull(tripStatuses.getTripStatus(Long.MAX_VALUE));
        assertNull(workStatuses.getWorkStatusByActionName("idle " + key));
    }

    @Test
    public void airlineIsFoundByTicketCodeAndNameAndSearchedByPartOfItsName() throws Exception {
        // Ticket codes are the first letter of the name followed by the key, so North gives N plus
        // key and South gives S plus key.
        tx.begin();
        for (String name : Arrays.asList("North", "South")) {
            Airlines airline = new Airlines();
            airline.setName(name + " Air " + key);
            airline.setTicketCode(name.charAt(0) + key);
            em.persist(airline);
        }
        tx.commit();

        assertEquals("North Air " + key, airlines.getAirLineCode("N" + key).getName());
        // The name is passed in upper case while the stored name is mixed case, so the name lookup
        // is expected to ignore case.
        assertEquals("S" + key, airlines.getAirLineByName("SOUTH AIR " + key).getTicketCode());
        // The pattern starts with a SQL wildcard and uses lower-case air, so it matches both names
        // only if case is ignored. The codes are sorted because the search order is not part of
        // the expectation.
        assertEquals(Arrays.asList("N" + key, "S" + key), airlines.searchAirlinesByName("% air " + key).stream()
                .map(Airlines::getTicketCode).sorted().collect(Collectors.toList()));
        assertNull(airlines.getAirLineCode("X" + key));
        assertNull(airlines.getAirLineByName("West Air " + key));
    }

    @Test
    public void travelRequestsAreStoredUnderTheirTrip() throws Exception {
        // No Trip row is created; nanoTime only supplies a trip id that earlier rows are unlikely
        // to share.
        Long tripId = System.nanoTime();
        FlightRequest flight = new FlightRequest();
        flight.setTripID(tripId);
        flight.setDeparturePoint("CPT");
        AccomodationRequest stay = new AccomodationRequest();
        stay.setTripID(tripId);
        stay.setHotelName("Hotel " + key);
        CarHireRequest car = new CarHireRequest();
        car.setTripID(tripId);
        car.setRentalPoint("JNB");
        TripTravellerMap traveller = new TripTravellerMap();
        traveller.setTripId(tripId);

        // Each persist method runs without a test transaction and must return the new row's key,
        // which em.find uses to read back a field set on the request.
        assertEquals("CPT", em.find(FlightRequest.class, flightRequests.persistFlightRequest(flight)).getDeparturePoint());
        assertEquals("Hotel " + key, em.find(AccomodationRequest.class, accomodationRequests.persistAccomodationRequest(stay)).getHotelName());
        assertEquals("JNB", em.find(CarHireRequest.class, carHire.persistCarHireRequest(car)).getRentalPoint());
        assertEquals(tripId, em.find(TripTravellerMap.class, tripTravellers.persistTripTravellerMap(traveller)).getTripId());
    }

    @Test
    public void flightInvoiceDownloadOptionsAreThoseOfTheMerchant() throws Exception {
        // The options row refers to the merchant by its generated id, so the merchant must be
        // persisted first for getMerchant_id to hold a value.
        tx.begin();
        Merchants merchant = new Merchants();
        merchant.setCompany_name("Options " + key);
        em.persist(merchant);
        MerchantFlightInvoiceDownloadOptions options = new MerchantFlightInvoiceDownloadOptions();
        options.setMerchantId(merchant.getMerchant_id());
        options.setReservationType(ReservationType.GDS);
        options.setReportName("report" + key);
        em.persist(options);
        tx.commit();

        assertEquals(ReservationType.GDS, invoiceDownloadOptions.getMerchantFlightInvoiceDownloadOptions(merchant.getMerchant_id()).getReservationType());
        assertNull(invoiceDownloadOptions.getMerchantFlightInvoiceDownloadOptions(Long.MAX_VALUE));
    }

    @Test
    public void transitFlightBecomesASectorWithItsAirportsAirlinesAndTimes() throws Exception {
        // Five upper-case characters of the key form the code. Each seeded airline designator and
        // airport code is a one-letter prefix plus that code.
        String code = key.substring(0, 5).toUpperCase();
        tx.begin();
        for (String prefix : Arrays.asList("M", "O")) {
            Airlines airline = new Airlines();
            airline.setName(prefix + " Air " + key);
            airline.setFlight_designator(prefix + code);
            em.persist(airline);
        }
        for (String prefix : Arrays.asList("D", "A")) {
            entity.flight.Airport airport = new entity.flight.Airport();
            airport.setAirportCode(prefix + code);
            em.persist(airport);
        }
        tx.commit();
        Flight flight = new Flight();
        flight.setNumber("M" + code + "12");
        // The departure code has a lower-case d, but the stored airport uses D, so the airport
        // lookup must ignore case. The sector still reports the stored upper-case code.
        flight.setFrom(airport("d" + code));
        flight.setTo(airport("A" + code));
        flight.setServiceProvider(provider("M" + code));
        flight.getOutsourcedServiceProvider().add(provider("O" + code));
        DateTimePoint commence = new DateTimePoint();
        // The flight commences at 08:00 and completes at 10:15, so the expected duration is 2 h 15
        // min = 135 minutes = 8,100,000 milliseconds.
        commence.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar("2032-05-01T08:00:00Z"));
        DateTimePoint complete = new DateTimePoint();
        complete.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar("2032-05-01T10:15:00Z"));
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        timeFrame.setCommence(commence);
        timeFrame.setComplete(complete);
        flight.setTimeFrame(timeFrame);

        FlightSector sector = flightManager.createFlightSectorFromTransITFlight(flight);
        assertEquals("D" + code, sector.getDepartureAirport().getAirportCode());
        assertEquals("A" + code, sector.getArrivalAirport().getAirportCode());
        assertEquals("M" + code, sector.getMarketingAirline().getFlight_designator());
        // The outsourced airline is taken from the outsourced service provider added to the
        // flight, whose designator is O plus the code.
        assertEquals("O" + code, sector.getOursourcedAirline().getFlight_designator());
        assertEquals(Long.valueOf(135 * 60 * 1000L), sector.getDuration());
        assertEquals(0, sector.getStops());
        // Without a time frame no duration can be derived. The failure surfaces as an EJBException
        // because the container wraps system exceptions thrown by the bean.
        flight.setTimeFrame(null);
        try {
            flightManager.createFlightSectorFromTransITFlight(flight);
            fail("flight without times converted");
        } catch (EJBException expected) {
        }
    }

    /**
     * Builds a transit airport that carries only its IATA code, the only value the conversion is
     * given to match on.
     */
    private static Airport airport(String iataCode) {
        Airport airport = new Airport();
        airport.setIataCode(iataCode);
        return airport;
    }

    /**
     * Wraps a code as the single industry identifier of a service provider, tagged with the IATA
     * code scheme.
     */
    private static ServiceProvider provider(String iataCode) {
        IndustryIdentifier identifier = new IndustryIdentifier();
        identifier.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
        identifier.setIdentifier(iataCode);
        ServiceProvider provider = new ServiceProvider();
        provider.getIndustryIdentifier().add(identifier);
        return provider;
    }

    @Test
    public void statementsOfAnOwnerAreListedWithTheirPeriodsNewestFirst() throws Exception {
        tx.begin();
        Merchants owner = new Merchants();
        owner.setCompany_name("Cardholder " + key);
        em.persist(owner);
        // Both statements belong to the same owner but come from different issuers; the first
        // covers the earlier month.
        Statement older = statement(owner, Issuer.AMERICAN_EXPRESS_CARD, "2031-01-01", "2031-01-31");
        Statement newer = statement(owner, Issuer.DINERS_CLUB_CARD, "2031-02-01", "2031-02-28");
        tx.commit();

        // Compared as sets because the order of getIssuerStatement is not expected, unlike the
        // header list below.
        assertEquals(new HashSet<>(Arrays.asList(older.getId(), newer.getId())),
                statements.getIssuerStatement(owner.getMerchant_id()).stream().map(Statement::getId).collect(Collectors.toSet()));
        List<ReconciliationStatementHeaderDAO> headers = statements.getReconciliationStatementHeadersByOwnerID(owner.getMerchant_id());
        // Header statement ids are ints, so the long entity ids are narrowed before comparing, and
        // the newer statement must come first.
        assertEquals(Arrays.asList(newer.getId().intValue(), older.getId().intValue()),
                headers.stream().map(ReconciliationStatementHeaderDAO::getStatementId).collect(Collectors.toList()));
        // The issuer appears as the enum constant's name, and the period text must begin with the
        // start date in ISO form.
        assertEquals("DINERS_CLUB_CARD", headers.get(0).getIssuer());
        assertTrue(headers.get(0).getStatementPeriod().startsWith("2031-02-01"));
        assertEquals(Issuer.AMERICAN_EXPRESS_CARD, statements.getStatementById(older.getId()).getIssuer());
        // An owner without statements gives an empty header list, while an unknown statement id
        // gives null.
        assertTrue(statements.getReconciliationStatementHeadersByOwnerID(Long.MAX_VALUE).isEmpty());
        assertNull(statements.getStatementById(Long.MAX_VALUE));
    }

    /**
     * Persists through em, so call it inside an open test transaction. java.sql.Date.valueOf
     * accepts only yyyy-mm-dd text and throws IllegalArgumentException otherwise.
     */
    private Statement statement(Merchants owner, Issuer issuer, String start, String end) {
        StatementPeriod period = new StatementPeriod();
        period.setStartDate(java.sql.Date.valueOf(start));
        period.setEndDate(java.sql.Date.valueOf(end));
        Statement statement = new Statement();
        statement.setOwner(owner);
        statement.setIssuer(issuer);
        statement.setStatementPeriod(period);
        em.persist(statement);
        return statement;
    }

    @Test
    public void travellersAreImportedFromCsvRowByRowWithTheFaultyRowsReported() throws Exception {
        tx.begin();
        Merchants company = new Merchants();
        company.setCompany_name("Importco " + key);
        em.persist(company);
        // The country and the Mr title are created only when missing, using a lower-case title
        // query, so reruns don't add duplicates.
        if (em.find(Country.class, "ZA") == null) {
            Country za = new Country();
            za.setCountry_code("ZA");
            em.persist(za);
        }
        if (em.createNamedQuery("Title.findByNameLowerCase").setParameter(1, "mr").getResultList().isEmpty()) {
            Title mr = new Title();
            mr.setTitle_name("Mr");
            em.persist(mr);
        }
        tx.commit();
        // Data rows are numbered from 1 after the header: Ann 1, Ben 2, Cas 3, Eve 4, Dee 5. Ben's
        // date uses dashes and day first, Cas reuses Ann's email, and Eve's cellphone is 256
        // zeros, so only Ann and Dee should be imported.
        String csv = "First Name,Surname,Email,Cellphone,Date of Birth,Frequent flyer details\n"
                + "Ann,One,ann." + key + "@example.com,0821,1980/05/17,SA123\n"
                + "Ben,Two,ben." + key + "@example.com,0822,17-05-1981,\n"
                + "Cas,Three,ann." + key + "@example.com,0823,1982/05/17,\n"
                + "Eve,Four,eve." + key + "@example.com," + String.join("", Collections.nCopies(256, "0")) + ",1983/05/17,\n"
                + "Dee,Four,dee." + key + "@example.com,0824,1983/05/17,\n";

        // The report holds one message per faulty row, in row order, followed by the count of
        // imported travellers.
        List<String> report = travellerProfiles.createTravellerProfile(new BufferedReader(new StringReader(csv)), company.getMerchant_id());
        // Eve's row gives the third message. Only its prefix is checked because the rest depends
        // on the underlying error, and removing it leaves three messages to compare exactly.
        assertTrue(report.remove(2).startsWith("System error on line 4: "));
        assertEquals(Arrays.asList("Error on line 2: Date not in correct format: 17-05-1981",
                "Line 3: Traveller with email ann." + key + "@example.com already exists for this company",
                "2 Travellers succesfully imported"), report);
        // Ann's contact is found by email to reach her member id, which keys her traveller
        // profile.
        Long annMember = em.createQuery("select c.member.member_id from Contact c where c.email = ?1", Long.class)
                .setParameter(1, "ann." + key + "@example.com").getSingleResult();
        List<?> programs = travellerProfiles.getTravellerProfiles(annMember);
        // Ann's frequent flyer detail SA123 must become one loyalty program numbered 123, the text
        // after its first two characters.
        assertEquals(Arrays.asList("123"), programs.stream().map(p -> ((TravellerLoyaltyProgram) p).getProgramNumber()).collect(Collectors.toList()));
    }

    @Test
    public void voucherKindFollowsWhetherTheSupplierIsAHotelOrACarSupplier() throws Exception {
        tx.begin();
        Hotel hotel = new Hotel("Voucher Hotel " + key, "");
        em.persist(hotel);
        Merchants rentals = new Merchants();
        rentals.setCompany_name("Voucher Cars " + key);
        em.persist(rentals);
        Carsupplier supplier = new Carsupplier();
        supplier.setMerchantid(rentals.getMerchant_id());
        em.persist(supplier);
        tx.commit();

        assertEquals("Hotel", documents.determineVoucherToGenerate(hotel.getHotelId()));
        // Hotel ids and merchant ids come from different tables and can coincide. If a hotel
        // happens to have the merchant's id, the generator is expected to answer Hotel, so the
        // expected value checks that lookup first.
        assertEquals(em.find(Hotel.class, rentals.getMerchant_id()) == null ? "Car" : "Hotel", documents.determineVoucherToGenerate(rentals.getMerchant_id()));
        assertNull(documents.determineVoucherToGenerate(Long.MAX_VALUE));
    }

    @Test
    public void supplierInvoiceIsConvertedForItsTripAndLeadsToItsReservation() throws Exception {
        tx.begin();
        Merchants company = new Merchants();
        company.setCompany_name("Invoiceco " + key);
        company.setUrl("urn:company:invoice" + key);
        em.persist(company);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTravel_order_num("INV" + key);
        em.persist(trip);
        // The invoice refers to the trip by id, and the trip refers to the company whose URL
        // becomes the client order's company.
        SupplierInvoice invoice = new SupplierInvoice();
        invoice.setUri("urn:invoice:" + key);
        invoice.setAmount(new BigDecimal("450.00"));
        invoice.setTrip_id(trip.getTrip_id());
        em.persist(invoice);
        // The fare has no fields set; it only needs an id so the confirmation can link the invoice
        // to it.
        FlightFare fare = new FlightFare();
        em.persist(fare);
        SupplierBookingConfirmation confirmation = new SupplierBookingConfirmation();
        confirmation.setUri("urn:booking:" + key);
        confirmation.setSupplierInvoice(invoice);
        confirmation.getFlights().add(fare);
        em.persist(confirmation);
        tx.commit();

        Invoice converted = invoices.findSupplierInvoiceByUri("urn:invoice:" + key);
        // compareTo ignores scale, so 450.00 matches 450.0 or 450 as returned by the conversion,
        // where BigDecimal.equals would not.
        assertEquals(0, new BigDecimal("450.00").compareTo(converted.getTotal().getCost().getAmount()));
        assertEquals("urn:company:invoice" + key, converted.getClientOrder().getCompany());
        assertEquals("INV" + key, converted.getClientOrder().getOrderNumber());
        // The reservation URI is the fare id turned into a URI by FlightFareDTO, reached through
        // the confirmation that holds both the invoice and the fare.
        assertEquals(FlightFareDTO.idToUri(fare.getFlightFareId()), invoices.getInternalReservationUriForInvoice("urn:invoice:" + key));
        assertEquals("urn:booking:" + key, flights.retreiveSupplierBookingConfirmtationByFlightFareId(fare.getFlightFareId()).getUri());
        // A known fare without sectors gives an empty list, whereas an unknown fare id raises
        // UnknownFlightFareIdException.
        assertTrue(flights.getAllFlightSectorsForAFlightFare(fare.getFlightFareId()).isEmpty());
        assertNull(invoices.findSupplierInvoiceByUri("urn:invoice:none" + key));
        try {
            flights.getAllFlightSectorsForAFlightFare(Long.MAX_VALUE);
            fail("sectors of unknown fare found");
        } catch (UnknownFlightFareIdException expected) {
        }
        // An invoice without a booking confirmation raises NoBookingConfirmationForInvoice, unlike
        // findSupplierInvoiceByUri, which returns null.
        try {
            invoices.getInternalReservationUriForInvoice("urn:invoice:none" + key);
            fail("reservation of unknown invoice found");
        } catch (NoBookingConfirmationForInvoice expected) {
        }
    }

    @Test
    public void invoicesOfATripAreCountedOnceAndCancelledFaresAreNotPayable() throws Exception {
        // Uses DTOs only, with nothing persisted. Invoice a backs a paid fare and a booked fare,
        // while invoice b backs only a cancelled one.
        FlightReservationDTO reservation = new FlightReservationDTO();
        reservation.addFare(fare("urn:invoice:a" + key, FlightFareDTO.FareStatus.PAID));
        reservation.addFare(fare("urn:invoice:b" + key, FlightFareDTO.FareStatus.CANCELLED));
        reservation.addFare(fare("urn:invoice:a" + key, FlightFareDTO.FareStatus.BOOKED));
        TripDTO trip = new TripDTO();
        trip.setFlightReservationList(Arrays.asList(reservation));

        assertEquals(new HashSet<>(Arrays.asList("urn:invoice:a" + key, "urn:invoice:b" + key)),
                invoices.getInvoicesForATrip(trip).stream().map(Invoice::getUri).collect(Collectors.toSet()));
        // Invoice b is backed only by a cancelled fare, so it is left out of the payable set.
        // Invoice a stays because its fares are paid or booked.
        assertEquals(new HashSet<>(Arrays.asList("urn:invoice:a" + key)),
                invoices.getPayableInvoicesForATrip(trip).stream().map(Invoice::getUri).collect(Collectors.toSet()));
    }

    /**
     * Builds a fare that carries only an invoice URI and a status, the two values the invoice
     * methods read.
     */
    private static FlightFareDTO fare(String invoiceUri, FlightFareDTO.FareStatus status) {
        Invoice invoice = new Invoice();
        invoice.setUri(invoiceUri);
        FlightFareDTO fare = new FlightFareDTO();
        fare.setInvoice(invoice);
        fare.setFareStatus(status);
        return fare;
    }

    @Test
    public void personIsFoundByMemberSearchedByNameWithinItsCompanyAndGivesItsCostCentre() throws Exception {
        tx.begin();
        Merchants company = new Merchants();
        company.setCompany_name("Searchco " + key);
        company.setUrl("urn:company:search" + key);
        em.persist(company);
        Lob costCentre = new Lob();
        costCentre.setName("CC " + key);
        em.persist(costCentre);
        tx.commit();
        // Ann gets the cost centre and Bob gets none. Both share the key-based surname, so a
        // surname search finds exactly these two.
        Person ann = person(company, costCentre, "Annika");
        Person bob = person(company, null, "Bob");
        Long annMember = ann.getPersonalDetails().get(0).getMember().getMember_id();

        assertEquals(ann.getPersonId(), persons.getPersonEntityByMemberId(annMember).getPersonId());
        // The pattern uses lower-case searched while the stored surname is capitalised, so the
        // search must ignore case; the company is passed as its id in text form.
        assertEquals(new HashSet<>(Arrays.asList(ann.getPersonId(), bob.getPersonId())), persons.searchPersonsByName("%searched" + key, company.getMerchant_id().toString(), null)
                .stream().map(Person::getPersonId).collect(Collectors.toSet()));
        // The company URL is passed in brackets with a trailing space and must still identify the
        // company. The pattern annika% matches only Ann.
        assertEquals(Arrays.asList(ann.getPersonId()), persons.searchPeopleForSpecifiedCompany("annika%", "[urn:company:search" + key + "] ")
                .stream().map(Person::getPersonId).collect(Collectors.toList()));
        assertTrue(persons.searchPeopleForSpecifiedCompany("annika%", "urn:company:other" + key).isEmpty());
        assertEquals("CC " + key, persons.retrieveAPersonsCostCentre(ann.getPersonId()).getCostCentreInfo().getCostCentreName());
        Employee annEmployee = employees.findEmployeeByMemberId(annMember).get(0);
        assertEquals(costCentre.getLobid(), employees.getEmployee(annEmployee.getEmployee_id()).getTheLob().getLobid());
        // The email is matched together with the company URL, so the same email under another
        // company URL gives an empty list.
        assertEquals(Arrays.asList(annEmployee.getEmployee_id()), employees.findEmployeeByEmailAndCompanyUrl("Annika." + key + "@example.com", "urn:company:search" + key)
                .stream().map(Employee::getEmployee_id).collect(Collectors.toList()));
        assertTrue(employees.findEmployeeByEmailAndCompanyUrl("Annika." + key + "@example.com", "urn:company:other" + key).isEmpty());
        // An unknown person id gives a result whose cost centre info is null, not a null result.
        assertNull(persons.retrieveAPersonsCostCentre(Long.MAX_VALUE).getCostCentreInfo());
    }

    /**
     * Creates the person through the service rather than em, so no test transaction is needed. The
     * contact and the employee share one member, and the email is built from the name and the key.
     */
    private Person person(Merchants company, Lob costCentre, String name) throws Exception {
        Members member = new Members();
        member.setUsername(name + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname(name);
        contact.setSname("Searched" + key);
        contact.setEmail(name + "." + key + "@example.com");
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setCompany(company);
        employee.setMember(member);
        employee.setTheLob(costCentre);
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        return persons.createPerson(person, null);
    }

    @Test
    public void storedCompanyIsFoundByNameEditedDisabledAndItsAgencyListed() throws Exception {
        tx.begin();
        MerchantType type = new MerchantType();
        em.persist(type);
        Province province = new Province();
        province.setName("Province " + key);
        em.persist(province);
        tx.commit();
        CreateCompanyDTO dto = new CreateCompanyDTO();
        dto.setName("Listedco " + key);
        dto.setUrl("urn:company:listed" + key);
        dto.setCompanyType(type.getMerchantTypeId());
        dto.setEmail("office." + key + "@example.com");
        companyFacade.persistMerchant(dto);

        // The name is padded with spaces and in upper case, so the lookup must trim it and ignore
        // case.
        Merchants company = merchants.getCompanyByName("  LISTEDCO " + key.toUpperCase() + " ");
        Long id = company.getMerchant_id();
        assertEquals("urn:company:listed" + key, merchants.getCompanyURIById(id));
        assertEquals("office." + key + "@example.com", merchants.getCompanyDTO(id).getContact().getEmail());
        merchants.changeMerchantVatNumber(id, "VAT" + key);
        merchants.setEnabled(id, false);
        ContactDTO contact = new ContactDTO();
        contact.setEmail("new." + key + "@example.com");
        contact.setProvinceId(province.getProvince_id());
        merchants.changeMerchantContactDetails(id, contact);
        CompanyDTO changed = merchants.getCompanyDTO(id);
        assertEquals("VAT" + key, changed.getVatNumber());
        assertFalse(changed.isEnabled());
        assertEquals("new." + key + "@example.com", changed.getContact().getEmail());

        // A newly created company is expected to appear as its own linked agency, so exactly its
        // own id is listed.
        List<TravelAgency> linked = merchants.getLinkedAgencies(new GetLinkedAgenciesRequest(id)).getTravelAgencies();
        assertEquals(Arrays.asList(id), linked.stream().map(a -> a.getCompany().getMerchant_id()).collect(Collectors.toList()));
        SearchAgenciesRequest search = new SearchAgenciesRequest();
        // The fragment comes from inside the name and is in mixed case, so the agency search must
        // match a substring while ignoring case.
        search.setName("istedCO");
        search.setCompanyId(id);
        assertEquals(linked.get(0).getAgencyID(), merchants.searchAgenciesByName(search).getTravelAgencies().get(0).getAgencyID());
        // An unknown id raises UnknownCompanyException directly, while an unknown name surfaces as
        // an EJBException caused by EntityNotFoundException.
        try {
            merchants.setEnabled(Long.MAX_VALUE, true);
            fail("unknown company enabled");
        } catch (UnknownCompanyException expected) {
        }
        try {
            merchants.getCompanyByName("Listedco none " + key);
            fail("unknown company found by name");
        } catch (EJBException expected) {
            assertTrue(expected.getCause() instanceof EntityNotFoundException);
        }
    }

    @Test
    public void carSuppliersAreListedWithTheirActiveGroupsAndARentalFoundByItsTripOrderAndEdited() throws Exception {
        // Two car groups are created whose codes are the group's first letter plus the key, S and
        // C.
        SupplierDTO supplier = new SupplierDTO();
        supplier.setSupplierName("Groups " + key);
        supplier.setSupplierType("car");
        for (String group : Arrays.asList("SUV", "Compact")) {
            CarGroupDTO carGroup = new CarGroupDTO();
            carGroup.setCarGroup(group.charAt(0) + key);
            carGroup.setCarGroupDescription(group + " " + key);
            supplier.getCarGroupDTOList().add(carGroup);
        }
        companyFacade.addSupplier(supplier);
        Merchants merchant = merchants.getCompanyByName("Groups " + key);
        // The car supplier row is found by its merchant id, giving the supplier id that the car
        // group methods take.
        Long supplierId = em.createQuery("select s.carsupplierid from Carsupplier s where s.merchantid = ?1", Long.class)
                .setParameter(1, merchant.getMerchant_id()).getSingleResult();
        tx.begin();
        // A third group with status 0 is added directly, and findCarGroups is expected to leave it
        // out.
        Cargroups retired = new Cargroups();
        retired.setId("R" + key);
        retired.setDescription("Retired " + key);
        retired.setCarsupplierid(supplierId);
        retired.setStatus(0);
        em.persist(retired);
        Merchants company = new Merchants();
        company.setCompany_name("Renter " + key);
        company.setUrl("urn:company:renter" + key);
        em.persist(company);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTravel_order_num("CAR" + key);
        em.persist(trip);
        Reservation reservation = new Reservation();
        reservation.setTrip_id(trip.getTrip_id());
        Carrental rental = new Carrental();
        rental.setReservation(reservation);
        rental.setReservationnumber("RES" + key);
        rental.setFromDate(new Date());
        rental.setRentalPrice(new BigDecimal("300.00"));
        rental.setCarSupplier(em.find(Merchants.class, merchant.getMerchant_id()));
        em.persist(rental);
        tx.commit();

        // Rows come back as arrays of supplier id and name; the id is read through Number because
        // its numeric type is not fixed.
        assertTrue(carHire.findAllCarSupplierIdAndNames().stream().anyMatch(row -> ("Groups " + key).equals(row[1]) && supplierId.equals(((Number) row[0]).longValue())));
        assertTrue(carHire.findAllCarServiceProviders().stream().anyMatch(p -> supplierId.equals(p.getCarSupplierId()) && merchant.getMerchant_id().equals(p.getMerchantId())));
        // Without a filter, both active groups come back in description order, Compact before SUV.
        // The lower-case filter suv still finds the SUV group.
        assertEquals(Arrays.asList("Compact " + key, "SUV " + key), carRentals.findCarGroups(supplierId, null).stream().map(Cargroups::getDescription).collect(Collectors.toList()));
        assertEquals(Arrays.asList("SUV " + key), carRentals.findCarGroups(supplierId, "suv").stream().map(Cargroups::getDescription).collect(Collectors.toList()));
        assertEquals(Arrays.asList(rental.getRentalid()), carRentals.findCarrentalOnATripByReservationNumber("urn:company:renter" + key, "CAR" + key, "RES" + key)
                .stream().map(Carrental::getRentalid).collect(Collectors.toList()));
        assertTrue(carRentals.findCarrentalOnATripByReservationNumber("urn:company:renter" + key, "OTHER" + key, "RES" + key).isEmpty());
        CarHireObject edit = new CarHireObject();
        edit.setCarSupplier("Groups " + key);
        // The code has a lower-case c while the stored code is C plus key, so the edit must
        // resolve the Compact group ignoring case.
        edit.setCar_group_code("c" + key);
        edit.setFrom_date(java.sql.Timestamp.valueOf("2032-07-01 09:00:00"));
        edit.setPickupLocation("A" + key.substring(0, 4));
        edit.setUpfront_rental_price(new BigDecimal("420.00"));
        assertTrue(carRentals.editCarHire(rental.getRentalid(), edit));
        Carrental edited = carRentals.getCarRentalDetailsByRentalId(rental.getRentalid());
        assertEquals("Compact " + key, edited.getCarGroup().getDescription());
        // The pickup location given in the edit is expected to become the rental's return office
        // address.
        assertEquals("A" + key.substring(0, 4), edited.getReturnOfficeAdd());
        assertEquals(0, new BigDecimal("420.00").compareTo(edited.getRentalPrice()));
        // A group code that matches no group makes the edit fail with an EJBException rather than
        // return false.
        edit.setCar_group_code("x" + key);
        try {
            carRentals.editCarHire(rental.getRentalid(), edit);
            fail("rental given an unknown car group");
        } catch (EJBException expected) {
        }
        try {
            carHire.findVehicleHireDepots(new GetVehicleHireDepotsRequest(null, "Cape"));
            fail("depots found without a company");
        } catch (CompanyDoesNotExistException expected) {
        }
    }

    @Test
    public void quoteResponseIsFoundThroughTheBookingOfAPnrOrOfAHotelReservation() throws Exception {
        tx.begin();
        // The quote response is reached only through the confirmation. The confirmation links the
        // fare carrying the PNR, the accommodation carrying the reservation number, and the quote
        // that points at the response.
        QuoteResponse response = new QuoteResponse();
        response.setQuoteResponseUri("urn:quotes:" + key);
        em.persist(response);
        Quote quote = new Quote();
        quote.setQuoteId("urn:quote:" + key);
        quote.setQuoteResponse(response);
        em.persist(quote);
        TravelReservation pnr = new TravelReservation();
        pnr.setPnr("Q" + key);
        FlightFare fare = new FlightFare();
        fare.setTravelReservationSystem(pnr);
        em.persist(fare);
        Accommodation stay = new Accommodation();
        stay.setReservationNumber("H" + key);
        em.persist(stay);
        SupplierBookingConfirmation confirmation = new SupplierBookingConfirmation();
        confirmation.setUri("urn:booking:quoted" + key);
        confirmation.getFlights().add(fare);
        confirmation.getHotels().add(stay);
        confirmation.getQuotes().add(quote);
        em.persist(confirmation);
        tx.commit();

        assertEquals("urn:quotes:" + key, quoteResponses.findFlightFareQuoteResponseByPNR("Q" + key).getQuoteResponseUri());
        assertEquals("urn:quotes:" + key, quoteResponses.findAccommodationQuoteResponseByReservationNumber("H" + key).getQuoteResponseUri());
        assertNull(quoteResponses.findFlightFareQuoteResponseByPNR("None" + key));
        assertNull(quoteResponses.findAccommodationQuoteResponseByReservationNumber("None" + key));
    }

    @Test
    public void hotelReservationIsFoundOnItsTripUntilCancelledAndRegionsListedAsAHierarchy() throws Exception {
        tx.begin();
        // Statuses 1 and 2 are inserted only if absent; the booking uses 1 and the later
        // cancellation uses 2.
        em.createNativeQuery("insert into resstatustable (resstatus, description, type) values (1, 'confirmed', 'active'), (2, 'cancelled', 'inactive') on conflict do nothing").executeUpdate();
        Merchants company = new Merchants();
        company.setCompany_name("Stayco " + key);
        company.setUrl("urn:company:stay" + key);
        em.persist(company);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTravel_order_num("HTL" + key);
        em.persist(trip);
        BookingEngine engine = new BookingEngine("Engine " + key);
        em.persist(engine);
        PaymentStatus unpaid = new PaymentStatus();
        unpaid.setName("Unpaid " + key);
        em.persist(unpaid);
        Hotel hotel = new Hotel("Stay Hotel " + key, "");
        em.persist(hotel);
        // The means of booking ties the hotel to the engine, so bookHotel can resolve an engine
        // given only by name.
        em.persist(new MeansOfBookingHotel(hotel, engine, "S" + key));
        // The regions form a tree with A and C under Top and B under A; each parent is persisted
        // before its child so its id is set.
        Region top = region("Top " + key, null);
        Region first = region("A " + key, top);
        Region grandchild = region("B " + key, first);
        Region second = region("C " + key, top);
        tx.commit();
        Reservation reservation = new Reservation();
        reservation.setTrip_id(trip.getTrip_id());
        // The payment status, engine and reservation status are fresh objects holding only a name
        // or an id, which bookHotel must resolve to the stored rows.
        PaymentStatus byName = new PaymentStatus();
        byName.setName(unpaid.getName());
        reservation.setPaymentStatus(byName);
        Accommodation accommodation = new Accommodation();
        accommodation.setReservation(reservation);
        accommodation.setReservationNumber("R" + key);
        accommodation.setMeansOfBookingHotel(new MeansOfBookingHotel(hotel, new BookingEngine(engine.getName()), null));
        accommodation.setResStatus(new ResStatusTable(1));
        Long bookingId = hotels.bookHotel(accommodation).getBookingId();

        // The reservation number, travel order number, company URL and hotel id together find the
        // booking; a different travel order number finds nothing.
        assertEquals(Arrays.asList(bookingId), hotels.findAccommodationReservationOnATrip("R" + key, "HTL" + key, "urn:company:stay" + key, hotel.getHotelId())
                .stream().map(Accommodation::getBookingId).collect(Collectors.toList()));
        assertTrue(hotels.findAccommodationReservationOnATrip("R" + key, "OTHER" + key, "urn:company:stay" + key, hotel.getHotelId()).isEmpty());
        assertTrue(hotels.checkIfReservationNumberOnATrip("R" + key, trip.getTrip_id(), hotel.getHotelId()));
        // Setting status 2 on the stored booking, in a new transaction, makes
        // checkIfReservationNumberOnATrip return false.
        tx.begin();
        em.find(Accommodation.class, bookingId).setResStatus(em.find(ResStatusTable.class, 2));
        tx.commit();
        assertFalse(hotels.checkIfReservationNumberOnATrip("R" + key, trip.getTrip_id(), hotel.getHotelId()));
        // The hierarchy is expected depth-first, with each parent before its children: Top, A,
        // then B, then C.
        assertEquals(Arrays.asList(top.getRegionId(), first.getRegionId(), grandchild.getRegionId(), second.getRegionId()),
                hotels.getHotelRegionsHierarchy(top.getRegionId()).stream().map(Region::getRegionId).collect(Collectors.toList()));
    }

    /**
     * Call it inside an open transaction. A root region gets parent id 0, and the parent must
     * already be persisted because its id is read here.
     */
    private Region region(String name, Region parent) {
        Region region = new Region();
        region.setRegionName(name);
        region.setParentId(parent == null ? 0L : parent.getRegionId());
        em.persist(region);
        return region;
    }

    @Test
    public void rentalStationIsTheDepotOfItsLocationCodeWithItsSupplier() throws Exception {
        tx.begin();
        Merchants supplier = new Merchants();
        supplier.setCompany_name("Depots " + key);
        em.persist(supplier);
        VehicleHireDepot depot = new VehicleHireDepot();
        depot.setLocationCode("L" + key);
        // The name is stored with surrounding spaces, and the station's branch name is expected
        // trimmed.
        depot.setLocationName("  Waterfront " + key + " ");
        depot.setMerchant(supplier);
        em.persist(depot);
        tx.commit();

        ServiceProviderVehicleHireDepots found = carRentals.getRentalStations(new RentalStationRequest("L" + key)).getSuppliers().get(0);
        assertEquals("Waterfront " + key, found.getBranches().get(0).getName());
        assertEquals("Depots " + key, found.getBranches().get(0).getSupplier());
        // A blank code and an unknown code both raise an EJBException.
        for (String code : Arrays.asList(" ", "N" + key)) {
            try {
                carRentals.getRentalStations(new RentalStationRequest(code));
                fail("station found for " + code);
            } catch (EJBException expected) {
            }
        }
    }

    @Test
    public void clientSeesTheAirportDepotsAndOnlyItsIncludedSuppliersDepotsOfACountry() throws Exception {
        // Region codes are the country code followed by 0. Depot J uses another country's code, so
        // it must be left out.
        String country = "X" + key;
        String code = key.substring(0, 5).toUpperCase();
        tx.begin();
        Merchants company = new Merchants();
        company.setCompany_name("Client " + key);
        em.persist(company);
        Merchants included = new Merchants();
        included.setCompany_name("Included " + key);
        included.setUrl("urn:supplier:included" + key);
        em.persist(included);
        Merchants excluded = new Merchants();
        excluded.setCompany_name("Excluded " + key);
        excluded.setUrl("urn:supplier:excluded" + key);
        em.persist(excluded);
        entity.flight.Airport airport = new entity.flight.Airport();
        airport.setAirportCode("Y" + code);
        airport.setAirportDescription("Harbour " + key);
        airport.setCountryName("Land " + key);
        em.persist(airport);
        // The airport depot has no merchant, and its code equals the airport's code, from which
        // its description comes.
        depot("Y" + code, "Airport " + key, country + "0", null);
        depot("I" + code, "Town " + key, country + "0", included);
        depot("E" + code, "Town " + key, country + "0", excluded);
        depot("J" + code, "Elsewhere " + key, "Z" + key + "0", included);
        tx.commit();
        // Only the included supplier is recorded for the client, so the excluded supplier's depot
        // in the same country must be filtered out.
        branches.setServiceProviderBranchInclusionForCompany(company.getMerchant_id(), included.getMerchant_id());

        assertEquals(Arrays.asList("urn:supplier:included" + key),
                carRentals.getCarSuppliersInclusionList(new GetCarSupplierInclusionRequest(company.getMerchant_id())).getServiceProviderUris());
        List<ServiceProviderVehicleHireDepots> groups = carRentals.getClientSpecificVehicleHireDepots(
                new GetClientSpecificVehicleHireDepotsRequest(company.getMerchant_id().toString(), country)).getFilteredSuppliers();
        // Two groups are expected in order: first an unnamed group holding the airport depot, then
        // the included supplier's group.
        assertEquals(Arrays.asList(null, "Included " + key), groups.stream().map(ServiceProviderVehicleHireDepots::getName).collect(Collectors.toList()));
        // The airport depot's description is expected to read Airport:, then the airport
        // description, a comma and the country name.
        assertEquals("Airport: Harbour " + key + ", Land " + key, groups.get(0).getBranches().get(0).getDescription());
        assertEquals(Arrays.asList("I" + code), groups.get(1).getBranches().stream().map(RentalStation::getSupplierCode).collect(Collectors.toList()));
        try {
            carRentals.getCarSuppliersInclusionList(new GetCarSupplierInclusionRequest(null));
            fail("inclusions listed without a company");
        } catch (CompanyDoesNotExistException expected) {
        }
    }

    /**
     * Call it inside an open transaction; a null merchant gives a depot without a supplier.
     */
    private void depot(String code, String name, String regionCode, Merchants merchant) {
        VehicleHireDepot depot = new VehicleHireDepot();
        depot.setLocationCode(code);
        depot.setLocationName(name);
        depot.setRegionCode(regionCode);
        depot.setMerchant(merchant);
        em.persist(depot);
    }

    @Test
    public void travellersMealIsTakenByItsCodeAndListedAmongHisMealPreferences() throws Exception {
        tx.begin();
        Merchants company = new Merchants();
        company.setCompany_name("Mealco " + key);
        em.persist(company);
        SupplierMeal meal = new SupplierMeal();
        meal.setMealName("Kosher " + key);
        meal.setMealCode("K" + key);
        em.persist(meal);
        tx.commit();
        Person traveller = person(company, null, "Eater");
        // The person is reloaded through the contact service, and then a flight preference whose
        // meal holds only a code is added.
        Person details = contacts.getPersonDetails(traveller.getPersonId());
        SupplierMeal byCode = new SupplierMeal();
        byCode.setMealCode("K" + key);
        TravellerFlightPreference preference = new TravellerFlightPreference();
        preference.setFlightType(FlightType.LOCAL);
        preference.setSupplierMeals(byCode);
        details.getFlightPreferences().add(preference);
        // updateTraveller must resolve the meal by its code, so the stored preference refers to
        // the seeded meal's id.
        persons.updateTraveller(details, null);

        assertEquals(Arrays.asList(meal.getMealId()), persons.getPersonMealPreferences(traveller.getPersonId()).stream()
                .map(p -> p.getSupplierMeals().getMealId()).collect(Collectors.toList()));
        // Reusing the preference with an unknown meal code makes the update fail with an
        // EJBException.
        SupplierMeal unknown = new SupplierMeal();
        unknown.setMealCode("None" + key);
        preference.setSupplierMeals(unknown);
        try {
            persons.updateTraveller(details, null);
            fail("unknown meal taken");
        } catch (EJBException expected) {
        }
    }

    @Test
    public void accommodationProviderGetsAUniqueUriFromItsHotelAndIsFoundActiveUntilItsBookingIsDisabled() throws Exception {
        tx.begin();
        BookingEngine engine = new BookingEngine("Engine " + key);
        em.persist(engine);
        // Both hotels share one web site and province, and only the first gets a means of booking.
        Hotel first = providerHotel("First");
        Hotel second = providerHotel("Second");
        MeansOfBookingHotel booking = new MeansOfBookingHotel(first, engine, "P" + key);
        em.persist(booking);
        tx.commit();
        AccommodationProvider provider = new AccommodationProvider();
        provider.setHotel(first);
        String firstUri = hotels.createAccommodationProvider(provider, null).getUri();
        provider.setHotel(second);
        String secondUri = hotels.createAccommodationProvider(provider, null).getUri();

        // The URI comes from the hotel's web site, lower-cased and with the hyphen dropped. The
        // second hotel's site would give the same URI, so the province is appended in lower case
        // with an underscore for the space.
        assertEquals("http://provider" + key + ".example.com", firstUri);
        assertEquals(firstUri + "/western_cape", secondUri);
        // Only the first provider has an enabled means of booking, so it alone is active and found
        // by name, while the hotel search finds both hotels.
        assertEquals(Arrays.asList(firstUri), hotels.getActiveAccommodationProviders(firstUri));
        assertEquals(Arrays.asList(firstUri), hotels.searchAccommodationProvdersByName("%" + key).stream().map(AccommodationProvider::getUri).collect(Collectors.toList()));
        assertEquals(2, hotels.searchHotelByName("%" + key).size());
        assertEquals(first.getHotelId(), hotels.getAccommodationProviderDetailsByHotelUriAndMob(firstUri).getHotel().getHotelId());
        // Disabling the means of booking takes the provider off the active list and makes the
        // details lookup return null.
        booking.setDisabled(true);
        hotels.updateMob(booking);
        assertTrue(hotels.getActiveAccommodationProviders(firstUri).isEmpty());
        assertNull(hotels.getAccommodationProviderDetailsByHotelUriAndMob(firstUri));
        // A hotel with no contact details makes provider creation fail with an EJBException.
        provider.setHotel(new Hotel("No contact " + key, ""));
        try {
            hotels.createAccommodationProvider(provider, null);
            fail("provider made for a hotel without contact details");
        } catch (EJBException expected) {
        }
    }

    /**
     * Call it inside an open transaction. The web site has a capital P and a hyphen, so the URI
     * normalisation is exercised.
     */
    private Hotel providerHotel(String name) {
        AddressDetail address = new AddressDetail();
        address.setProvince("Western Cape");
        em.persist(address);
        ContactDetail contact = new ContactDetail();
        contact.setWebSite("http://Provider-" + key + ".example.com");
        contact.setAddressDetail(address);
        Hotel hotel = new Hotel(name + " " + key, "");
        hotel.setContactDetail(contact);
        em.persist(hotel);
        return hotel;
    }
}
