/*
 * Arquillian integration tests that deploy the built travel war and call its parking, other item,
 * voucher, consultant assistance and travel agency beans, plus the document store and the approval
 * event, against the real persistence unit. Fixtures are written through the injected
 * EntityManager inside explicit UserTransaction begin and commit pairs, so each bean call
 * afterwards sees committed rows. Results are then read back either through the beans or directly
 * from the database. Every name, order number, username and URI a test creates carries a random
 * eight-character key, so rows left by earlier runs do not collide with the current one.
 */
package com.dortanex.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.EJBAccessException;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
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

import com.dortanex.approval.events.ApproverResponded;
import com.dortanex.approval.events.ConclusionQualifier;
import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.client.approval.ApprovalResult;
import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;
import com.dortanex.documents.DocumentMeta;
import com.dortanex.documents.Documents;
import com.dortanex.documents.FindDocumentsRequest;
import com.dortanex.parking.impl.entity.Parking;
import com.dortanex.parking.impl.entity.ParkingRequest;
import com.dortanex.parking.impl.entity.ParkingServiceLocal;
import com.dortanex.requisition.consultantAssistance.AssignConsultantToRequestForConsultantAssistanceRequest;
import com.dortanex.requisition.consultantAssistance.CloseRequestForConsultantAssistanceRequest;
import com.dortanex.requisition.consultantAssistance.ConsultantAssistance;
import com.dortanex.requisition.consultantAssistance.MultipleOpenRequestNotAllowed;
import com.dortanex.requisition.consultantAssistance.RequestConsultantAssistanceRequest;
import com.dortanex.requisition.consultantAssistance.RequestForConsultantAssistance;
import com.dortanex.requisition.consultantAssistance.RequestForConsultantAssistanceStatus;
import com.dortanex.requisition.consultantAssistance.UnAssignConsultantToRequestForConsultantAssistanceRequest;
import com.dortanex.requisition.consultantAssistance.UnknownConsultant;
import com.dortanex.requisition.consultantAssistance.UnknownRequestForConsultantAssistance;
import com.dortanex.services.other.CreateOtherItemRequest;
import com.dortanex.services.other.OtherItemServiceLocal;
import com.dortanex.services.other.RetrieveOtherItemRequest;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.TravelRequirement;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.payment.CurrencyProvisioning;

import entity.BookingEngine;
import entity.Members;
import entity.Merchants;
import entity.Reservation;
import entity.ResStatusTable;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.Trip;
import entity.accommodation.Hotel;
import entity.tripRequirements.TripRequirements;
import entity.tripRequirements.TripRequirementsMapping;
import entity.carRental.Carsupplier;
import session.service.TravelAgencyServiceLocal;
import session.service.TravelDocumentGeneratorUtilityLocal;

/**
 * The services booked or asked for on a trip: parking, other items, the voucher a supplier gets,
 * the consultant assistance the traveller requests, and the forex letter of an approved request.
 */
@RunWith(Arquillian.class)
public class TripServicesTest {

    @Deployment
    public static WebArchive travelWar() {
        // The archive is read from target/travel.war rather than assembled here, so the project
        // must be packaged before these tests can deploy.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    /**
     * Used both to write fixtures and to read state back; reads that must see changes made by the
     * beans go through assistance(), which clears it first.
     */
    @PersistenceContext
    private EntityManager em;
    /**
     * Each fixture write is wrapped in begin and commit on this transaction, so the rows are
     * committed before any bean under test reads them.
     */
    @Resource
    private UserTransaction tx;
    @EJB
    private ParkingServiceLocal parkings;
    @EJB
    private OtherItemServiceLocal otherItems;
    @EJB
    private TravelDocumentGeneratorUtilityLocal vouchers;
    @EJB
    private ConsultantAssistance consultantAssistance;
    @EJB
    private TravelAgencyServiceLocal travelAgencies;
    @Inject
    private Documents documents;
    @Inject
    @Any
    private Event<ApproverResponded> approvedEvents;

    /**
     * The first eight characters of a random UUID, for example "3f2a9c1b", giving "ORD3f2a9c1b" as
     * an order number; JUnit 4 builds a new instance per test method, so each test gets its own
     * key.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Commits one entity in its own transaction and returns the same instance, so a generated id
     * can be read from it after the commit.
     */
    private <T> T persist(T entity) throws Exception {
        tx.begin();
        em.persist(entity);
        tx.commit();
        return entity;
    }

    /**
     * The company was persisted in an earlier transaction and is detached by now, so it is merged
     * before being set; null gives a trip without a company. The order number "ORD" + key matches
     * the one approved() puts on its order.
     */
    private Trip trip(Merchants company) throws Exception {
        tx.begin();
        Trip trip = new Trip();
        trip.setCompany(company == null ? null : em.merge(company));
        trip.setTravel_order_num("ORD" + key);
        trip.setCreated(new Timestamp(System.currentTimeMillis()));
        em.persist(trip);
        tx.commit();
        return trip;
    }

    /**
     * Builds an unsaved parking with status 1 (seeded by the parking test), a fixed cost of
     * 120.00, and a reservation on the trip whose engine carries only an id; dropOff must be in
     * Timestamp.valueOf form, yyyy-mm-dd hh:mm:ss.
     */
    private Parking parking(Long tripId, Long engineId, String facility, String dropOff) {
        Parking parking = new Parking();
        parking.setFacility(facility);
        parking.setDropOffDateTime(Timestamp.valueOf(dropOff));
        parking.setParkingCost(new BigDecimal("120.00"));
        parking.setStatus(new ResStatusTable(1));
        Reservation reservation = new Reservation();
        reservation.setTrip_id(tripId);
        BookingEngine engine = new BookingEngine();
        engine.setEngineID(engineId);
        reservation.setBookingEngine(engine);
        parking.setReservation(reservation);
        return parking;
    }

    /**
     * Parking is booked on the trip with the stored status and engine, listed by drop-off, updated
     * and retrieved, and cancelled by its status; an unknown parking is not cancelled.
     */
    @Test
    public void parkingIsBookedListedUpdatedAndCancelled() throws Exception {
        // Seeds status 1 as confirmed and 2 as cancelled; "on conflict do nothing" lets the insert
        // run again on a database that already holds them.
        tx.begin();
        em.createNativeQuery("insert into resstatustable (resstatus, description, type) values (1, 'confirmed', 'active'),"
                + " (2, 'cancelled', 'inactive') on conflict do nothing").executeUpdate();
        tx.commit();
        BookingEngine engine = persist(new BookingEngine("Parking engine " + key));
        Long tripId = trip(null).getTrip_id();

        // "Later" is saved before "Sooner", so the assertions below that expect "Sooner" first
        // show the listing is ordered by drop-off time, not by insertion order.
        parkings.persistParkingReservation(new ParkingRequest(parking(tripId, engine.getEngineID(), "Later", "2041-05-08 08:00:00")));
        parkings.persistParkingReservation(new ParkingRequest(parking(tripId, engine.getEngineID(), "Sooner", "2041-05-06 08:00:00")));

        java.util.List<dataTransferObject.parking.ParkingDTO> listed = parkings.findParkingDTOsByTripId(tripId);
        assertEquals(2, listed.size());
        // Sooner drops off on 2041-05-06, two days before Later on 2041-05-08, so it is at index
        // 0.
        Parking sooner = listed.get(0).getParking();
        assertEquals("Sooner", sooner.getFacility());
        assertEquals(engine.getEngineID(), sooner.getReservation().getBookingEngine().getEngineID());

        // The change reuses Sooner's id, so the update targets that row, and it carries a new
        // facility, drop-off time and reservation number.
        Parking change = parking(tripId, engine.getEngineID(), "Covered bay", "2041-05-06 07:00:00");
        change.setParkingId(sooner.getParkingId());
        change.setReservationNumber("P" + key);
        // A null status is sent on purpose; the assertion below expects the stored status 1 to
        // survive the update.
        change.setStatus(null);
        parkings.updateParkingReservation(new ParkingRequest(change));
        Parking updated = parkings.retrieveParkingReservation(new ParkingRequest(change));
        assertEquals("Covered bay", updated.getFacility());
        assertEquals("P" + key, updated.getReservationNumber());
        assertEquals("the status is kept", Integer.valueOf(1), updated.getStatus().getResStatus());

        // Removal keeps the row and sets status 2, which is why the same parking can still be
        // retrieved afterwards.
        parkings.removeParkingReservation(new ParkingRequest(change));
        assertEquals(Integer.valueOf(2), parkings.retrieveParkingReservation(new ParkingRequest(change)).getStatus().getResStatus());
        Parking unknown = new Parking();
        // No generated id is -1, so retrieve finds nothing and returns null, while remove fails
        // with a RuntimeException.
        unknown.setParkingId(-1L);
        assertNull(parkings.retrieveParkingReservation(new ParkingRequest(unknown)));
        try {
            parkings.removeParkingReservation(new ParkingRequest(unknown));
            fail("an unknown parking was cancelled");
        } catch (RuntimeException expected) {
        }
    }

    /** An other item is retrieved by its id only by a caller in the role that the bean names. */
    @Test
    public void otherItemIsRetrievedByIdOnlyInItsRole() throws Exception {
        Long tripId = trip(null).getTrip_id();
        CreateOtherItemRequest create = new CreateOtherItemRequest();
        create.setTripId(tripId);
        create.setName("Visa " + key);
        create.setBaseAmount(new BigDecimal("100.00"));
        create.setVat(new BigDecimal("15.00"));
        Members capturing = new Members();
        capturing.setUsername("capturer" + key);
        // The capturing member is committed first because the create request needs its generated
        // id.
        create.setCapturingMemberId(persist(capturing).getMember_id());
        Long id = otherItems.createOtherItem(create).getOtherItemId();

        // Creation at the line above succeeds, but this retrieve runs without the required role,
        // so the container must refuse it with EJBAccessException.
        try {
            otherItems.retrieveOtherItem(new RetrieveOtherItemRequest(id));
            fail("an other item was retrieved by a caller without the role");
        } catch (EJBAccessException expected) {
        }
    }

    /** A hotel gets a hotel voucher, a car supplier a car voucher, any other supplier none. */
    @Test
    public void voucherFollowsTheKindOfSupplier() throws Exception {
        Hotel hotel = persist(new Hotel("Voucher hotel " + key, "Harbour view"));
        Merchants rentals = new Merchants();
        rentals.setCompany_name("Voucher cars " + key);
        persist(rentals);
        // A car supplier row points at its merchant through merchantid, and the voucher check
        // below is given the merchant id, not the car supplier's own id.
        Carsupplier carSupplier = new Carsupplier();
        carSupplier.setMerchantid(rentals.getMerchant_id());
        persist(carSupplier);

        // The voucher kind is chosen from the id alone: the hotel id gives "Hotel", the car
        // supplier's merchant id gives "Car", and -1, matching neither, gives null.
        assertEquals("Hotel", vouchers.determineVoucherToGenerate(hotel.getHotelId()));
        assertEquals("Car", vouchers.determineVoucherToGenerate(rentals.getMerchant_id()));
        assertNull(vouchers.determineVoucherToGenerate(-1L));
    }

    /**
     * Clears the persistence context so find reads the row as the bean last committed it, instead
     * of returning an instance cached by an earlier call.
     */
    private RequestForConsultantAssistance assistance(Long id) {
        em.clear();
        return em.find(RequestForConsultantAssistance.class, id);
    }

    /**
     * Assistance is requested once at a time for a trip of a company with an agency; a consultant
     * of the agency is assigned and unassigned, and the request is closed with a message.
     */
    @Test
    public void consultantAssistanceIsRequestedAssignedUnassignedAndClosed() throws Exception {
        Merchants company = new Merchants();
        company.setCompany_name("Assisted " + key);
        company.setUrl("urn:company:assisted" + key);
        persist(company);
        // The agency, the consultant's member and the agent are committed together; the company is
        // merged because it is detached after persist.
        tx.begin();
        TravelAgency agency = new TravelAgency();
        agency.setCompany(em.merge(company));
        em.persist(agency);
        Members consultantMember = new Members();
        consultantMember.setUsername("consultant" + key);
        em.persist(consultantMember);
        TravelAgent consultant = new TravelAgent();
        consultant.setTravelAgency(agency);
        consultant.setMember(consultantMember);
        em.persist(consultant);
        tx.commit();
        // Linking the agency to the company is what lets the request below find the agency through
        // the trip's company, as checked against the agency id.
        travelAgencies.linkTravelAgencyToCompany(agency.getAgencyID(), company.getMerchant_id());
        Trip trip = trip(company);

        RequestConsultantAssistanceRequest request = new RequestConsultantAssistanceRequest();
        request.setTripId(trip.getTrip_id());
        request.setMessageToConsultant("Please find a later flight");
        // The reference number comes back as a string holding the request's id, so it is parsed
        // for the lookups below.
        Long id = Long.valueOf(consultantAssistance.requestConsultantAssistance(request).getReferenceNumber());
        assertEquals(RequestForConsultantAssistanceStatus.OPEN, assistance(id).getStatus());
        assertEquals(agency.getAgencyID(), assistance(id).getAgency().getAgencyID());
        try {
            // The same trip still has an open request, so a second one is refused with
            // MultipleOpenRequestNotAllowed.
            consultantAssistance.requestConsultantAssistance(request);
            fail("a second open request was accepted");
        } catch (MultipleOpenRequestNotAllowed expected) {
        }

        AssignConsultantToRequestForConsultantAssistanceRequest assign = new AssignConsultantToRequestForConsultantAssistanceRequest();
        assign.setRequestForConsultantAssistanceId(id);
        assign.setAgentId(consultant.getAgentID());
        consultantAssistance.assignConsultantToRequestForConsultantAssistance(assign);
        assertEquals(consultant.getAgentID(), assistance(id).getConsultant().getAgentID());
        // -1 is never a generated agent id, so the assignment below must fail with
        // UnknownConsultant.
        assign.setAgentId(-1L);
        try {
            consultantAssistance.assignConsultantToRequestForConsultantAssistance(assign);
            fail("an unknown consultant was assigned");
        } catch (UnknownConsultant expected) {
        }
        consultantAssistance.unAssignConsultantToRequestForConsultantAssistance(
                new UnAssignConsultantToRequestForConsultantAssistanceRequest(id));
        assertNull(assistance(id).getConsultant());

        // The closing message is stored as the message to the requester, as the assertions on the
        // closed request check.
        consultantAssistance.closeRequestForConsultantAssistance(new CloseRequestForConsultantAssistanceRequest(id, 0L, "Booked the 18:00"));
        RequestForConsultantAssistance closed = assistance(id);
        assertEquals(RequestForConsultantAssistanceStatus.CLOSED, closed.getStatus());
        assertEquals("Booked the 18:00", closed.getMessageToRequester());
        try {
            // -1 is never a generated request id, so closing it must fail with
            // UnknownRequestForConsultantAssistance.
            consultantAssistance.closeRequestForConsultantAssistance(new CloseRequestForConsultantAssistanceRequest(-1L, 0L, null));
            fail("an unknown request was closed");
        } catch (UnknownRequestForConsultantAssistance expected) {
        }
        // After the close, the same request for the same trip is accepted again, so the
        // one-at-a-time rule counts only open requests.
        consultantAssistance.requestConsultantAssistance(request);
    }

    /**
     * Builds an approved response event. It wraps a corporate travel request with the given URI, a
     * single order numbered "ORD" + key, and a required itinerary that holds a
     * CurrencyProvisioning service only when withCurrency is true.
     */
    private ApproverResponded approved(String requirementsUri, boolean withCurrency) {
        CorporateTravelRequest travelRequest = new CorporateTravelRequest();
        travelRequest.setUri(requirementsUri);
        Order order = new Order();
        order.setOrderNumber("ORD" + key);
        travelRequest.getOrder().add(order);
        TravelRequirement travel = new TravelRequirement();
        travel.setRequired(new Itinerary());
        if (withCurrency) {
            travel.getRequired().getService().add(new CurrencyProvisioning());
        }
        travelRequest.setTravel(travel);
        ApprovalRequest request = new ApprovalRequest();
        request.setBusinessRequest(travelRequest);
        ApprovalResult result = new ApprovalResult();
        result.setRequest(request);
        result.setConclusion(Evaluation.APPROVED);
        SubmitApprovalResultRequest submission = new SubmitApprovalResultRequest();
        submission.setResult(result);
        return new ApproverResponded(submission, null);
    }

    /**
     * An approved travel request that asks for currency gets a forex letter published under it
     * and logged on its trip; one without currency gets none.
     */
    @Test
    public void forexLetterIsPublishedWhenATravelRequestWithCurrencyIsApproved() throws Exception {
        // Only the first URI is mapped to the trip below, so only it has a trip on which a letter
        // can be logged.
        String withCurrency = "urn:requirements:forex" + key, without = "urn:requirements:noforex" + key;
        Long tripId = trip(null).getTrip_id();
        tx.begin();
        TripRequirements requirements = new TripRequirements();
        requirements.setUri(withCurrency);
        em.persist(requirements);
        TripRequirementsMapping mapping = new TripRequirementsMapping();
        mapping.setTripId(tripId);
        mapping.setCorporateTravelRequestUri(withCurrency);
        em.persist(mapping);
        tx.commit();
        // An anonymous ConclusionQualifier whose value is APPROVED narrows the event, so it
        // reaches the observers qualified for approved conclusions.
        Event<ApproverResponded> approval = approvedEvents.select(new ConclusionQualifier() {
            @Override
            public Evaluation value() {
                return Evaluation.APPROVED;
            }
        });
        // CDI's fire is synchronous, so the observers have finished with both events by the time
        // the documents are queried below.
        approval.fire(approved(withCurrency, true));
        approval.fire(approved(without, false));

        List<DocumentMeta> letters = documents.findDocuments(new FindDocumentsRequest(withCurrency)).getResults();
        assertEquals(1, letters.size());
        // With key 3f2a9c1b the letter's name is "forexLetter-ORD3f2a9c1b.pdf", built from the
        // order number that approved() set.
        assertEquals("forexLetter-ORD" + key + ".pdf", letters.get(0).getFileName());
        assertEquals("application/pdf", letters.get(0).getContentType());
        assertTrue(documents.findDocuments(new FindDocumentsRequest(without)).getResults().isEmpty());
        // A JPQL count returns a Long, hence the expected value 1L; it counts ATTACHED DOCUMENT
        // events on this trip only.
        assertEquals("the letter is logged on the trip", 1L, em.createQuery("select count(e) from TLEvent e"
                + " where e.tripId = :trip and e.eventTypeId = 'ATTACHED DOCUMENT'").setParameter("trip", tripId).getSingleResult());
    }
}
