/*
 * Arquillian tests of the travel-policy engine, run in the deployed archive. Some tests store a
 * policy for a fresh random company through PolicyAdministration, creating and then activating it.
 * They then check how PolicyEnforcementUtility validates quotes and bookings, how PolicyViolation
 * records violations, and how ConstraintViolationReporter summarises them per company and period.
 * The remaining tests check single assertions. They build an in-memory quote from the flight,
 * stay, carHire and departing builders, wrap the assertion in a one-constraint policy through
 * evaluate, and read back the three-valued EvaluationResult: True, False or NotApplicable.
 * NotApplicable marks a subject or context that holds nothing for the assertion to judge.
 */
package com.dortanex.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.constraintViolation.ConstraintViolation;
import com.dortanex.member.Member;
import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.IsPolicySatisfiedRequest;
import com.dortanex.policy.evaluator.IsPolicySatisfiedResult;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.PolicyEvaluator;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;
import com.dortanex.policy.violations.ConstraintGroup;
import com.dortanex.policy.violations.ConstraintViolationReporter;
import com.dortanex.policy.violations.PolicyViolatingRequester;
import com.dortanex.policy.violations.SummariseTopPolicyViolatingRequestersRequest;
import com.dortanex.policy.violations.SummariseViolatedConstraintsRequest;
import com.dortanex.policy.violations.GetTripPolicyViolationsSummaryRequest;
import com.dortanex.policy.violations.GetTripPolicyViolationsSummaryResponse;
import com.dortanex.policy.violations.PersonDoesNotExistException;
import com.dortanex.policy.violations.PolicyViolation;
import com.dortanex.policy.violations.RecordPolicyConstraintViolationRequest;
import com.dortanex.transit._2008a.AllOfAssertion;
import com.dortanex.transit._2008a.AnyOfAssertion;
import com.dortanex.transit._2008a.Assertion;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.NumberOfTravellersOnSameServiceAssertion;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceCommencementDayOfWeekAssertion;
import com.dortanex.transit._2008a.ServiceCommencementTimeOfDayAssertion;
import com.dortanex.transit._2008a.TravellerIdentityAssertion;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.ServiceCommencementNoticePeriodAssertion;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.corporate.CostCentreAssertion;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatClassAssertion;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostAssertion;
import com.dortanex.transit._2008a.payment.DailyRateAssertion;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.rental.Car;
import com.dortanex.transit._2008a.rental.CarClass;
import com.dortanex.transit._2008a.rental.CarClassAssertion;
import com.dortanex.transit._2008a.rental.CarClassProviderSpecificAssertion;
import com.dortanex.transit._2008a.rental.IndustryCarClass;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit._2011a.policy.Policy;
import com.dortanex.transit._2011a.policy.admin.ActivatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.CreatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.soap.PolicyAdministration;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.trip.policy.PolicyEnforcementUtility;
import com.dortanex.trip.policy.ValidateQuotesRequest;
import com.dortanex.trip.policy.ValidateQuotesResponse;

import dataTransferObject.person.PersonDTO;
import entity.Merchants;
import entity.Trip;
import entity.TripStatus;
import dataTransferObject.trip.TripDTO;
import utility.person.URIManager;

/**
 * The policy rules as the container wires them: a corporate policy stored through the policy
 * administration and applied to quotes by the trip's policy enforcement, and the evaluators'
 * rules reached through the PolicyEvaluator bean.
 */
@RunWith(Arquillian.class)
public class PolicyEvaluationTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    /**
     * Container-injected EJB references to the beans under test. They run in their own
     * transactions, so rows seeded here must be committed first.
     */
    @EJB
    private PolicyAdministration policyAdministration;

    @EJB
    private PolicyEnforcementUtility policyEnforcement;

    @EJB
    private PolicyEvaluator policyEvaluator;

    @EJB
    private PolicyViolation policyViolation;

    @EJB
    private ConstraintViolationReporter constraintViolationReporter;

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Used to commit seeded members, merchants, statuses and trips before the violation beans look
     * them up.
     */
    @Resource
    private UserTransaction transaction;

    @Test
    public void storedCorporatePolicyFlagsOnlyTheQuoteBelowTheSeatClass() throws Exception {
        // A random company URN per run means only the policy activated just below governs it.
        String company = "urn:company:" + UUID.randomUUID();
        activePolicy(company, seatClass(BoundaryMatchOperator.AT_LEAST, IndustrySeatClass.BUSINESS));

        TripDTO trip = new TripDTO();
        trip.setCompanyURI(company);
        Quote economy = quote(flight(IndustrySeatClass.ECONOMY, 30));
        Quote first = quote(flight(IndustrySeatClass.FIRST, 30));
        // Both quotes go in one request. The second argument is left null.
        ValidateQuotesResponse response = policyEnforcement.validateQuotes(
                new ValidateQuotesRequest(Arrays.asList(economy, first), null, trip));

        // The response maps each quote passed in to the constraints it failed. Economy fails the
        // single at-least-business constraint.
        List<IsConstraintSatisfiedResult> economyFailures = response.getQuoteConstraintViolations().get(economy);
        assertEquals(1, economyFailures.size());
        assertTrue(economyFailures.get(0).getConstraint().getRequirement() instanceof SeatClassAssertion);
        // A quote that passes still has an entry, holding an empty list rather than no list.
        assertTrue(response.getQuoteConstraintViolations().get(first).isEmpty());
    }

    @Test
    public void violationOfTheCompanyPolicyIsRecordedAndSupersedesTheTripsEarlierOnes() throws Exception {
        String company = "urn:company:" + UUID.randomUUID();
        // The same at-least-business policy governs this company, so the economy quote recorded
        // below breaks it.
        activePolicy(company, seatClass(BoundaryMatchOperator.AT_LEAST, IndustrySeatClass.BUSINESS));
        transaction.begin();
        Member member = new Member();
        member.setUsername("violator" + UUID.randomUUID());
        // Member, merchant, status and trip are committed together so the violation recorder and
        // the reporter can find them by id and company URL.
        entityManager.persist(member);
        Merchants merchant = new Merchants();
        merchant.setUrl(company);
        entityManager.persist(merchant);
        TripStatus status;
        do { // the statistics leave out trips of status 2
            status = new TripStatus();
            status.setName("Unsubmitted " + UUID.randomUUID());
            entityManager.persist(status);
        } while (status.getStatusId() == 2L);
        Trip trip = new Trip();
        trip.setTripStatus(status);
        trip.setCompany(merchant);
        trip.setCreated(new Timestamp(System.currentTimeMillis()));
        entityManager.persist(trip);
        transaction.commit();

        Quote economy = quote(flight(IndustrySeatClass.ECONOMY, 30));
        // The quote needs a URI because the selection below names the chosen quotes by URI, and
        // the recorder finds them in the quote response that way.
        economy.setUri("urn:quote:" + UUID.randomUUID());
        QuoteResponse quoteResponse = new QuoteResponse();
        quoteResponse.getQuote().add(economy);
        SelectedQuoteUris selected = new SelectedQuoteUris();
        selected.setSelectedQuoteUris(economy.getUri());
        RecordPolicyConstraintViolationRequest request = new RecordPolicyConstraintViolationRequest();
        request.setSelectedQuotes(Arrays.asList(selected));
        request.setQuoteResponse(quoteResponse);
        request.setCompany(company);
        request.setViolatedBy(member.getId());
        request.setTrip(trip.getTrip_id());
        request.setViolationReason("Only economy left");

        // Only the violated constraint is stored. Its requirement comes back as the persistence
        // entity's SeatClassAssertion, not the transit type that was put in the policy.
        ConstraintViolation first = policyViolation.recordPolicyConstraintViolation(request).getConstraintViolation();
        assertEquals(1, first.getConstraints().size());
        assertTrue(first.getConstraints().get(0).getRequirement() instanceof com.dortanex.policy.entity.flight.SeatClassAssertion);
        // Recording the same request again for the same trip disables the earlier violation and
        // leaves the new one active.
        ConstraintViolation second = policyViolation.recordPolicyConstraintViolation(request).getConstraintViolation();
        // Read straight from the persistence context to see the stored disabled flag, reason and
        // person.
        ConstraintViolation stored = entityManager.find(ConstraintViolation.class, first.getConstraintViolationId());
        assertTrue(stored.getDisabled());
        assertFalse(entityManager.find(ConstraintViolation.class, second.getConstraintViolationId()).getDisabled());
        assertEquals("Only economy left", stored.getViolationReason());
        assertEquals(member.getId(), stored.getViolatedByPerson().getId());
        // the company's one trip in the period counts as a trip that violated its policy
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        // Moving the window a whole day each side keeps the trip created moments ago inside it
        // even after that shift.
        from.add(Calendar.DAY_OF_MONTH, -1); // the statistics read stored times as South African
        to.add(Calendar.DAY_OF_MONTH, 1);
        GetTripPolicyViolationsSummaryResponse summary = constraintViolationReporter.getTripPolicyViolationsSummary(
                new GetTripPolicyViolationsSummaryRequest(from, to, Arrays.asList(URI.create(company))));
        // The summary fields are Integer, so the expected values are boxed to compare as objects.
        // One trip in the period, and that trip violated the policy.
        assertEquals(Integer.valueOf(1), summary.getTotalTrips());
        assertEquals(Integer.valueOf(1), summary.getTotalTripsViolated());

        // a quote within the policy records nothing
        economy.getService().set(0, quote(flight(IndustrySeatClass.FIRST, 30)).getService().get(0));
        // A request whose quote breaks no constraint records nothing, and the response holds a
        // null violation.
        assertNull(policyViolation.recordPolicyConstraintViolation(request).getConstraintViolation());
        // Without the person who made the violation, the recorder throws
        // PersonDoesNotExistException instead of storing it.
        request.setViolatedBy(null);
        try {
            policyViolation.recordPolicyConstraintViolation(request);
            fail("a violation needs the person who made it");
        } catch (PersonDoesNotExistException expected) {
        }
    }

    /**
     * The dashboards count the constraints a company's trips broke by their description, and each
     * requester's violations.
     */
    @Test
    public void violationSummariesCountTheCompanysConstraintsAndRequesters() throws Exception {
        String company = "urn:company:" + UUID.randomUUID();
        Constraint rule = constraint(null, seatClass(BoundaryMatchOperator.AT_LEAST, IndustrySeatClass.BUSINESS));
        // A random description makes the group found below belong to this run alone, since the
        // summaries group constraints by description.
        rule.setDescription("Business at least " + UUID.randomUUID());
        activePolicy(company, rule);
        transaction.begin();
        Member member = new Member();
        member.setUsername("violator" + UUID.randomUUID());
        entityManager.persist(member);
        Merchants merchant = new Merchants();
        merchant.setUrl(company);
        entityManager.persist(merchant);
        entity.Contact contact = new entity.Contact();
        contact.setFname("Ann");
        contact.setSname("Lee");
        entity.Person requester = new entity.Person();
        // The requester's name comes from this contact. The summary below expects first name and
        // surname joined by a space, "Ann Lee".
        requester.getPersonalDetails().add(contact);
        entityManager.persist(requester);
        Trip trip = new Trip();
        trip.setCompany(merchant);
        trip.setRequester(requester);
        entityManager.persist(trip);
        transaction.commit();
        Quote economy = quote(flight(IndustrySeatClass.ECONOMY, 30));
        economy.setUri("urn:quote:" + UUID.randomUUID());
        RecordPolicyConstraintViolationRequest request = new RecordPolicyConstraintViolationRequest();
        request.setQuoteResponse(new QuoteResponse());
        request.getQuoteResponse().getQuote().add(economy);
        SelectedQuoteUris selected = new SelectedQuoteUris();
        selected.setSelectedQuoteUris(economy.getUri());
        request.setSelectedQuotes(Arrays.asList(selected));
        request.setCompany(company);
        request.setViolatedBy(member.getId());
        request.setTrip(trip.getTrip_id());
        // The same violation is recorded twice. Both recordings are counted below, although the
        // second supersedes the first as shown in the previous test.
        policyViolation.recordPolicyConstraintViolation(request);
        policyViolation.recordPolicyConstraintViolation(request);

        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -1);
        to.add(Calendar.DAY_OF_MONTH, 1);
        List<URI> companies = Arrays.asList(URI.create(company));
        ConstraintGroup group = constraintViolationReporter.summariseViolatedConstraints(
                new SummariseViolatedConstraintsRequest(from, to, companies)).getPolicyViolations().iterator().next();
        assertEquals(rule.getDescription(), group.getConstraintDescription());
        assertEquals(Integer.valueOf(2), group.getCount());
        List<PolicyViolatingRequester> requesters = constraintViolationReporter.summariseTopPolicyViolatingRequesters(
                new SummariseTopPolicyViolatingRequestersRequest(from, to, companies, 5)).getPolicyViolatingRequesterList();
        assertEquals(1, requesters.size());
        assertEquals("Ann Lee", requesters.get(0).getRequesterName());
        assertEquals(Integer.valueOf(2), requesters.get(0).getTotalViolations());
        assertEquals(rule.getDescription(), requesters.get(0).getViolatedConstraints().get(0).getDescription());
        // a period before the violations holds none
        to.add(Calendar.DAY_OF_MONTH, -2);
        // With the end moved back two days, the window closes a day before now, before both
        // recordings, so no group is returned.
        assertTrue(constraintViolationReporter.summariseViolatedConstraints(
                new SummariseViolatedConstraintsRequest(from, to, companies)).getPolicyViolations().isEmpty());
    }

    /**
     * A booking is checked against its company's policy: too many travellers on one flight break
     * it; a company without a policy passes; a trip without a company cannot be checked.
     */
    @Test
    public void bookingIsValidatedAgainstTheCompanysPolicy() throws Exception {
        String company = "urn:company:" + UUID.randomUUID();
        // At most one traveller on the same service, against a flight below that carries two.
        activePolicy(company, travellers(BoundaryMatchOperator.AT_MOST, 1));
        Flight flight = flight(IndustrySeatClass.ECONOMY, 30);
        // The flight number is "ZY" plus 0 to 8999, which makes a clash with flights from other
        // runs unlikely.
        flight.setNumber("ZY" + (int) (Math.random() * 9000));
        flight.getParticipant().add(person("urn:person:" + UUID.randomUUID()));
        flight.getParticipant().add(person("urn:person:" + UUID.randomUUID()));
        BookingConfirmation booking = new BookingConfirmation();
        booking.getService().add(flight);
        TripDTO trip = new TripDTO();
        trip.setCompanyURI(company);

        // The booking is checked service by service. The two participants break the single
        // constraint, which comes back as the only failure.
        List<IsConstraintSatisfiedResult> failed = policyEnforcement.validateBooking(booking, null, trip);
        assertEquals(1, failed.size());
        assertTrue(failed.get(0).getConstraint().getRequirement() instanceof NumberOfTravellersOnSameServiceAssertion);
        // remove(int) drops the second participant by index, leaving one traveller, within the
        // limit of one.
        flight.getParticipant().remove(1);
        assertTrue(policyEnforcement.validateBooking(booking, null, trip).isEmpty());
        // A new random company has no active policy, so even two travellers again pass with no
        // failures.
        trip.setCompanyURI("urn:company:" + UUID.randomUUID());
        flight.getParticipant().add(person("urn:person:" + UUID.randomUUID()));
        assertTrue(policyEnforcement.validateBooking(booking, null, trip).isEmpty());
        try {
            // A trip with no company URI cannot be matched to a policy, and validation throws
            // InsufficientInformationToEvaluate rather than passing.
            policyEnforcement.validateBooking(booking, null, new TripDTO());
            fail("a trip without a company was checked");
        } catch (InsufficientInformationToEvaluate expected) {
        }
    }

    @Test
    public void seatClassAtMostAndEquality() throws Exception {
        Quote business = quote(flight(IndustrySeatClass.BUSINESS, 30));
        // Business is at most business but not at most premium economy, so premium economy ranks
        // below business in the seat-class order.
        assertEquals(EvaluationResult.True, evaluate(business, seatClass(BoundaryMatchOperator.AT_MOST, IndustrySeatClass.BUSINESS)));
        assertEquals(EvaluationResult.False, evaluate(business, seatClass(BoundaryMatchOperator.AT_MOST, IndustrySeatClass.PREMIUM_ECONOMY)));
        // NOT_EQUALS is False on the same class, showing the boundary operator also covers
        // inequality.
        assertEquals(EvaluationResult.False, evaluate(business, seatClass(BoundaryMatchOperator.NOT_EQUALS, IndustrySeatClass.BUSINESS)));
        // a quote without a seated flight gives the evaluator nothing to judge
        assertEquals(EvaluationResult.NotApplicable, evaluate(quote(), seatClass(BoundaryMatchOperator.AT_LEAST, IndustrySeatClass.FIRST)));
    }

    @Test
    public void noticePeriodCountsDaysFromNow() throws Exception {
        // The flight helper departs three days and one hour from now. The extra hour keeps the
        // whole-day notice at 3 despite the time that passes before evaluation.
        Quote inThreeDays = quote(flight(IndustrySeatClass.ECONOMY, 3));
        // Three days of notice is below seven (False) and at least two (True). The two AT_MOST
        // cases below mirror these results.
        assertEquals(EvaluationResult.False, evaluate(inThreeDays, notice(BoundaryMatchOperator.AT_LEAST, 7)));
        assertEquals(EvaluationResult.True, evaluate(inThreeDays, notice(BoundaryMatchOperator.AT_LEAST, 2)));
        assertEquals(EvaluationResult.True, evaluate(inThreeDays, notice(BoundaryMatchOperator.AT_MOST, 7)));
        assertEquals(EvaluationResult.False, evaluate(inThreeDays, notice(BoundaryMatchOperator.AT_MOST, 2)));
        // a later service that breaks the notice period fails the whole quote
        Quote mixed = quote(flight(IndustrySeatClass.ECONOMY, 30), flight(IndustrySeatClass.ECONOMY, 1));
        // The quote holds services 30 days and one day ahead. The one-day service breaks the
        // at-least-seven notice, so the quote is False.
        assertEquals(EvaluationResult.False, evaluate(mixed, notice(BoundaryMatchOperator.AT_LEAST, 7)));
        // EQUALS is not judged by the notice evaluator and gives NotApplicable, even though the
        // notice is three days.
        assertEquals(EvaluationResult.NotApplicable, evaluate(inThreeDays, notice(BoundaryMatchOperator.EQUALS, 3)));
    }

    @Test
    public void costIsTheSumOfFixedCostsInOneCurrency() throws Exception {
        Quote quote = quote(flight(IndustrySeatClass.ECONOMY, 30));
        // The fixed costs add up to 60.00 + 40 = 100.00 AUD.
        quote.getCostComponent().add(fixedCost("60.00", "AUD"));
        quote.getCostComponent().add(fixedCost("40", "AUD"));
        assertEquals(EvaluationResult.True, evaluate(quote, cost(BoundaryMatchOperator.AT_MOST, "100", "AUD")));
        assertEquals(EvaluationResult.False, evaluate(quote, cost(BoundaryMatchOperator.AT_MOST, "99.99", "AUD")));
        // EQUALS against 100 holds although the sum has scale two, so amounts compare by value.
        assertEquals(EvaluationResult.True, evaluate(quote, cost(BoundaryMatchOperator.EQUALS, "100", "AUD")));
        // The costs are AUD and the bound is USD. Even a bound of 1000 gives False, so amounts in
        // another currency are not converted.
        assertEquals(EvaluationResult.False, evaluate(quote, cost(BoundaryMatchOperator.AT_MOST, "1000", "USD")));
    }

    @Test
    public void compositeAssertionsAndTriggers() throws Exception {
        Quote economy = quote(flight(IndustrySeatClass.ECONOMY, 3));
        Assertion atLeastBusiness = seatClass(BoundaryMatchOperator.AT_LEAST, IndustrySeatClass.BUSINESS);
        // The economy quote departs in about three days. At most business is True for it and at
        // least business is False.
        Assertion atMostBusiness = seatClass(BoundaryMatchOperator.AT_MOST, IndustrySeatClass.BUSINESS);

        AllOfAssertion allOf = new AllOfAssertion();
        allOf.getAssertion().addAll(Arrays.asList(atMostBusiness, atLeastBusiness));
        // allOf with one False child is False.
        assertEquals(EvaluationResult.False, evaluate(economy, allOf));
        AnyOfAssertion anyOf = new AnyOfAssertion();
        anyOf.getAssertion().addAll(Arrays.asList(atLeastBusiness, atMostBusiness));
        // anyOf with one True child is True.
        assertEquals(EvaluationResult.True, evaluate(economy, anyOf));
        // a later child that is not applicable leaves an earlier False in place
        anyOf.getAssertion().set(1, carClass(BoundaryMatchOperator.AT_LEAST, IndustryCarClass.MINI));
        assertEquals(EvaluationResult.False, evaluate(economy, anyOf));

        // a trigger that does not hold makes the constraint not applicable instead of failed
        Policy policy = new Policy();
        // The trigger "notice at most one day" does not hold for a departure three days away, so
        // the whole policy is NotApplicable and not failed.
        policy.getConstraint().add(constraint(notice(BoundaryMatchOperator.AT_MOST, 1), atLeastBusiness));
        IsPolicySatisfiedResult untriggered = policyEvaluator.isPolicySatisfied(new IsPolicySatisfiedRequest(economy, policy, null));
        assertEquals(EvaluationResult.NotApplicable, untriggered.getSatisfied());
        // once triggered, the failure is reported against its constraint, even when a later constraint passes
        Constraint triggered = constraint(notice(BoundaryMatchOperator.AT_MOST, 7), atLeastBusiness);
        policy.getConstraint().set(0, triggered);
        // The second, untriggered constraint passes for economy, yet the overall result stays
        // False.
        policy.getConstraint().add(constraint(null, atMostBusiness));
        IsPolicySatisfiedResult failed = policyEvaluator.isPolicySatisfied(new IsPolicySatisfiedRequest(economy, policy, null));
        assertEquals(EvaluationResult.False, failed.getSatisfied());
        // The failure list holds only the triggered constraint, and it is the very instance placed
        // in the policy.
        assertEquals(1, failed.getConstraintsThatFailed().size());
        assertSame(triggered, failed.getConstraintsThatFailed().get(0).getConstraint());
    }

    @Test
    public void dayOfWeekIsTakenInTheServicesOwnZone() throws Exception {
        // 2030-01-07 is a Monday in UTC and still Sunday in New York
        Quote monday = quote(departing("2030-01-07T02:00:00Z"));
        // A UTC departure shortly after midnight matches MON with EQUALS and fails with
        // NOT_EQUALS.
        assertEquals(EvaluationResult.True, evaluate(monday, dayOfWeek(EqualityMatchOperator.EQUALS, "MON")));
        assertEquals(EvaluationResult.False, evaluate(monday, dayOfWeek(EqualityMatchOperator.NOT_EQUALS, "MON")));
        // The same instant as the first departure, written with a minus-five-hour offset, matches
        // SUN. The weekday therefore comes from the offset carried in the value, not from UTC or
        // the machine's zone.
        assertEquals(EvaluationResult.True, evaluate(quote(departing("2030-01-06T21:00:00-05:00")), dayOfWeek(EqualityMatchOperator.EQUALS, "SUN")));
        // A flight without a time frame has no commencement, which gives NotApplicable.
        assertEquals(EvaluationResult.NotApplicable, evaluate(quote(new Flight()), dayOfWeek(EqualityMatchOperator.EQUALS, "MON")));
    }

    @Test
    public void timeOfDayBoundaries() throws Exception {
        Quote nine = quote(departing("2030-01-07T09:00:00Z"));
        // At exactly nine, EQUALS, AT_LEAST and AT_MOST all hold, so both bounds are inclusive.
        assertEquals(EvaluationResult.True, evaluate(nine, timeOfDay(BoundaryMatchOperator.EQUALS, "09:00:00Z")));
        assertEquals(EvaluationResult.True, evaluate(nine, timeOfDay(BoundaryMatchOperator.AT_LEAST, "09:00:00Z")));
        assertEquals(EvaluationResult.True, evaluate(nine, timeOfDay(BoundaryMatchOperator.AT_MOST, "09:00:00Z")));
        Quote halfPastEight = quote(departing("2030-01-07T08:30:00Z"));
        // Half past eight is before nine, so AT_LEAST nine fails while AT_MOST and NOT_EQUALS
        // hold.
        assertEquals(EvaluationResult.False, evaluate(halfPastEight, timeOfDay(BoundaryMatchOperator.AT_LEAST, "09:00:00Z")));
        assertEquals(EvaluationResult.True, evaluate(halfPastEight, timeOfDay(BoundaryMatchOperator.AT_MOST, "09:00:00Z")));
        assertEquals(EvaluationResult.True, evaluate(halfPastEight, timeOfDay(BoundaryMatchOperator.NOT_EQUALS, "09:00:00Z")));
        // a time without offset is the machine's own, and equals a departure at that time given with the machine's offset
        Quote nineHere = quote(departing(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar(2030, 0, 7, 9, 0)).toXMLFormat()));
        assertEquals(EvaluationResult.True, evaluate(nineHere, timeOfDay(BoundaryMatchOperator.EQUALS, "09:00:00")));
    }

    @Test
    public void travellerIdentityFromTheTripOrTheServiceParticipants() throws Exception {
        TripDTO trip = new TripDTO();
        PersonDTO traveller = new PersonDTO();
        // The trip's traveller has person id "42". Under the key "currentTrip" the evaluator takes
        // the traveller identity from the trip.
        traveller.setPersonId("42");
        trip.setTravellers(Arrays.asList(traveller));
        EvaluatorContext tripContext = context("currentTrip", trip);
        Quote quote = quote(flight(IndustrySeatClass.ECONOMY, 30));
        // With a trip, the assertion value "42" matches the trip traveller's id, "43" does not,
        // and NOT_EQUALS "42" is False.
        assertEquals(EvaluationResult.True, evaluate(quote, traveller(EqualityMatchOperator.EQUALS, "42"), tripContext));
        assertEquals(EvaluationResult.False, evaluate(quote, traveller(EqualityMatchOperator.EQUALS, "43"), tripContext));
        assertEquals(EvaluationResult.False, evaluate(quote, traveller(EqualityMatchOperator.NOT_EQUALS, "42"), tripContext));

        // without a trip, the participants of the quoted service decide
        Flight flight = flight(IndustrySeatClass.ECONOMY, 30);
        // The participant's URI is the one URIManager generates for id 42. The bare id "42" in the
        // assertion below matches it.
        flight.getParticipant().add(person(URIManager.generatePersonURI(42L)));
        assertEquals(EvaluationResult.True, evaluate(quote(flight), traveller(EqualityMatchOperator.EQUALS, "42")));
        assertEquals(EvaluationResult.True, evaluate(quote(flight), traveller(EqualityMatchOperator.NOT_EQUALS, "43")));
        // This quote was built earlier with no participants, and no trip is given, so there is no
        // traveller to compare and the result is NotApplicable.
        assertEquals(EvaluationResult.NotApplicable, evaluate(quote, traveller(EqualityMatchOperator.EQUALS, "42")));
    }

    @Test
    public void travellerOnALaterServiceOfTheQuoteIsFound() throws Exception {
        Flight withTraveller = flight(IndustrySeatClass.ECONOMY, 30);
        withTraveller.getParticipant().add(person(URIManager.generatePersonURI(42L)));
        // The traveller appears only on the second flight, so its being found shows every service
        // of the quote is searched, not just the first.
        Quote quote = quote(flight(IndustrySeatClass.ECONOMY, 30), withTraveller);
        assertEquals(EvaluationResult.True, evaluate(quote, traveller(EqualityMatchOperator.EQUALS, "42")));
        assertEquals(EvaluationResult.False, evaluate(quote, traveller(EqualityMatchOperator.NOT_EQUALS, "42")));
    }

    @Test
    public void numberOfTravellersCountsTheQuotedServicesParticipants() throws Exception {
        TripDTO trip = new TripDTO();
        // The trip carries a random company URN, which supplies the company the count needs.
        trip.setCompanyURI("urn:company:" + UUID.randomUUID());
        EvaluatorContext context = context("currentTrip", trip);
        // An empty quote response is also placed in the context data under "quoteResponse", next
        // to the trip.
        context.getData().put("quoteResponse", new QuoteResponse());
        Flight flight = flight(IndustrySeatClass.ECONOMY, 30);
        // The flight number is "ZZ" plus 0 to 8999, giving the counted service a number other runs
        // are unlikely to share.
        flight.setNumber("ZZ" + (int) (Math.random() * 9000));
        flight.getParticipant().add(person("urn:person:" + UUID.randomUUID()));
        flight.getParticipant().add(person("urn:person:" + UUID.randomUUID()));
        // Two participants on the quoted flight make AT_LEAST two True and AT_MOST one False.
        assertEquals(EvaluationResult.True, evaluate(quote(flight), travellers(BoundaryMatchOperator.AT_LEAST, 2), context));
        assertEquals(EvaluationResult.False, evaluate(quote(flight), travellers(BoundaryMatchOperator.AT_MOST, 1), context));
        // without the trip there is no company to count travellers of
        assertEquals(EvaluationResult.NotApplicable, evaluate(quote(flight), travellers(BoundaryMatchOperator.AT_LEAST, 2)));
    }

    @Test
    public void dailyRateDividesTheQuoteByTheNightsOfTheStay() throws Exception {
        // The dates are three days apart, which gives three nights. The two costs add up to 300
        // AUD, a rate of 100 per night.
        Quote threeNights = quote(stay("2030-01-07", "2030-01-10"));
        threeNights.getCostComponent().add(fixedCost("200", "AUD"));
        threeNights.getCostComponent().add(fixedCost("100", "AUD"));
        // 100 per night is within AT_MOST 100 but not within 99.99, and it meets AT_LEAST 100, so
        // the bounds are inclusive.
        assertEquals(EvaluationResult.True, evaluate(threeNights, dailyRate(BoundaryMatchOperator.AT_MOST, "100", "AUD")));
        assertEquals(EvaluationResult.False, evaluate(threeNights, dailyRate(BoundaryMatchOperator.AT_MOST, "99.99", "AUD")));
        assertEquals(EvaluationResult.True, evaluate(threeNights, dailyRate(BoundaryMatchOperator.AT_LEAST, "100", "AUD")));
        // A USD bound against AUD costs is False whatever the amount, as in the total-cost check.
        assertEquals(EvaluationResult.False, evaluate(threeNights, dailyRate(BoundaryMatchOperator.AT_MOST, "1000", "USD")));
        Quote sameDay = quote(stay("2030-01-07", "2030-01-07"));
        sameDay.getCostComponent().add(fixedCost("100", "AUD"));
        // A stay starting and ending on the same day has zero nights, and the rate is
        // NotApplicable instead of a division by zero.
        assertEquals(EvaluationResult.NotApplicable, evaluate(sameDay, dailyRate(BoundaryMatchOperator.AT_MOST, "100", "AUD")));
    }

    @Test
    public void dailyRateEqualsWhateverTheScaleOfTheAmount() throws Exception {
        Quote threeNights = quote(stay("2030-01-07", "2030-01-10"));
        threeNights.getCostComponent().add(fixedCost("300", "AUD"));
        // 300 / 3 nights equals 100 whatever scale the division yields, so EQUALS compares values,
        // not scales.
        assertEquals(EvaluationResult.True, evaluate(threeNights, dailyRate(BoundaryMatchOperator.EQUALS, "100", "AUD")));
    }

    @Test
    public void carClassOrderAndProviderSpecificClasses() throws Exception {
        // A compact car whose provider-specific class is the lower-case "cdmr", with one industry
        // identifier "CDAR" under the scheme "ACRISS".
        Quote compact = quote(carHire(IndustryCarClass.COMPACT, "cdmr", "ACRISS", "CDAR"));
        // Compact is at least economy but not at least standard, which places it between the two
        // in the industry car-class order.
        assertEquals(EvaluationResult.True, evaluate(compact, carClass(BoundaryMatchOperator.AT_LEAST, IndustryCarClass.ECONOMY)));
        assertEquals(EvaluationResult.False, evaluate(compact, carClass(BoundaryMatchOperator.AT_LEAST, IndustryCarClass.STANDARD)));
        assertEquals(EvaluationResult.True, evaluate(compact, carClass(BoundaryMatchOperator.AT_MOST, IndustryCarClass.COMPACT)));
        assertEquals(EvaluationResult.False, evaluate(compact, carClass(BoundaryMatchOperator.NOT_EQUALS, IndustryCarClass.COMPACT)));

        // "CDMR" matches the car's "cdmr", so provider-specific classes compare without regard to
        // case.
        assertEquals(EvaluationResult.True, evaluate(compact, providerClass(EqualityMatchOperator.EQUALS, "CDMR")));
        assertEquals(EvaluationResult.False, evaluate(compact, providerClass(EqualityMatchOperator.NOT_EQUALS, "CDMR")));
        // "scheme#value" compares with the car's industry identifier of that scheme
        assertEquals(EvaluationResult.True, evaluate(compact, providerClass(EqualityMatchOperator.EQUALS, "ACRISS#cdar")));
        // With a scheme prefix, only that scheme's identifier is compared. The provider class
        // "CDMR" no longer matches, and "cdar" matches "CDAR" regardless of case.
        assertEquals(EvaluationResult.False, evaluate(compact, providerClass(EqualityMatchOperator.EQUALS, "ACRISS#CDMR")));
        // A quote with only a flight has no vehicle, so a car-class assertion is NotApplicable.
        assertEquals(EvaluationResult.NotApplicable, evaluate(quote(flight(IndustrySeatClass.ECONOMY, 3)), carClass(BoundaryMatchOperator.AT_LEAST, IndustryCarClass.MINI)));
    }

    @Test
    public void tripCostCentreIsComparedOnlyInTheTripDomain() throws Exception {
        TripDTO trip = new TripDTO();
        // The trip's cost centre id is "12". Only an assertion in the trip domain reads it, and
        // that domain takes the trip from "currentTrip".
        trip.setTripCostCentreId("12");
        EvaluatorContext context = context("currentTrip", trip);
        Quote quote = quote(flight(IndustrySeatClass.ECONOMY, 30));
        assertEquals(EvaluationResult.True, evaluate(quote, costCentre("http://www.dortanex.com/corporate/trip", EqualityMatchOperator.EQUALS, "12"), context));
        assertEquals(EvaluationResult.False, evaluate(quote, costCentre("http://www.dortanex.com/corporate/trip", EqualityMatchOperator.EQUALS, "13"), context));
        assertEquals(EvaluationResult.False, evaluate(quote, costCentre("http://www.dortanex.com/corporate/trip", EqualityMatchOperator.NOT_EQUALS, "12"), context));
        // Any other domain leaves the trip cost centre out of it, so the result is NotApplicable.
        assertEquals(EvaluationResult.NotApplicable, evaluate(quote, costCentre("urn:other", EqualityMatchOperator.EQUALS, "12"), context));
        try {
            // A trip-domain assertion with an empty context throws InvalidContextDataException
            // instead of returning NotApplicable.
            evaluate(quote, costCentre("http://www.dortanex.com/corporate/trip", EqualityMatchOperator.EQUALS, "12"));
            fail("the trip domain needs the current trip");
        } catch (InvalidContextDataException expected) {
        }
    }

    @Test(expected = NoSubjectToEvaluateException.class)
    public void policyWithoutSubjectIsRefused() throws Exception {
        // A null subject is refused with NoSubjectToEvaluateException before any constraint is
        // checked.
        evaluate(null, seatClass(BoundaryMatchOperator.AT_LEAST, IndustrySeatClass.ECONOMY));
    }

    private void activePolicy(String company, Assertion requirement) throws Exception {
        // Wraps the requirement in a constraint with no trigger, so it applies to every subject.
        activePolicy(company, constraint(null, requirement));
    }

    /**
     * Every policy gets the same name and is told apart only by the company it governs. Creation
     * returns the policy URI, and activation is a separate call made with that URI.
     */
    private void activePolicy(String company, Constraint constraint) throws Exception {
        Policy policy = new Policy();
        policy.setName("Business at least");
        policy.getGoverns().add(company);
        policy.getConstraint().add(constraint);
        CreatePolicyRequest create = new CreatePolicyRequest();
        create.setPolicy(policy);
        String uri = policyAdministration.createPolicy(create).getPolicyUri();
        ActivatePolicyRequest activate = new ActivatePolicyRequest();
        activate.setPolicyUri(uri);
        policyAdministration.activatePolicy(activate);
    }

    private EvaluationResult evaluate(Object subject, Assertion requirement) throws Exception {
        // An empty context, so assertions needing trip or quote-response data fall back to
        // whatever the evaluator does without them.
        return evaluate(subject, requirement, new EvaluatorContext());
    }

    /**
     * Puts the single assertion in a one-constraint policy and returns only the overall result,
     * leaving aside the list of failed constraints.
     */
    private EvaluationResult evaluate(Object subject, Assertion requirement, EvaluatorContext context) throws Exception {
        Policy policy = new Policy();
        policy.getConstraint().add(constraint(null, requirement));
        return policyEvaluator.isPolicySatisfied(new IsPolicySatisfiedRequest(subject, policy, context)).getSatisfied();
    }

    /**
     * A one-entry HashMap for the context. Tests add further entries, such as the quote response,
     * through getData.
     */
    private static EvaluatorContext context(String key, Object value) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        return new EvaluatorContext(data);
    }

    private static ServiceCommencementDayOfWeekAssertion dayOfWeek(EqualityMatchOperator match, String day) {
        ServiceCommencementDayOfWeekAssertion assertion = new ServiceCommencementDayOfWeekAssertion();
        assertion.setMatch(match);
        assertion.setServiceCommencementDayOfWeek(day);
        return assertion;
    }

    /**
     * The time is parsed from its lexical form. Without an offset the value has no zone, which the
     * time-of-day check reads as the machine's zone.
     */
    private static ServiceCommencementTimeOfDayAssertion timeOfDay(BoundaryMatchOperator match, String time) throws Exception {
        ServiceCommencementTimeOfDayAssertion assertion = new ServiceCommencementTimeOfDayAssertion();
        assertion.setMatch(match);
        assertion.setServiceCommencementTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(time));
        return assertion;
    }

    private static TravellerIdentityAssertion traveller(EqualityMatchOperator match, String personId) {
        TravellerIdentityAssertion assertion = new TravellerIdentityAssertion();
        assertion.setMatch(match);
        // The value goes into the traveller-URI field, although the tests pass bare person ids
        // such as "42".
        assertion.setTravellerUri(personId);
        return assertion;
    }

    private static CostCentreAssertion costCentre(String domain, EqualityMatchOperator match, String costCentre) {
        CostCentreAssertion assertion = new CostCentreAssertion();
        assertion.setDomain(domain);
        assertion.setMatch(match);
        assertion.setCostCentre(costCentre);
        return assertion;
    }

    private static NumberOfTravellersOnSameServiceAssertion travellers(BoundaryMatchOperator match, int number) {
        NumberOfTravellersOnSameServiceAssertion assertion = new NumberOfTravellersOnSameServiceAssertion();
        assertion.setMatch(match);
        assertion.setNumberOfTravellers(BigInteger.valueOf(number));
        return assertion;
    }

    private static DailyRateAssertion dailyRate(BoundaryMatchOperator match, String amount, String currency) {
        DailyRateAssertion assertion = new DailyRateAssertion();
        assertion.setMatch(match);
        // The cost builder is reused only to make the Cost. The operator given to it is dropped,
        // and the daily-rate assertion keeps its own.
        assertion.setRate(cost(match, amount, currency).getCost());
        return assertion;
    }

    private static CarClassAssertion carClass(BoundaryMatchOperator match, IndustryCarClass carClass) {
        CarClassAssertion assertion = new CarClassAssertion();
        assertion.setMatch(match);
        assertion.setIndustryClass(carClass);
        return assertion;
    }

    private static CarClassProviderSpecificAssertion providerClass(EqualityMatchOperator match, String providerClass) {
        CarClassProviderSpecificAssertion assertion = new CarClassProviderSpecificAssertion();
        assertion.setMatch(match);
        assertion.setProviderSpecificClass(providerClass);
        return assertion;
    }

    private static Person person(String uri) {
        Person person = new Person();
        person.setUri(uri);
        return person;
    }

    /**
     * A flight with only a commencement time parsed from a lexical date-time, with no id or seat,
     * for the weekday and time-of-day checks.
     */
    private static Flight departing(String dateTime) throws Exception {
        Flight flight = new Flight();
        DateTimePoint commence = new DateTimePoint();
        commence.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(dateTime));
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        timeFrame.setCommence(commence);
        flight.setTimeFrame(timeFrame);
        return flight;
    }

    /**
     * A stay with start and end dates and no times. The number of nights comes from the days
     * between them.
     */
    private static Accomodation stay(String from, String to) throws Exception {
        DatePoint commence = new DatePoint(), complete = new DatePoint();
        commence.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(from));
        complete.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(to));
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        timeFrame.setCommence(commence);
        timeFrame.setComplete(complete);
        Accomodation stay = new Accomodation();
        stay.setTimeFrame(timeFrame);
        return stay;
    }

    /**
     * A vehicle hire whose car class carries an industry class, a provider-specific class and one
     * scheme/identifier pair.
     */
    private static VehicleHire carHire(IndustryCarClass industryClass, String providerClass, String scheme, String identifier) {
        CarClass clazz = new CarClass();
        clazz.setIndustryClass(industryClass);
        clazz.setProviderSpecificClass(providerClass);
        IndustryIdentifier industryIdentifier = new IndustryIdentifier();
        industryIdentifier.setIdentificationScheme(scheme);
        industryIdentifier.setIdentifier(identifier);
        clazz.getIndustryIdentifier().add(industryIdentifier);
        Car car = new Car();
        car.setClazz(clazz);
        VehicleHire hire = new VehicleHire();
        hire.setVehicle(car);
        return hire;
    }

    /**
     * Each constraint gets a random URI. A null applicableWhen leaves the constraint untriggered,
     * so it always applies.
     */
    private static Constraint constraint(Assertion applicableWhen, Assertion requirement) {
        Constraint constraint = new Constraint();
        constraint.setUri("urn:constraint:" + UUID.randomUUID());
        constraint.setName("constraint");
        constraint.setApplicableWhen(applicableWhen);
        constraint.setRequirement(requirement);
        return constraint;
    }

    private static SeatClassAssertion seatClass(BoundaryMatchOperator match, IndustrySeatClass seatClass) {
        SeatClassAssertion assertion = new SeatClassAssertion();
        assertion.setMatch(match);
        assertion.setIndustryClass(seatClass);
        return assertion;
    }

    /**
     * Notice period in whole days, held as a BigInteger.
     */
    private static ServiceCommencementNoticePeriodAssertion notice(BoundaryMatchOperator match, int days) {
        ServiceCommencementNoticePeriodAssertion assertion = new ServiceCommencementNoticePeriodAssertion();
        assertion.setMatch(match);
        assertion.setNoticePeriod(BigInteger.valueOf(days));
        return assertion;
    }

    private static CostAssertion cost(BoundaryMatchOperator match, String amount, String currency) {
        CostAssertion assertion = new CostAssertion();
        assertion.setMatch(match);
        Cost cost = new Cost();
        cost.setAmount(new BigDecimal(amount));
        cost.setCurrency(currency);
        assertion.setCost(cost);
        return assertion;
    }

    private static FixedCost fixedCost(String amount, String currency) {
        FixedCost fixedCost = new FixedCost();
        // Reuses the cost builder for the amount and currency, and the EQUALS operator there is
        // unused.
        fixedCost.setCost(cost(BoundaryMatchOperator.EQUALS, amount, currency).getCost());
        return fixedCost;
    }

    /**
     * A flight with a random id, one seat of the given class, and a departure of now plus the
     * given days and one hour, in the machine's default zone.
     */
    private static Flight flight(IndustrySeatClass seatClass, int daysAhead) throws Exception {
        Flight flight = new Flight();
        flight.setId(UUID.randomUUID().toString());
        SeatClass clazz = new SeatClass();
        clazz.setIndustryClass(seatClass);
        SeatConfiguration seat = new SeatConfiguration();
        seat.setClazz(clazz);
        flight.getSeat().add(seat);
        GregorianCalendar departure = new GregorianCalendar();
        departure.add(GregorianCalendar.DAY_OF_MONTH, daysAhead);
        departure.add(GregorianCalendar.HOUR_OF_DAY, 1);
        DateTimePoint commence = new DateTimePoint();
        commence.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(departure));
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        timeFrame.setCommence(commence);
        flight.setTimeFrame(timeFrame);
        return flight;
    }

    /**
     * Raw JAXBElement because each service has its own class. The element name is that class's
     * simple name in the "urn:transit" namespace. With no services, the quote has no service at
     * all, which gives NotApplicable results.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Quote quote(Service... services) {
        Quote quote = new Quote();
        quote.setId(UUID.randomUUID().toString());
        for (Service service : services)
            quote.getService().add(new JAXBElement(new QName("urn:transit", service.getClass().getSimpleName()), service.getClass(), service));
        return quote;
    }
}
