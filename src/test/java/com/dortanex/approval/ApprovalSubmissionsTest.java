/*
 * Integration tests that deploy the travel WAR, together with the SoapPorts and MailTest helpers,
 * and exercise the approval-related beans through the container. Most tests start from
 * tripWithRequirements, which commits a trip in a freshly named status mapped to a requirements
 * URI and makes sure "Pending Authorization" exists. pendingApproval builds on it: it stores a
 * corporate travel request on the requirements, makes sure both outcome statuses exist, persists a
 * submission and sets the company to book after approval. The SOAP test marshals an approval
 * result to XML and sends it through the callback port, then checks the trip status, the booking
 * event and the mail to the requester. The other tests store rows directly and check that lookups,
 * policy checks, preference storage and statistics return what was stored, and refuse unknown
 * input.
 */
package com.dortanex.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.bind.JAXBElement;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.approval.policy.ApprovalPolicyEnforcementUtility;
import com.dortanex.approval.policy.ValidateApprovalRequest;
import com.dortanex.approval.responseToRequester.EmailMessageToRequester;
import com.dortanex.approval.responseToRequester.RetrieveRequesterEmailDetails;
import com.dortanex.approval.responseToRequester.RetrieveRequesterEmailDetailsRequest;
import com.dortanex.automaticBooking.AutomaticServiceBooker;
import com.dortanex.automaticBooking.CompanyAutomaticBookingPreferenceAlreadyExistsException;
import com.dortanex.automaticBooking.CompanyAutomaticBookingPreferenceDoesNotExistException;
import com.dortanex.automaticBooking.PersistCompanyAutomaticBookingPreferenceRequest;
import com.dortanex.automaticBooking.RemoveCompanyAutomaticBookingPreferenceRequest;
import com.dortanex.automaticBooking.RetrieveCompanyAutomaticBookingPreferenceRequest;
import com.dortanex.automaticBooking.UnknownCompanyException;
import com.dortanex.automaticBooking.entity.AutomaticBookingPreference;
import com.dortanex.automaticBooking.entity.CompanyAutomaticBookingPreference;
import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.client.approval.ApprovalResult;
import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;
import com.dortanex.client.approval.callback.service.soap.UnknownApprovalRequest;
import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.client.approval.evaluation.EvaluatorInfo;
import com.dortanex.client.approval.evaluation.IndividualNomination;
import com.dortanex.client.approval.jaxb.ApprovalClientJAXBContext;
import com.dortanex.communication.email.MailTest;
import com.dortanex.companyEvaluatorSelectionStrategy.CompanyEvaluatorSelectionStrategies;
import com.dortanex.companyEvaluatorSelectionStrategy.CompanyEvaluatorSelectionStrategy;
import com.dortanex.companyEvaluatorSelectionStrategy.CompanyEvaluatorSelectionStrategyRequest;
import com.dortanex.endpoints.SoapPorts;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuotePreferences;
import com.dortanex.transit._2008a.availability.QuoteRequest;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBroker;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.corporate.CompanyCostAllocation;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.EvaluatedBySpecificPersonAssertion;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2011a.policy.Policy;
import com.dortanex.transit._2011a.policy.admin.ActivatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.CreatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.soap.PolicyAdministration;
import com.dortanex.trip.statistics.CalculateApprovalBreakdownRequest;
import com.dortanex.trip.statistics.CalculateApprovalBreakdownResponse;
import com.dortanex.trip.statistics.TripStatistics;

import dataTransferObject.trip.TripDTO;

import entity.Merchants;
import entity.TLEvent;
import entity.Trip;
import entity.TripStatus;
import entity.persistence.quote.QuoteResponse;
import entity.tripRequirements.TripRequirementsMapping;

/**
 * Approval submissions as the container wires them, over a trip whose requirements the
 * requisition beans resolve.
 */
@RunWith(Arquillian.class)
public class ApprovalSubmissionsTest {

    @Deployment
    public static WebArchive travelWar() {
        // The two helper classes are added so that submit and MailTest.awaitMail can run inside
        // the deployed archive.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class).addClass(MailTest.class);
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Resource
    private UserTransaction transaction;

    @EJB
    private ApprovalSubmissions approvalSubmissions;

    @EJB
    private TripRequirements tripRequirements;

    @EJB
    private PolicyAdministration policyAdministration;

    @EJB
    private AutomaticServiceBooker automaticServiceBooker;

    @EJB
    private TripStatistics tripStatistics;

    @EJB
    private CompanyEvaluatorSelectionStrategies companyEvaluatorSelectionStrategies;

    @EJB
    private RetrieveRequesterEmailDetails retrieveRequesterEmailDetails;

    @EJB
    private RetrieveSelectedQuotes retrieveSelectedQuotes;

    @EJB
    private ApprovalPolicyEnforcementUtility approvalPolicyEnforcement;

    @Inject
    private AvailabilityBroker availabilityBroker;

    @Test
    public void submissionPutsTheTripInPendingAuthorisationAndIsItsLatest() throws Exception {
        // A random URI per test keeps this trip's mapping separate from every other trip's.
        String requirementsUri = "urn:requirements:" + UUID.randomUUID();
        Long tripId = tripWithRequirements(requirementsUri);
        // The bean returns the trip id as a String, hence the toString comparison.
        assertEquals(tripId.toString(), tripRequirements.getTripIdForTripRequirements(requirementsUri));

        String approvalRequestId = UUID.randomUUID().toString();
        ApprovalSubmissionsRequest request = new ApprovalSubmissionsRequest();
        request.setApprovalSubmissionId(approvalRequestId);
        CorporateTravelRequest corporateTravelRequest = new CorporateTravelRequest();
        corporateTravelRequest.setUri(requirementsUri);
        request.setCorporateTravelRequest(corporateTravelRequest);
        // The response's getApprovalRequestId is the stored submission's numeric id, not the UUID
        // passed in as the approval submission id.
        long id = approvalSubmissions.persist(request).getApprovalRequestId();

        // tripWithRequirements left the trip in a uniquely named unsubmitted status, so this shows
        // that persist moved it to "Pending Authorization".
        assertEquals("Pending Authorization", entityManager.find(Trip.class, tripId).getTripStatus().getName());
        // Looking up by latest-for-trip, by request UUID and by trip must all find the same row,
        // the one persist just created.
        ApprovalSubmission latest = approvalSubmissions.findLatestApprovalSubmission(
                new FindLatestApprovalSubmissionRequest(tripId)).getLatestApprovalSubmission();
        assertEquals(id, latest.getId());
        assertEquals(approvalRequestId, latest.getApprovalRequestId());
        // A new submission is stored as modifiable, recorded as the string "Yes".
        assertEquals("Yes", latest.getModifyAble());
        assertEquals(id, approvalSubmissions.retrieveApprovalSubmissionByApprovalRequestUUID(approvalRequestId).getId());
        assertEquals(id, approvalSubmissions.getApprovalRequestFromTrip(tripId).getId());
    }

    /**
     * The result as a client's approval system sends it over SOAP: the approval request it was
     * given, with the corporate travel request's content inside businessRequest.
     */
    @Test
    public void approvalResultSentOverSoapBooksTheApprovedTripAndMailsTheDeclinedOnesRequesterItsOrder() throws Exception {
        // Each approval id gets its own travel request, company and requester mailbox, so the
        // approved and declined flows share no rows.
        String approved = UUID.randomUUID().toString(), declined = UUID.randomUUID().toString();
        CorporateTravelRequest approvedRequest = travelRequest(), declinedRequest = travelRequest();
        Long approvedTrip = pendingApproval(approved, approvedRequest), declinedTrip = pendingApproval(declined, declinedRequest);
        // A flight with empty airports is enough to get a quote from the injected availability
        // broker. get(0) fails if the broker returns no quote.
        Flight flight = new Flight();
        flight.setFrom(new Airport());
        flight.setTo(new Airport());
        QuoteRequest quoteRequest = new QuoteRequest();
        quoteRequest.getService().add(flight);
        QuotePreferences preferences = new QuotePreferences();
        preferences.getObtained().add(availabilityBroker.getQuote(quoteRequest));
        // The URI of the first quote in the first obtained response is listed as preferred, and
        // the obtained response itself is kept alongside it.
        preferences.getPreferred().add(preferences.getObtained().get(0).getQuote().get(0).getUri());

        // The organisation is the company URL that pendingApproval gave the trip's company. The
        // business request and the supporting info are DOM elements of the marshalled TransIT
        // objects.
        ApprovalRequest approvalRequest = new ApprovalRequest();
        approvalRequest.setOrganisation(approvedRequest.getOrder().get(0).getCompany());
        approvalRequest.setBusinessRequest(dom(new com.dortanex.transit._2008a.corporate.ObjectFactory().createCorporateTravelRequest(approvedRequest)));
        approvalRequest.getSupportingInfo().add(dom(new ObjectFactory().createQuotePreferences(preferences)));
        ApprovalResult result = new ApprovalResult();
        result.setApprovalId(approved);
        result.setConclusion(Evaluation.APPROVED);
        result.setRequest(approvalRequest);
        SubmitApprovalResultRequest submitted = new SubmitApprovalResultRequest();
        submitted.setResult(result);
        // After submit returns, the trip is read back to see the status committed by the callback.
        submit(submitted);
        assertEquals("Authorized Unassigned", entityManager.find(Trip.class, approvedTrip).getTripStatus().getName());
        @SuppressWarnings("unchecked")
        List<TLEvent> events = entityManager.createNamedQuery("TLEvent.findByTripId").setParameter("tripId", approvedTrip).getResultList();
        assertTrue(events.stream().anyMatch(e -> e.getEventTypeId().equals("FLIGHTBOOK") && e.getMessage().startsWith("Flight booked : PNR: ")));

        // The same request, result and wrapper objects are reused. Only the organisation, business
        // request, approval id and conclusion change, so the quote preferences stay attached as
        // supporting info.
        approvalRequest.setOrganisation(declinedRequest.getOrder().get(0).getCompany());
        approvalRequest.setBusinessRequest(dom(new com.dortanex.transit._2008a.corporate.ObjectFactory().createCorporateTravelRequest(declinedRequest)));
        result.setApprovalId(declined);
        result.setConclusion(Evaluation.REJECTED);
        submit(submitted);
        assertEquals("Authorization Declined", entityManager.find(Trip.class, declinedTrip).getTripStatus().getName());
        // Reads the requester's address back through the same structure travelRequest built: the
        // requestor as a Person, and its first contact as an EMail.
        String requester = ((EMail) ((Person) declinedRequest.getRequestor()).getContact().get(0)).getAddress();
        // Waits for the mail sent to that requester and expects the subject to end with the
        // declined request's order number, after trimming.
        assertEquals("TripDesk: Order: " + declinedRequest.getOrder().get(0).getOrderNumber(), MailTest.awaitMail(requester, "", 30).getSubject().trim());
    }

    @Test
    public void unknownTripsAndRequestsAreRefused() throws Exception {
        try {
            // A trip id of -1 has no requirements mapping, so no submission can be found for it.
            approvalSubmissions.findLatestApprovalSubmission(new FindLatestApprovalSubmissionRequest(-1L));
            fail("a trip without requirements has no submission");
        } catch (NoApprovalSubmissionForTripException expected) {
        }
        // This trip has requirements but no submission was ever persisted, so the same exception
        // is expected.
        Long tripId = tripWithRequirements("urn:requirements:" + UUID.randomUUID());
        try {
            approvalSubmissions.findLatestApprovalSubmission(new FindLatestApprovalSubmissionRequest(tripId));
            fail("a trip that was never submitted has no submission");
        } catch (NoApprovalSubmissionForTripException expected) {
        }
        try {
            // A random UUID matches no stored submission, so the callback's UnknownApprovalRequest
            // is expected.
            approvalSubmissions.retrieveApprovalSubmissionByApprovalRequestUUID(UUID.randomUUID().toString());
            fail("an unknown approval request is refused");
        } catch (UnknownApprovalRequest expected) {
        }
        // nothing is active, so nothing is sent to the approval service
        WithdrawAllActiveApprovalSubmissionsRequest withdraw = new WithdrawAllActiveApprovalSubmissionsRequest();
        // Only the trip id is set, with no person or reason. An empty list comes back because the
        // trip has no submissions at all.
        withdraw.setTripId(tripId);
        assertTrue(approvalSubmissions.withdrawAllActiveApprovalSubmissions(withdraw).getWithdrawnRequests().isEmpty());
    }

    @Test
    public void approvalRequestIsCheckedAgainstTheCompanysNominatedEvaluatorPolicy() throws Exception {
        // The policy governs only this random company URI and holds a single constraint requiring
        // evaluator "7". It is created, and then activated through the URI that createPolicy
        // returns.
        String company = "urn:company:" + UUID.randomUUID();
        EvaluatedBySpecificPersonAssertion evaluatedBy = new EvaluatedBySpecificPersonAssertion();
        evaluatedBy.setMatch(EqualityMatchOperator.EQUALS);
        evaluatedBy.setEvaluator("7");
        Constraint constraint = new Constraint();
        constraint.setUri("urn:constraint:" + UUID.randomUUID());
        constraint.setName("Evaluated by the travel manager");
        constraint.setRequirement(evaluatedBy);
        Policy policy = new Policy();
        policy.setName("Approvals");
        policy.getGoverns().add(company);
        policy.getConstraint().add(constraint);
        CreatePolicyRequest create = new CreatePolicyRequest();
        create.setPolicy(policy);
        ActivatePolicyRequest activate = new ActivatePolicyRequest();
        activate.setPolicyUri(policyAdministration.createPolicy(create).getPolicyUri());
        policyAdministration.activatePolicy(activate);

        TripDTO trip = new TripDTO();
        trip.setCompanyURI(company);
        // Nominating a person whose URI ends in 7 gives no violations; the next call, ending in 8,
        // gives exactly one.
        assertTrue(approvalPolicyEnforcement.validateApprovalRequest(new ValidateApprovalRequest(
                nominating("http://www.agency.example/person/7"), trip)).getApprovalRequestConstraintViolations().isEmpty());
        List<IsConstraintSatisfiedResult> violations = approvalPolicyEnforcement.validateApprovalRequest(new ValidateApprovalRequest(
                nominating("http://www.agency.example/person/8"), trip)).getApprovalRequestConstraintViolations();
        assertEquals(1, violations.size());
        // The single violation must point at the constraint created above, identified by its URI.
        assertEquals(constraint.getUri(), violations.get(0).getConstraint().getUri());

        // a company that no policy governs has no violations; a trip without a company cannot be checked
        trip.setCompanyURI("urn:company:" + UUID.randomUUID());
        // The trip now names a different random company that no policy governs, so even the
        // non-matching nominee passes.
        assertTrue(approvalPolicyEnforcement.validateApprovalRequest(new ValidateApprovalRequest(
                nominating("http://www.agency.example/person/8"), trip)).getApprovalRequestConstraintViolations().isEmpty());
        try {
            // A TripDTO with no company URI cannot be evaluated and must throw
            // InsufficientInformationToEvaluate.
            approvalPolicyEnforcement.validateApprovalRequest(new ValidateApprovalRequest(nominating("x"), new TripDTO()));
            fail("a trip without a company is refused");
        } catch (InsufficientInformationToEvaluate expected) {
        }
    }

    @Test
    public void selectedQuotesAndTheirQuoteResponseAreRetrievedForTheTrip() throws Exception {
        String requirementsUri = "urn:requirements:" + UUID.randomUUID();
        Long tripId = tripWithRequirements(requirementsUri);
        // Builds a quote response holding one quote and marshals it to XML bytes. The
        // ObjectFactory wrapper supplies the root element that the marshaller needs.
        com.dortanex.transit._2008a.availability.QuoteResponse message = new com.dortanex.transit._2008a.availability.QuoteResponse();
        Quote quote = new Quote();
        quote.setUri("urn:quote:" + UUID.randomUUID());
        message.getQuote().add(quote);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        TransITJAXBContext.getContext().createMarshaller().marshal(new ObjectFactory().createQuoteResponse(message), xml);

        // In one transaction: store the quote response entity with those bytes, point the
        // requirements at it and add the quote's URI as a selected quote.
        transaction.begin();
        QuoteResponse quoteResponse = new QuoteResponse();
        quoteResponse.setQuoteResponseUri("urn:quoteresponse:" + UUID.randomUUID());
        quoteResponse.setMessage(xml.toByteArray());
        entityManager.persist(quoteResponse);
        // The requirements entity is found by passing requirementsUri as its key.
        entity.tripRequirements.TripRequirements requirements = entityManager.find(entity.tripRequirements.TripRequirements.class, requirementsUri);
        requirements.setQuoteResponseUri(quoteResponse.getQuoteResponseUri());
        SelectedQuoteUris selected = new SelectedQuoteUris();
        selected.setSelectedQuoteUris(quote.getUri());
        requirements.getSelectedQuotes().add(selected);
        transaction.commit();

        // The selected quotes must be exactly this one URI, and the response read back from the
        // stored bytes must contain the same quote.
        RetrieveQuotesResponse retrieved = retrieveSelectedQuotes.retrieveSelectedQuotes(tripId);
        assertEquals(Arrays.asList(quote.getUri()), retrieved.getSelectedQuotes());
        assertEquals(quote.getUri(), retrieved.getQuoteResponse().getQuote().get(0).getUri());
        // a trip without requirements gets an empty response
        assertTrue(retrieveSelectedQuotes.retrieveSelectedQuotes(-1L).getSelectedQuotes().isEmpty());
    }

    @Test
    public void companyAutomaticBookingPreferenceIsStoredOnceFoundByUriOrNameAndRemoved() throws Exception {
        // The company is committed on its own first, so the preference refers to a stored
        // merchant.
        Merchants company = new Merchants();
        company.setCompany_name("Company " + UUID.randomUUID());
        company.setUrl("urn:company:" + UUID.randomUUID());
        transaction.begin();
        entityManager.persist(company);
        transaction.commit();
        CompanyAutomaticBookingPreference preference = new CompanyAutomaticBookingPreference();
        preference.setMerchant(company);
        preference.setAutomaticBookingPreference(AutomaticBookingPreference.Before_Approval);
        PersistCompanyAutomaticBookingPreferenceRequest persist = new PersistCompanyAutomaticBookingPreferenceRequest();
        persist.setCompanyAutomaticBookingPreference(preference);
        // The stored preference returned here is kept for the remove calls later.
        CompanyAutomaticBookingPreference stored = automaticServiceBooker.persistCompanyAutomaticBookingPreference(persist).getCompanyAutomaticBookingPreference();
        try {
            // Persisting a second preference for the same company must throw
            // CompanyAutomaticBookingPreferenceAlreadyExistsException.
            automaticServiceBooker.persistCompanyAutomaticBookingPreference(persist);
            fail("a company has one preference");
        } catch (CompanyAutomaticBookingPreferenceAlreadyExistsException expected) {
        }

        // A Merchants with only the company name set, no URL, still finds the preference; the
        // random name makes the match unique.
        Merchants byName = new Merchants();
        byName.setCompany_name(company.getCompany_name());
        assertEquals(AutomaticBookingPreference.Before_Approval, automaticServiceBooker.retrieveCompanyAutomaticBookingPreference(
                new RetrieveCompanyAutomaticBookingPreferenceRequest(byName)).getCompanyAutomaticBookingPreference().getAutomaticBookingPreference());

        RemoveCompanyAutomaticBookingPreferenceRequest remove = new RemoveCompanyAutomaticBookingPreferenceRequest();
        remove.setCompanyAutomaticBookingPreference(stored);
        // After removal, a lookup for the known company returns a response with a null preference
        // rather than throwing.
        automaticServiceBooker.removeCompanyAutomaticBookingPreference(remove);
        assertNull(automaticServiceBooker.retrieveCompanyAutomaticBookingPreference(
                new RetrieveCompanyAutomaticBookingPreferenceRequest(company)).getCompanyAutomaticBookingPreference());
        try {
            // Removing the same preference a second time must throw
            // CompanyAutomaticBookingPreferenceDoesNotExistException.
            automaticServiceBooker.removeCompanyAutomaticBookingPreference(remove);
            fail("a removed preference cannot be removed again");
        } catch (CompanyAutomaticBookingPreferenceDoesNotExistException expected) {
        }
        // A company identified only by a URL that was never stored must be refused with
        // UnknownCompanyException.
        Merchants unknown = new Merchants();
        unknown.setUrl("urn:company:" + UUID.randomUUID());
        try {
            automaticServiceBooker.retrieveCompanyAutomaticBookingPreference(new RetrieveCompanyAutomaticBookingPreferenceRequest(unknown));
            fail("an unknown company is refused");
        } catch (UnknownCompanyException expected) {
        }
    }

    @Test
    public void evaluatorSelectionStrategiesAndRequesterMessageAreFoundByCompanyUri() throws Exception {
        // The company, its selection strategy and the requester message are committed together;
        // the message refers to the company by URL only.
        Merchants company = new Merchants();
        company.setCompany_name("Company " + UUID.randomUUID());
        company.setUrl("urn:company:" + UUID.randomUUID());
        CompanyEvaluatorSelectionStrategy strategy = new CompanyEvaluatorSelectionStrategy();
        strategy.setMerchant(company);
        strategy.setSelectionStrategy("lineManager");
        strategy.setDisplayName("Line manager");
        EmailMessageToRequester message = new EmailMessageToRequester();
        message.setCompanyUri(company.getUrl());
        message.setMessageToRequester("Your trip was approved");
        transaction.begin();
        entityManager.persist(company);
        entityManager.persist(strategy);
        entityManager.persist(message);
        transaction.commit();

        // A lookup by the company URL returns exactly one strategy, and an unknown URL returns an
        // empty list rather than throwing.
        List<CompanyEvaluatorSelectionStrategy> strategies = companyEvaluatorSelectionStrategies.retrieveCompanyEvaluatorSelectionStrategy(
                new CompanyEvaluatorSelectionStrategyRequest(company.getUrl())).getCompanyEvaluatorSelectionStrategy();
        assertEquals(1, strategies.size());
        assertEquals("lineManager", strategies.get(0).getSelectionStrategy());
        assertTrue(companyEvaluatorSelectionStrategies.retrieveCompanyEvaluatorSelectionStrategy(
                new CompanyEvaluatorSelectionStrategyRequest("urn:company:" + UUID.randomUUID())).getCompanyEvaluatorSelectionStrategy().isEmpty());

        RetrieveRequesterEmailDetailsRequest request = new RetrieveRequesterEmailDetailsRequest();
        request.setCompanyUri(company.getUrl());
        // The message is found by company URI. For an unknown URI the whole response is null, not
        // a response with an empty message.
        assertEquals("Your trip was approved", retrieveRequesterEmailDetails.retrieveEmailMessageToRequester(request).getMessage());
        request.setCompanyUri("urn:company:" + UUID.randomUUID());
        assertNull(retrieveRequesterEmailDetails.retrieveEmailMessageToRequester(request));
    }

    @Test
    public void approvalBreakdownCountsTheCompanysApprovedAndDeclinedSubmissions() throws Exception {
        // The trip's company gets a fresh random URL inside the transaction, and it is written at
        // commit.
        String requirementsUri = "urn:requirements:" + UUID.randomUUID();
        Long tripId = tripWithRequirements(requirementsUri);
        String companyUri = "urn:company:" + UUID.randomUUID();
        transaction.begin();
        entityManager.find(Trip.class, tripId).getCompany().setUrl(companyUri);
        // Three concluded submissions on the same requirements, one approved and two declined, so
        // the breakdown should count 1 and 2.
        for (Conclusion conclusion : new Conclusion[] {Conclusion.APPROVED, Conclusion.DECLINED, Conclusion.DECLINED}) {
            ApprovalSubmission submission = new ApprovalSubmission();
            submission.setTripRequirements(entityManager.find(entity.tripRequirements.TripRequirements.class, requirementsUri));
            submission.setConclusion(conclusion);
            // The conclusion date is now, which places all three inside the window below.
            submission.setConclusionDate(new Date());
            entityManager.persist(submission);
        }
        transaction.commit();

        // One day either side of now keeps the conclusion dates inside the window; at noon today,
        // for example, it runs from noon yesterday to noon tomorrow.
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -1); // the statistics read stored times as South African
        to.add(Calendar.DAY_OF_MONTH, 1);
        // Only the one company URI is passed, so other companies' submissions are not counted.
        CalculateApprovalBreakdownResponse breakdown = tripStatistics.calculateApprovalBreakdown(
                new CalculateApprovalBreakdownRequest(from, to, Arrays.asList(URI.create(companyUri))));
        // The counts come back as Long, hence Long.valueOf in the comparisons.
        assertEquals(Long.valueOf(1), breakdown.getApprovedTrips());
        assertEquals(Long.valueOf(2), breakdown.getDeclinedTrips());
    }

    /** Sends the result through the SOAP port as the XML that a client's approval system writes. */
    private static void submit(SubmitApprovalResultRequest submitted) throws Exception {
        // Marshals the request wrapped in its callback element to an XML string, then sends that
        // string as a StreamSource to the named callback port.
        StringWriter xml = new StringWriter();
        ApprovalClientJAXBContext.getContext().createMarshaller().marshal(
                new com.dortanex.client.approval.callback.service.ObjectFactory().createSubmitApprovalResultRequest(submitted), xml);
        SoapPorts.dispatch("ApprovalCallbackService/ApprovalCallbackImpl").invoke(new StreamSource(new StringReader(xml.toString())));
    }

    /**
     * Marshals a TransIT element into an empty DOMResult, which JAXB fills with a new Document.
     * The document element is returned for use as untyped content.
     */
    private static Object dom(JAXBElement<?> element) throws Exception {
        DOMResult result = new DOMResult();
        TransITJAXBContext.getContext().createMarshaller().marshal(element, result);
        return ((org.w3c.dom.Document) result.getNode()).getDocumentElement();
    }

    /** The order of a company of its own, and a requester with a mailbox of their own. */
    private static CorporateTravelRequest travelRequest() {
        // The first 8 characters of a random UUID are shared by the company URN, the order number,
        // the mailbox and the requirements URI; key ab12cd34, for example, gives order
        // ORD-ab12cd34.
        String key = UUID.randomUUID().toString().substring(0, 8);
        Order order = new Order();
        order.setCompany("urn:company:" + key);
        order.setOrderNumber("ORD-" + key);
        EMail email = new EMail();
        email.setAddress("requester." + key + "@company.example");
        Person requester = new Person();
        requester.getContact().add(email);
        CorporateTravelRequest travelRequest = new CorporateTravelRequest();
        travelRequest.setUri("urn:requirements:" + key);
        travelRequest.getOrder().add(order);
        travelRequest.getCostAllocation().add(new CompanyCostAllocation());
        travelRequest.setRequestor(requester);
        return travelRequest;
    }

    /** Submits the trip of the travel request for approval; its company books after approval. */
    private Long pendingApproval(String approvalId, CorporateTravelRequest travelRequest) throws Exception {
        // Reuses tripWithRequirements, then in one transaction gives the trip's company the
        // order's company URL and stores the travel request on the requirements.
        Long tripId = tripWithRequirements(travelRequest.getUri());
        transaction.begin();
        Merchants company = entityManager.find(Trip.class, tripId).getCompany();
        company.setUrl(travelRequest.getOrder().get(0).getCompany());
        entityManager.find(entity.tripRequirements.TripRequirements.class, travelRequest.getUri()).setCorporateTravelRequest(travelRequest);
        // Both outcome statuses must exist before a result arrives, because the callback moves the
        // trip to one of them.
        for (String name : new String[] {"Authorized Unassigned", "Authorization Declined"}) {
            if (entityManager.createNamedQuery("TripStatus.getTripStatusByName").setParameter("name", name).getResultList().isEmpty()) {
                TripStatus status = new TripStatus();
                status.setName(name);
                entityManager.persist(status);
            }
        }
        transaction.commit();
        ApprovalSubmissionsRequest request = new ApprovalSubmissionsRequest();
        request.setApprovalSubmissionId(approvalId);
        request.setCorporateTravelRequest(travelRequest);
        // Runs after the commit, so the bean sees the stored travel request and moves the trip to
        // pending.
        approvalSubmissions.persist(request);
        CompanyAutomaticBookingPreference preference = new CompanyAutomaticBookingPreference();
        preference.setMerchant(company);
        // After_Approval makes this company's booking depend on the approval result the test sends
        // later.
        preference.setAutomaticBookingPreference(AutomaticBookingPreference.After_Approval);
        PersistCompanyAutomaticBookingPreferenceRequest persist = new PersistCompanyAutomaticBookingPreferenceRequest();
        persist.setCompanyAutomaticBookingPreference(preference);
        automaticServiceBooker.persistCompanyAutomaticBookingPreference(persist);
        return tripId;
    }

    /**
     * Builds an approval request with only a nominated evaluator's URI set.
     */
    private static ApprovalRequest nominating(String evaluatorUri) {
        PersonalInfo person = new PersonalInfo();
        person.setUri(evaluatorUri);
        EvaluatorInfo evaluator = new EvaluatorInfo();
        evaluator.setPersonalInfo(person);
        IndividualNomination nomination = new IndividualNomination();
        nomination.setEvaluatorInfo(evaluator);
        ApprovalRequest approvalRequest = new ApprovalRequest();
        approvalRequest.setNominatedEvaluator(nomination);
        return approvalRequest;
    }

    /**
     * Commits a trip in a new, uniquely named status, with a company that has a name but no URL,
     * requirements keyed by the given URI and a mapping from the trip id to that URI. It also
     * creates "Pending Authorization" if that status is missing.
     */
    private Long tripWithRequirements(String requirementsUri) throws Exception {
        transaction.begin();
        @SuppressWarnings("unchecked")
        List<TripStatus> pending = entityManager.createNamedQuery("TripStatus.getTripStatusByName")
                .setParameter("name", "Pending Authorization").getResultList();
        if (pending.isEmpty()) {
            TripStatus status = new TripStatus();
            status.setName("Pending Authorization");
            entityManager.persist(status);
        }
        // The random suffix keeps this status distinct from every named status the beans look up.
        TripStatus unsubmitted = new TripStatus();
        unsubmitted.setName("Unsubmitted " + UUID.randomUUID());
        entityManager.persist(unsubmitted);
        Merchants company = new Merchants();
        company.setCompany_name("Company " + UUID.randomUUID());
        entityManager.persist(company);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTripStatus(unsubmitted);
        trip.setCreated(new Timestamp(System.currentTimeMillis()));
        entityManager.persist(trip);
        entity.tripRequirements.TripRequirements requirements = new entity.tripRequirements.TripRequirements();
        requirements.setUri(requirementsUri);
        entityManager.persist(requirements);
        TripRequirementsMapping mapping = new TripRequirementsMapping();
        mapping.setTripId(trip.getTrip_id());
        mapping.setCorporateTravelRequestUri(requirementsUri);
        entityManager.persist(mapping);
        transaction.commit();
        // The id is read after commit and returned as the key the tests use for find and lookups.
        return trip.getTrip_id();
    }
}
