/*
 * Exercises quoting, booking after approval, a requester approving their own trip, and automatic
 * cancellation against the deployed travel WAR, running inside the container through Arquillian
 * with injected brokers, beans, an entity manager and a user transaction. Each test builds its own
 * data: pendingApproval commits a company, trip, trip requirements, requirements mapping and
 * approval submission under random identifiers, so tests don't share rows. pendingWithBookings
 * also books quotes through the booking broker and attaches the confirmations to that submission.
 * Results are read back as trip timeline events, which events flattens into "TYPE message" strings
 * that the assertions match by prefix or exact text.
 */
package com.dortanex.endpoints;

import static com.dortanex.endpoints.SoapPorts.port;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.inject.Inject;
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

import com.dortanex.approval.Conclusion;
import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.approval.override.ApprovalOverrides;
import com.dortanex.approval.override.OverrideApprovalStatusRequest;
import com.dortanex.approval.override.TripNotinOverrideableStatusException;
import com.dortanex.approval.utility.ProcessRequesterApprovalRequest;
import com.dortanex.approval.utility.RequesterApproval;
import com.dortanex.approval.utility.RequesterNotPermittedToApproveOwnTravelRequestsException;
import com.dortanex.automaticBooking.AutomaticServiceBooker;
import com.dortanex.automaticBooking.PersistCompanyAutomaticBookingPreferenceRequest;
import com.dortanex.automaticBooking.entity.AutomaticBookingPreference;
import com.dortanex.automaticBooking.entity.CompanyAutomaticBookingPreference;
import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.client.approval.ApprovalResult;
import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.callback.service.ApprovalRefusal;
import com.dortanex.client.approval.callback.service.ApprovalRequestPrecondition;
import com.dortanex.client.approval.callback.service.SubmitApprovalFailedRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalRefusedRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;
import com.dortanex.client.approval.callback.service.soap.ApprovalCallback;
import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.policy.entity.payment.CostAssertion;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuotePreferences;
import com.dortanex.transit._2008a.availability.QuoteRequest;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBroker;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.BookingRequest;
import com.dortanex.transit._2008a.booking.BookingResult;
import com.dortanex.transit._2008a.booking.servicesoap.BookingBroker;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.corporate.CompanyCostAllocation;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.entities.PersonName;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.trip.policy.ApprovalPolicy;
import com.dortanex.trip.policy.CompanyApprovalPolicies;
import com.dortanex.trip.policy.ConditionFailureAction;
import com.dortanex.trip.policy.CreateCompanyApprovalPolicyRequest;
import com.dortanex.trip.policy.impl.CompanyApprovalPolicy;

import entity.Contact;
import entity.Employee;
import entity.Members;
import entity.Merchants;
import entity.SupplierBookingConfirmation;
import entity.TLEvent;
import entity.Trip;
import entity.TripStatus;
import entity.tripRequirements.TripRequirements;
import entity.tripRequirements.TripRequirementsMapping;
import session.service.PersonServiceLocal;
import utility.person.URIManager;

/**
 * Quotes, automatic booking after approval and automatic cancellation, through the program's own
 * endpoints and beans, answered by the supplier broker stand-in of the embedded OSGi framework.
 */
@RunWith(Arquillian.class)
public class SupplierBrokersTest {

    /**
     * The archive is read from target/travel.war, so the WAR must already be built when the tests
     * run. SoapPorts is added because the first test calls it from inside the deployment.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class);
    }

    /**
     * Reads entities for the assertions and persists fixtures. Fixture writes happen only between
     * transaction.begin and commit in the helpers.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * The helpers begin and commit this transaction around their writes, so the fixture rows are
     * committed before any bean under test is called.
     */
    @Resource
    private UserTransaction transaction;

    /**
     * Called directly as an injected bean. The first test reaches the same broker through its SOAP
     * endpoint instead.
     */
    @Inject
    private AvailabilityBroker availabilityBroker;

    @Inject
    private BookingBroker bookingBroker;

    @EJB
    private ApprovalCallback approvalCallback;

    @EJB
    private AutomaticServiceBooker automaticServiceBooker;

    @EJB
    private ApprovalOverrides approvalOverrides;

    @EJB
    private PersonServiceLocal persons;

    @EJB
    private RequesterApproval requesterApproval;

    @EJB
    private CompanyApprovalPolicies companyApprovalPolicies;

    /**
     * Goes through the published WSDL and SOAP marshalling rather than the injected bean, so
     * faults arrive as client-side exceptions.
     */
    @Test
    public void availabilityBrokerQuotesEachRequestedServiceFromItsLengthAndRefusesAnEmptyRequest() throws Exception {
        // port reads the WSDL, takes the first service and port it names, and returns a typed
        // proxy for AvailabilityBroker.
        AvailabilityBroker broker = port("AvailabilityBroker", AvailabilityBroker.class);
        // One flight and a three-night stay. The assertions expect one quote per service, in
        // request order, with the flight first.
        QuoteResponse response = broker.getQuote(request(flight("JNB", "CPT"), stay(3)));

        assertEquals(2, response.getQuote().size());
        // BigDecimal.equals also compares scale, so the broker must return 1450.00 with two
        // decimals, not 1450.
        assertEquals(new BigDecimal("1450.00"), price(response.getQuote().get(0)));
        // Three nights at 2940.00 is 980.00 a night, the same 980 the threshold test adds for a
        // one-night stay.
        assertEquals(new BigDecimal("2940.00"), price(response.getQuote().get(1)));
        assertTrue(response.getQuote().get(0).getUri().startsWith("urn:quote:"));
        // A request with no service must be rejected. The SOAP fault reaches the client as an
        // exception whose message carries the broker's text.
        try {
            broker.getQuote(new QuoteRequest());
            fail("a request for no service was quoted");
        } catch (Exception expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("at least one service"));
        }
    }

    /**
     * One pass of the after-approval path: every quote is preferred and one of them is unknown to
     * the broker.
     */
    @Test
    public void approvalOfACompanyThatBooksAfterApprovalBooksTheSelectedQuotesAndReportsAForeignOne() throws Exception {
        // The quotes come from the injected broker, so their URIs are open quotes that the booking
        // side can find.
        QuoteResponse quotes = availabilityBroker.getQuote(request(flight("JNB", "DUR"), stay(2)));
        // This quote gets a fresh random URI that the broker never issued. Adding it to the
        // obtained response and the preferred list makes booking face a quote it must report
        // rather than book.
        Quote foreign = new Quote();
        foreign.setUri("urn:quote:" + UUID.randomUUID());
        quotes.getQuote().add(foreign);
        // After_Approval makes an APPROVED result trigger booking of the preferred quotes for this
        // company.
        Pending pending = pendingApproval(AutomaticBookingPreference.After_Approval);

        // Every URI is preferred, including the foreign one. The obtained response supplies the
        // quotes that those URIs are matched against.
        QuotePreferences preferences = new QuotePreferences();
        for (Quote quote : quotes.getQuote()) {
            preferences.getPreferred().add(quote.getUri());
        }
        preferences.getObtained().add(quotes);
        ApprovalRequest approvalRequest = new ApprovalRequest();
        approvalRequest.setBusinessRequest(travelRequest(pending.company));
        approvalRequest.getSupportingInfo().add(preferences);
        // pending.approvalId is the id pendingApproval stored on the submission, so the callback
        // finds the pending submission and its trip.
        approvalCallback.submitApprovalResult(result(pending.approvalId, Evaluation.APPROVED, approvalRequest));

        // The trip started in Pending Authorization. Approval must move it to Authorized
        // Unassigned.
        assertEquals("Authorized Unassigned", entityManager.find(Trip.class, pending.tripId).getTripStatus().getName());
        List<String> events = events(pending.tripId);
        // PNR and reservation numbers vary from run to run, so only the event prefixes are
        // checked.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("FLIGHTBOOK Flight booked : PNR: ")));
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("ACCOMBOOK Accommodation booked : Res Number : ")));
        // The failure text names the foreign URI twice: once as the quote that is not open, and
        // once in the bracketed list of failed quotes.
        assertTrue(events.toString(), events.contains("BOOKFAIL Quote " + foreign.getUri() + " is not an open quote of urn:supplier:stand-in - quote(s) [" + foreign.getUri() + "]"));
    }

    /**
     * Self-approval is governed by a conditional company policy whose cost constraint decides
     * whether the requester may approve their own trip.
     */
    @Test
    public void requesterApprovingTheirOwnTripUnderTheSpendThresholdBooksItsQuotes() throws Exception {
        // Each service is given a unique random URI before quoting.
        Flight flight = flight("JNB", "GRJ");
        flight.setUri("urn:service:" + UUID.randomUUID());
        Accomodation stay = stay(1);
        stay.setUri("urn:service:" + UUID.randomUUID());
        QuoteResponse quotes = availabilityBroker.getQuote(request(flight, stay));
        // This company's preference is Before_Approval. After the requester approves, the test
        // still expects the selected flight to be booked.
        Pending pending = pendingApproval(AutomaticBookingPreference.Before_Approval);
        // Conditional policy with a cost constraint of 2000 ZAR. UserChoice on a failed condition
        // is the case the second call below relies on.
        CompanyApprovalPolicy policy = new CompanyApprovalPolicy();
        policy.setCompany(pending.company);
        policy.setApprovalPolicy(ApprovalPolicy.Conditional);
        policy.setConditionCheckFailure(ConditionFailureAction.UserChoice);
        CostAssertion threshold = new CostAssertion();
        com.dortanex.policy.entity.payment.Cost amount = new com.dortanex.policy.entity.payment.Cost();
        amount.setAmount(new BigDecimal("2000"));
        amount.setCurrency("ZAR");
        threshold.setCost(amount);
        policy.setConstraint(threshold);
        // Created through the bean, so the policy exists when requesterApproval evaluates it.
        companyApprovalPolicies.createCompanyApprovalPolicy(new CreateCompanyApprovalPolicyRequest(policy));
        // A new person employed by the same company acts as the requester approving their own
        // trip.
        entity.Person requester = person(pending.company);

        QuotePreferences preferences = new QuotePreferences();
        preferences.getPreferred().add(quotes.getQuote().get(0).getUri());
        preferences.getObtained().add(quotes);
        ApprovalRequest approvalRequest = new ApprovalRequest();
        approvalRequest.setBusinessRequest(travelRequest(pending.company));
        approvalRequest.getSupportingInfo().add(preferences);
        ProcessRequesterApprovalRequest approval = new ProcessRequesterApprovalRequest();
        CorporateTravelRequest requirements = new CorporateTravelRequest();
        requirements.setUri(pending.requirementsUri);
        approval.setCorporateTravelRequest(requirements);
        approval.setTripId(pending.tripId);
        // The member id comes from the requester's first contact record, the Contact that person()
        // linked to the new Members row.
        approval.setMemberId(requester.getPersonalDetails().get(0).getMember().getMember_id());
        approval.setIsAgent(false);
        // Both the raw quote response and an approval request preferring only the flight quote go
        // with the approval.
        approval.setQuoteResponse(quotes);
        approval.setApprovalRequest(approvalRequest);
        // both services selected: 1450 + 980 is over the threshold, so the requester may not approve
        approval.getSelectedQuotes().addAll(quotes.getQuote());
        // Both quotes are selected: 1450 + 980 = 2430, which is over 2000, so the bean must throw
        // before recording anything.
        try {
            requesterApproval.processRequesterApproval(approval);
            fail("a requester approved a trip over the spend threshold");
        } catch (RequesterNotPermittedToApproveOwnTravelRequestsException expected) {
        }
        // The refused attempt must leave no timeline event at all.
        assertTrue(events(pending.tripId).isEmpty());

        // the flight alone stays under it and leaves the choice to the requester
        approval.getSelectedQuotes().remove(1);
        // The same request object is reused. Only the selected quotes changed between the two
        // calls.
        requesterApproval.processRequesterApproval(approval);
        assertEquals("Authorized Unassigned", entityManager.find(Trip.class, pending.tripId).getTripStatus().getName());
        List<String> events = events(pending.tripId);
        assertTrue(events.toString(), events.contains("APPROVED Requester approved own trip"));
        // Exactly one flight booking and no accommodation booking. Only the selected flight quote
        // is booked, even though the response offered the stay.
        assertEquals(events.toString(), 1, events.stream().filter(e -> e.startsWith("FLIGHTBOOK Flight booked : PNR: ")).count());
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.startsWith("ACCOMBOOK")));
    }

    /**
     * Four ways a pending approval ends (rejected, failed, refused, overridden to rejected), each
     * on its own fresh submission with broker-made bookings and one foreign booking.
     */
    @Test
    public void declinedFailedRefusedAndOverriddenApprovalsCancelTheBookingsTheBrokerMadeAndReportOthers() throws Exception {
        // A rejection with an empty ApprovalRequest is enough to trigger cancellation. No quote
        // preferences are needed.
        Pending declined = pendingWithBookings();
        approvalCallback.submitApprovalResult(result(declined.approvalId, Evaluation.REJECTED, new ApprovalRequest()));
        assertCancelled(declined);

        // The failure path carries only an approval id and a reason, with no result.
        Pending failed = pendingWithBookings();
        SubmitApprovalFailedRequest failure = new SubmitApprovalFailedRequest();
        failure.setApprovalId(failed.approvalId);
        failure.setFailureReason("no approver");
        approvalCallback.submitApprovalFailure(failure);
        assertCancelled(failed);

        // The refusal names a precondition and description. Cancellation must follow just as for a
        // rejection.
        Pending refused = pendingWithBookings();
        ApprovalRefusal refusal = new ApprovalRefusal();
        refusal.setPrecondition(ApprovalRequestPrecondition.REQUEST_NOT_WITHDRAWN);
        refusal.setDescription("withdrawn");
        SubmitApprovalRefusedRequest refusedRequest = new SubmitApprovalRefusedRequest();
        refusedRequest.setApprovalId(refused.approvalId);
        refusedRequest.getRefusal().add(refusal);
        approvalCallback.submitApprovalRefusal(refusedRequest);
        assertCancelled(refused);

        // The override addresses the trip by id rather than by approval id, and names an approver
        // backed by a persisted person.
        Pending overridden = pendingWithBookings();
        OverrideApprovalStatusRequest override = new OverrideApprovalStatusRequest();
        override.setTripId(overridden.tripId);
        override.setConclusion(Evaluation.REJECTED);
        override.setOverridingApprover(overridingApprover(overridden.company));
        override.setReasonForOverride("travel called off");
        approvalOverrides.overrideApprovalStatus(override);
        assertCancelled(overridden);
        // After the first override the trip is declined, so the same override must be refused with
        // TripNotinOverrideableStatusException.
        try {
            approvalOverrides.overrideApprovalStatus(override);
            fail("a declined trip was overridden again");
        } catch (TripNotinOverrideableStatusException expected) {
        }
    }

    /**
     * Booking must not depend on the request carrying a cost allocation.
     */
    @Test
    public void approvalOfARequestWithoutCostAllocationStillBooksTheSelectedQuote() throws Exception {
        // A single flight, so the first quote is the only one.
        QuoteResponse quotes = availabilityBroker.getQuote(request(flight("JNB", "ELS")));
        Pending pending = pendingApproval(AutomaticBookingPreference.After_Approval);
        QuotePreferences preferences = new QuotePreferences();
        preferences.getPreferred().add(quotes.getQuote().get(0).getUri());
        preferences.getObtained().add(quotes);
        CorporateTravelRequest travelRequest = travelRequest(pending.company);
        // Removes the single empty CompanyCostAllocation that travelRequest adds, leaving the list
        // empty.
        travelRequest.getCostAllocation().clear();
        ApprovalRequest approvalRequest = new ApprovalRequest();
        approvalRequest.setBusinessRequest(travelRequest);
        approvalRequest.getSupportingInfo().add(preferences);
        approvalCallback.submitApprovalResult(result(pending.approvalId, Evaluation.APPROVED, approvalRequest));

        List<String> events = events(pending.tripId);
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("FLIGHTBOOK Flight booked : PNR: ")));
    }

    /**
     * The stored conclusion date must be the time the result reports.
     */
    @Test
    public void aDeclinedApprovalKeepsTheConclusionTimeItReports() throws Exception {
        // A null preference persists no company booking preference. Only the rejection is
        // exercised.
        Pending pending = pendingApproval(null);
        SubmitApprovalResultRequest declined = result(pending.approvalId, Evaluation.REJECTED, new ApprovalRequest());
        // GregorianCalendar months are zero-based, so 0 is the first month of the year.
        GregorianCalendar concluded = new GregorianCalendar(2026, 0, 15, 9, 30);
        declined.getResult().setConclusionTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(concluded));
        approvalCallback.submitApprovalResult(declined);

        // The named query takes a positional parameter 1, unlike the named parameters used
        // elsewhere.
        ApprovalSubmission submission = (ApprovalSubmission) entityManager.createNamedQuery("ApprovalSubmission.findByApprovalRequestId")
                .setParameter(1, pending.approvalId).getSingleResult();
        // Compared in milliseconds, so storing the processing time instead of the reported time
        // fails.
        assertEquals(concluded.getTimeInMillis(), submission.getConclusionDate().getTime());
    }

    /**
     * The approver URI is generated from the id of a newly persisted person of the same company.
     * The name is set separately on the client-side PersonName.
     */
    private PersonalInfo overridingApprover(Merchants company) throws Exception {
        entity.Person person = person(company);
        com.dortanex.client.approval.contact.PersonName name = new com.dortanex.client.approval.contact.PersonName();
        name.setFirstName("Sipho");
        name.setLastName("Dlamini");
        PersonalInfo approver = new PersonalInfo();
        approver.setUri(URIManager.generatePersonURI(person.getPersonId()));
        approver.setName(name);
        return approver;
    }

    /**
     * A random username and a six-character staff code from a UUID keep repeated calls from
     * colliding in the same database.
     */
    private entity.Person person(Merchants company) throws Exception {
        Members member = new Members();
        member.setUsername("approver" + UUID.randomUUID());
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname("Sipho");
        contact.setSname("Dlamini");
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setCompany(company);
        employee.setStaff_code("S" + UUID.randomUUID().toString().substring(0, 6));
        employee.setMember(member);
        entity.Person person = new entity.Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        // The person is created through PersonServiceLocal with null as the second argument. The
        // returned person is used for its id and member.
        return persons.createPerson(person, null);
    }

    /** Each booking the broker made is cancelled under its supplier reference; the foreign one is not. */
    private void assertCancelled(Pending pending) throws Exception {
        // First check after the approval ended: each broker reference has one AUTOCANCEL event,
        // and the FOREIGN reference gets an error event because the broker never made that
        // booking.
        List<String> events = events(pending.tripId);
        for (String reference : pending.supplierReferences) {
            assertTrue(events.toString(), events.contains("AUTOCANCEL Automatic cancellation of held services for booking with confirmation number " + reference));
        }
        assertTrue(events.toString(), events.contains("AUTO CANCEL ERROR Automatic cancellation of held services failed for booking with confirmation number FOREIGN"));
        // cancelled once: a second cancellation of the same bookings is refused by the broker
        automaticServiceBooker.cancelAutomaticallyBookedServices(
                new com.dortanex.automaticBooking.CancelAutomaticallyBookedServicesRequest(pending.approvalId));
        // After the second cancellation call, each reference must still have exactly one
        // AUTOCANCEL event and must now also have an error event.
        List<String> again = events(pending.tripId);
        for (String reference : pending.supplierReferences) {
            // endsWith(reference) ties each count to one booking, because the supplier references
            // differ.
            assertEquals(again.toString(), 1, again.stream().filter(e -> e.startsWith("AUTOCANCEL") && e.endsWith(reference)).count());
            assertTrue(again.toString(), again.contains("AUTO CANCEL ERROR Automatic cancellation of held services failed for booking with confirmation number " + reference));
        }
    }

    /** A submission pending approval whose two services the broker booked, and a booking it never made. */
    private Pending pendingWithBookings() throws Exception {
        // A flight and a one-night stay. Every quote is turned into a booking instruction for the
        // booking broker.
        QuoteResponse quotes = availabilityBroker.getQuote(request(flight("CPT", "PLZ"), stay(1)));
        BookingRequest booking = new BookingRequest();
        for (Quote quote : quotes.getQuote()) {
            BookingInstruction instruction = new BookingInstruction();
            instruction.setQuote(quote.getUri());
            booking.getBookingInstruction().add(instruction);
        }
        // The confirmations give both the booking URI and the supplier reference that the
        // cancellation events are expected to name.
        List<BookingResult> booked = bookingBroker.bookTravelArrangement(booking).getConfirmation();
        // A null preference: these bookings come from the fixture, not from an automatic booking
        // preference.
        Pending pending = pendingApproval(null);
        // The submission is loaded and changed inside a transaction, so the new confirmations and
        // the link to them are written at commit.
        transaction.begin();
        ApprovalSubmission submission = (ApprovalSubmission) entityManager.createNamedQuery("ApprovalSubmission.findByApprovalRequestId")
                .setParameter(1, pending.approvalId).getSingleResult();
        for (BookingResult result : booked) {
            submission.getAutomaticallyBookedServices().add(confirmation(result.getUri(), result.getSupplierReference()));
            // Recorded so assertCancelled knows which references must show a successful
            // cancellation.
            pending.supplierReferences.add(result.getSupplierReference());
        }
        // A confirmation the broker never made. Its reference FOREIGN is the one whose
        // cancellation must fail.
        submission.getAutomaticallyBookedServices().add(confirmation("urn:booking:" + UUID.randomUUID(), "FOREIGN"));
        transaction.commit();
        return pending;
    }

    /**
     * Persists at once, so it must be called inside an active transaction, as pendingWithBookings
     * does.
     */
    private SupplierBookingConfirmation confirmation(String uri, String supplierReference) {
        SupplierBookingConfirmation confirmation = new SupplierBookingConfirmation();
        confirmation.setUri(uri);
        confirmation.setSupplierReference(supplierReference);
        entityManager.persist(confirmation);
        return confirmation;
    }

    /**
     * The approvalId and requirementsUri are random from construction. tripId is set only after
     * the fixture commits, and supplierReferences is filled only by pendingWithBookings.
     */
    private static class Pending {
        Long tripId;
        String approvalId = UUID.randomUUID().toString();
        String requirementsUri = "urn:requirements:" + UUID.randomUUID();
        Merchants company;
        List<String> supplierReferences = new ArrayList<String>();
    }

    /**
     * The fixture rows are committed first. The booking preference is written afterwards through
     * the bean, outside that transaction.
     */
    private Pending pendingApproval(AutomaticBookingPreference preference) throws Exception {
        Pending pending = new Pending();
        String requirementsUri = pending.requirementsUri;
        transaction.begin();
        // Only Pending Authorization is assigned to the trip. The other statuses are made to
        // exist, and the tests read back Authorized Unassigned.
        TripStatus status = status("Pending Authorization");
        status("Authorized Unassigned");
        status("Authorization Declined");
        status("error");
        status("Cancelled");
        pending.company = new Merchants();
        pending.company.setCompany_name("Company " + UUID.randomUUID());
        pending.company.setUrl("urn:company:" + UUID.randomUUID());
        entityManager.persist(pending.company);
        Trip trip = new Trip();
        trip.setCompany(pending.company);
        trip.setTripStatus(status);
        trip.setTravel_order_num("ORD-" + UUID.randomUUID().toString().substring(0, 8));
        // Created, start and end share one instant, so the trip has zero length.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        trip.setCreated(now);
        trip.setStart_date(now);
        trip.setEnd_date(now);
        entityManager.persist(trip);
        TripRequirements requirements = new TripRequirements();
        requirements.setUri(requirementsUri);
        // Gets its own travelRequest with a new order number but the same company URL as the one
        // later sent with the approval.
        requirements.setCorporateTravelRequest(travelRequest(pending.company));
        entityManager.persist(requirements);
        TripRequirementsMapping mapping = new TripRequirementsMapping();
        // The trip id is read right after persist, so the id must already be assigned there for
        // the mapping to point at the trip.
        mapping.setTripId(trip.getTrip_id());
        mapping.setCorporateTravelRequestUri(requirementsUri);
        entityManager.persist(mapping);
        ApprovalSubmission submission = new ApprovalSubmission();
        // The approval request id is the random approvalId the callbacks and queries later use to
        // find this submission.
        submission.setApprovalRequestId(pending.approvalId);
        submission.setTripRequirements(requirements);
        entityManager.persist(submission);
        transaction.commit();
        // Read after commit for use by tests outside the transaction.
        pending.tripId = trip.getTrip_id();
        if (preference != null) {
            CompanyAutomaticBookingPreference companyPreference = new CompanyAutomaticBookingPreference();
            companyPreference.setMerchant(pending.company);
            companyPreference.setAutomaticBookingPreference(preference);
            PersistCompanyAutomaticBookingPreferenceRequest persist = new PersistCompanyAutomaticBookingPreferenceRequest();
            persist.setCompanyAutomaticBookingPreference(companyPreference);
            automaticServiceBooker.persistCompanyAutomaticBookingPreference(persist);
        }
        return pending;
    }

    /**
     * Looks up a status by name and persists it only if absent, so repeated fixtures reuse one row
     * per name. A new row joins the caller's transaction.
     */
    private TripStatus status(String name) {
        @SuppressWarnings("unchecked")
        List<TripStatus> found = entityManager.createNamedQuery("TripStatus.getTripStatusByName")
                .setParameter("name", name).getResultList();
        if (!found.isEmpty()) {
            return found.get(0);
        }
        TripStatus status = new TripStatus();
        status.setName(name);
        entityManager.persist(status);
        return status;
    }

    /**
     * Each call has a new order number. It adds one empty CompanyCostAllocation that the
     * no-allocation test clears.
     */
    private static CorporateTravelRequest travelRequest(Merchants company) {
        Order order = new Order();
        order.setCompany(company.getUrl());
        order.setOrderNumber("ORD-" + UUID.randomUUID());
        EMail email = new EMail();
        email.setAddress("requester@company.example");
        PersonName name = new PersonName();
        name.setFirstName("Thandi");
        name.setSurName("Mokoena");
        Person requester = new Person();
        requester.setName(name);
        requester.getContact().add(email);
        CorporateTravelRequest travelRequest = new CorporateTravelRequest();
        travelRequest.getOrder().add(order);
        travelRequest.getCostAllocation().add(new CompanyCostAllocation());
        travelRequest.setRequestor(requester);
        return travelRequest;
    }

    /**
     * The approval request is carried inside the result, so an APPROVED result supplies both the
     * business request and the quote preferences.
     */
    private static SubmitApprovalResultRequest result(String approvalId, Evaluation conclusion, ApprovalRequest approvalRequest) {
        ApprovalResult result = new ApprovalResult();
        result.setApprovalId(approvalId);
        result.setConclusion(conclusion);
        result.setRequest(approvalRequest);
        SubmitApprovalResultRequest request = new SubmitApprovalResultRequest();
        request.setResult(result);
        return request;
    }

    @SuppressWarnings("unchecked")
    private List<String> events(Long tripId) {
        List<String> events = new ArrayList<String>();
        for (TLEvent event : (List<TLEvent>) entityManager.createNamedQuery("TLEvent.findByTripId").setParameter("tripId", tripId).getResultList()) {
            events.add(event.getEventTypeId() + " " + event.getMessage());
        }
        return events;
    }

    /**
     * The services keep their argument order, which the tests rely on when they index quotes by
     * position.
     */
    private static QuoteRequest request(Service... services) {
        QuoteRequest request = new QuoteRequest();
        request.getService().addAll(Arrays.asList(services));
        return request;
    }

    /**
     * Only IATA codes are set on the airports. The flight has no times.
     */
    private static Flight flight(String from, String to) {
        Flight flight = new Flight();
        flight.setFrom(airport(from));
        flight.setTo(airport(to));
        return flight;
    }

    private static Airport airport(String code) {
        Airport airport = new Airport();
        airport.setIataCode(code);
        return airport;
    }

    /**
     * Complete is nights days after commence, so stay(3) spans three days, priced at 2940.00 in
     * the first test. GregorianCalendar would roll an overflowing day into the next month.
     */
    private static Accomodation stay(int nights) throws Exception {
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        timeFrame.setCommence(date(new GregorianCalendar(2027, 2, 10)));
        timeFrame.setComplete(date(new GregorianCalendar(2027, 2, 10 + nights)));
        Accomodation stay = new Accomodation();
        stay.setTimeFrame(timeFrame);
        return stay;
    }

    /**
     * A new DatatypeFactory is created on each call to convert the calendar.
     */
    private static DatePoint date(GregorianCalendar calendar) throws Exception {
        DatePoint point = new DatePoint();
        point.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar));
        return point;
    }

    /**
     * Reads only the first cost component and expects a FixedCost. Any other component type throws
     * ClassCastException.
     */
    private static BigDecimal price(Quote quote) {
        return ((FixedCost) quote.getCostComponent().get(0)).getCost().getAmount();
    }
}
