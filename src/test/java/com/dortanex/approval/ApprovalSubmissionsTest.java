package com.dortanex.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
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
import com.dortanex.client.approval.callback.service.soap.UnknownApprovalRequest;
import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.client.approval.evaluation.EvaluatorInfo;
import com.dortanex.client.approval.evaluation.IndividualNomination;
import com.dortanex.companyEvaluatorSelectionStrategy.CompanyEvaluatorSelectionStrategies;
import com.dortanex.companyEvaluatorSelectionStrategy.CompanyEvaluatorSelectionStrategy;
import com.dortanex.companyEvaluatorSelectionStrategy.CompanyEvaluatorSelectionStrategyRequest;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.EvaluatedBySpecificPersonAssertion;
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
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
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

    @Test
    public void submissionPutsTheTripInPendingAuthorisationAndIsItsLatest() throws Exception {
        String requirementsUri = "urn:requirements:" + UUID.randomUUID();
        Long tripId = tripWithRequirements(requirementsUri);
        assertEquals(tripId.toString(), tripRequirements.getTripIdForTripRequirements(requirementsUri));

        String approvalRequestId = UUID.randomUUID().toString();
        ApprovalSubmissionsRequest request = new ApprovalSubmissionsRequest();
        request.setApprovalSubmissionId(approvalRequestId);
        CorporateTravelRequest corporateTravelRequest = new CorporateTravelRequest();
        corporateTravelRequest.setUri(requirementsUri);
        request.setCorporateTravelRequest(corporateTravelRequest);
        long id = approvalSubmissions.persist(request).getApprovalRequestId();

        assertEquals("Pending Authorization", entityManager.find(Trip.class, tripId).getTripStatus().getName());
        ApprovalSubmission latest = approvalSubmissions.findLatestApprovalSubmission(
                new FindLatestApprovalSubmissionRequest(tripId)).getLatestApprovalSubmission();
        assertEquals(id, latest.getId());
        assertEquals(approvalRequestId, latest.getApprovalRequestId());
        assertEquals("Yes", latest.getModifyAble());
        assertEquals(id, approvalSubmissions.retrieveApprovalSubmissionByApprovalRequestUUID(approvalRequestId).getId());
        assertEquals(id, approvalSubmissions.getApprovalRequestFromTrip(tripId).getId());
    }

    @Test
    public void unknownTripsAndRequestsAreRefused() throws Exception {
        try {
            approvalSubmissions.findLatestApprovalSubmission(new FindLatestApprovalSubmissionRequest(-1L));
            fail("a trip without requirements has no submission");
        } catch (NoApprovalSubmissionForTripException expected) {
        }
        Long tripId = tripWithRequirements("urn:requirements:" + UUID.randomUUID());
        try {
            approvalSubmissions.findLatestApprovalSubmission(new FindLatestApprovalSubmissionRequest(tripId));
            fail("a trip that was never submitted has no submission");
        } catch (NoApprovalSubmissionForTripException expected) {
        }
        try {
            approvalSubmissions.retrieveApprovalSubmissionByApprovalRequestUUID(UUID.randomUUID().toString());
            fail("an unknown approval request is refused");
        } catch (UnknownApprovalRequest expected) {
        }
        // nothing is active, so nothing is sent to the approval service
        WithdrawAllActiveApprovalSubmissionsRequest withdraw = new WithdrawAllActiveApprovalSubmissionsRequest();
        withdraw.setTripId(tripId);
        assertTrue(approvalSubmissions.withdrawAllActiveApprovalSubmissions(withdraw).getWithdrawnRequests().isEmpty());
    }

    @Test
    public void approvalRequestIsCheckedAgainstTheCompanysNominatedEvaluatorPolicy() throws Exception {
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
        assertTrue(approvalPolicyEnforcement.validateApprovalRequest(new ValidateApprovalRequest(
                nominating("http://www.agency.example/person/7"), trip)).getApprovalRequestConstraintViolations().isEmpty());
        List<IsConstraintSatisfiedResult> violations = approvalPolicyEnforcement.validateApprovalRequest(new ValidateApprovalRequest(
                nominating("http://www.agency.example/person/8"), trip)).getApprovalRequestConstraintViolations();
        assertEquals(1, violations.size());
        assertEquals(constraint.getUri(), violations.get(0).getConstraint().getUri());

        // a company that no policy governs has no violations; a trip without a company cannot be checked
        trip.setCompanyURI("urn:company:" + UUID.randomUUID());
        assertTrue(approvalPolicyEnforcement.validateApprovalRequest(new ValidateApprovalRequest(
                nominating("http://www.agency.example/person/8"), trip)).getApprovalRequestConstraintViolations().isEmpty());
        try {
            approvalPolicyEnforcement.validateApprovalRequest(new ValidateApprovalRequest(nominating("x"), new TripDTO()));
            fail("a trip without a company is refused");
        } catch (InsufficientInformationToEvaluate expected) {
        }
    }

    @Test
    public void selectedQuotesAndTheirQuoteResponseAreRetrievedForTheTrip() throws Exception {
        String requirementsUri = "urn:requirements:" + UUID.randomUUID();
        Long tripId = tripWithRequirements(requirementsUri);
        com.dortanex.transit._2008a.availability.QuoteResponse message = new com.dortanex.transit._2008a.availability.QuoteResponse();
        Quote quote = new Quote();
        quote.setUri("urn:quote:" + UUID.randomUUID());
        message.getQuote().add(quote);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        TransITJAXBContext.getContext().createMarshaller().marshal(new ObjectFactory().createQuoteResponse(message), xml);

        transaction.begin();
        QuoteResponse quoteResponse = new QuoteResponse();
        quoteResponse.setQuoteResponseUri("urn:quoteresponse:" + UUID.randomUUID());
        quoteResponse.setMessage(xml.toByteArray());
        entityManager.persist(quoteResponse);
        entity.tripRequirements.TripRequirements requirements = entityManager.find(entity.tripRequirements.TripRequirements.class, requirementsUri);
        requirements.setQuoteResponseUri(quoteResponse.getQuoteResponseUri());
        SelectedQuoteUris selected = new SelectedQuoteUris();
        selected.setSelectedQuoteUris(quote.getUri());
        requirements.getSelectedQuotes().add(selected);
        transaction.commit();

        RetrieveQuotesResponse retrieved = retrieveSelectedQuotes.retrieveSelectedQuotes(tripId);
        assertEquals(Arrays.asList(quote.getUri()), retrieved.getSelectedQuotes());
        assertEquals(quote.getUri(), retrieved.getQuoteResponse().getQuote().get(0).getUri());
        // a trip without requirements gets an empty response
        assertTrue(retrieveSelectedQuotes.retrieveSelectedQuotes(-1L).getSelectedQuotes().isEmpty());
    }

    @Test
    public void companyAutomaticBookingPreferenceIsStoredOnceFoundByUriOrNameAndRemoved() throws Exception {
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
        CompanyAutomaticBookingPreference stored = automaticServiceBooker.persistCompanyAutomaticBookingPreference(persist).getCompanyAutomaticBookingPreference();
        try {
            automaticServiceBooker.persistCompanyAutomaticBookingPreference(persist);
            fail("a company has one preference");
        } catch (CompanyAutomaticBookingPreferenceAlreadyExistsException expected) {
        }

        Merchants byName = new Merchants();
        byName.setCompany_name(company.getCompany_name());
        assertEquals(AutomaticBookingPreference.Before_Approval, automaticServiceBooker.retrieveCompanyAutomaticBookingPreference(
                new RetrieveCompanyAutomaticBookingPreferenceRequest(byName)).getCompanyAutomaticBookingPreference().getAutomaticBookingPreference());

        RemoveCompanyAutomaticBookingPreferenceRequest remove = new RemoveCompanyAutomaticBookingPreferenceRequest();
        remove.setCompanyAutomaticBookingPreference(stored);
        automaticServiceBooker.removeCompanyAutomaticBookingPreference(remove);
        assertNull(automaticServiceBooker.retrieveCompanyAutomaticBookingPreference(
                new RetrieveCompanyAutomaticBookingPreferenceRequest(company)).getCompanyAutomaticBookingPreference());
        try {
            automaticServiceBooker.removeCompanyAutomaticBookingPreference(remove);
            fail("a removed preference cannot be removed again");
        } catch (CompanyAutomaticBookingPreferenceDoesNotExistException expected) {
        }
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

        List<CompanyEvaluatorSelectionStrategy> strategies = companyEvaluatorSelectionStrategies.retrieveCompanyEvaluatorSelectionStrategy(
                new CompanyEvaluatorSelectionStrategyRequest(company.getUrl())).getCompanyEvaluatorSelectionStrategy();
        assertEquals(1, strategies.size());
        assertEquals("lineManager", strategies.get(0).getSelectionStrategy());
        assertTrue(companyEvaluatorSelectionStrategies.retrieveCompanyEvaluatorSelectionStrategy(
                new CompanyEvaluatorSelectionStrategyRequest("urn:company:" + UUID.randomUUID())).getCompanyEvaluatorSelectionStrategy().isEmpty());

        RetrieveRequesterEmailDetailsRequest request = new RetrieveRequesterEmailDetailsRequest();
        request.setCompanyUri(company.getUrl());
        assertEquals("Your trip was approved", retrieveRequesterEmailDetails.retrieveEmailMessageToRequester(request).getMessage());
        request.setCompanyUri("urn:company:" + UUID.randomUUID());
        assertNull(retrieveRequesterEmailDetails.retrieveEmailMessageToRequester(request));
    }

    @Test
    public void approvalBreakdownCountsTheCompanysApprovedAndDeclinedSubmissions() throws Exception {
        String requirementsUri = "urn:requirements:" + UUID.randomUUID();
        Long tripId = tripWithRequirements(requirementsUri);
        String companyUri = "urn:company:" + UUID.randomUUID();
        transaction.begin();
        entityManager.find(Trip.class, tripId).getCompany().setUrl(companyUri);
        for (Conclusion conclusion : new Conclusion[] {Conclusion.APPROVED, Conclusion.DECLINED, Conclusion.DECLINED}) {
            ApprovalSubmission submission = new ApprovalSubmission();
            submission.setTripRequirements(entityManager.find(entity.tripRequirements.TripRequirements.class, requirementsUri));
            submission.setConclusion(conclusion);
            submission.setConclusionDate(new Date());
            entityManager.persist(submission);
        }
        transaction.commit();

        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -1); // the statistics read stored times as South African
        to.add(Calendar.DAY_OF_MONTH, 1);
        CalculateApprovalBreakdownResponse breakdown = tripStatistics.calculateApprovalBreakdown(
                new CalculateApprovalBreakdownRequest(from, to, Arrays.asList(URI.create(companyUri))));
        assertEquals(Long.valueOf(1), breakdown.getApprovedTrips());
        assertEquals(Long.valueOf(2), breakdown.getDeclinedTrips());
    }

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
        return trip.getTrip_id();
    }
}
