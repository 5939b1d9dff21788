package com.dortanex.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import javax.ejb.EJB;
import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.policy.evaluator.IsPolicySatisfiedRequest;
import com.dortanex.policy.evaluator.IsPolicySatisfiedResult;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.PolicyEvaluator;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.transit._2008a.AllOfAssertion;
import com.dortanex.transit._2008a.AnyOfAssertion;
import com.dortanex.transit._2008a.Assertion;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.ServiceCommencementNoticePeriodAssertion;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatClassAssertion;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostAssertion;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit._2011a.policy.Policy;
import com.dortanex.transit._2011a.policy.admin.ActivatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.CreatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.soap.PolicyAdministration;
import com.dortanex.trip.policy.PolicyEnforcementUtility;
import com.dortanex.trip.policy.ValidateQuotesRequest;
import com.dortanex.trip.policy.ValidateQuotesResponse;

import dataTransferObject.trip.TripDTO;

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

    @EJB
    private PolicyAdministration policyAdministration;

    @EJB
    private PolicyEnforcementUtility policyEnforcement;

    @EJB
    private PolicyEvaluator policyEvaluator;

    @Test
    public void storedCorporatePolicyFlagsOnlyTheQuoteBelowTheSeatClass() throws Exception {
        String company = "urn:company:" + UUID.randomUUID();
        Policy policy = new Policy();
        policy.setName("Business at least");
        policy.getGoverns().add(company);
        policy.getConstraint().add(constraint(null, seatClass(BoundaryMatchOperator.AT_LEAST, IndustrySeatClass.BUSINESS)));
        CreatePolicyRequest create = new CreatePolicyRequest();
        create.setPolicy(policy);
        String uri = policyAdministration.createPolicy(create).getPolicyUri();
        ActivatePolicyRequest activate = new ActivatePolicyRequest();
        activate.setPolicyUri(uri);
        policyAdministration.activatePolicy(activate);

        TripDTO trip = new TripDTO();
        trip.setCompanyURI(company);
        Quote economy = quote(flight(IndustrySeatClass.ECONOMY, 30));
        Quote first = quote(flight(IndustrySeatClass.FIRST, 30));
        ValidateQuotesResponse response = policyEnforcement.validateQuotes(
                new ValidateQuotesRequest(Arrays.asList(economy, first), null, trip));

        List<IsConstraintSatisfiedResult> economyFailures = response.getQuoteConstraintViolations().get(economy);
        assertEquals(1, economyFailures.size());
        assertTrue(economyFailures.get(0).getConstraint().getRequirement() instanceof SeatClassAssertion);
        assertTrue(response.getQuoteConstraintViolations().get(first).isEmpty());
    }

    @Test
    public void seatClassAtMostAndEquality() throws Exception {
        Quote business = quote(flight(IndustrySeatClass.BUSINESS, 30));
        assertEquals(EvaluationResult.True, evaluate(business, seatClass(BoundaryMatchOperator.AT_MOST, IndustrySeatClass.BUSINESS)));
        assertEquals(EvaluationResult.False, evaluate(business, seatClass(BoundaryMatchOperator.AT_MOST, IndustrySeatClass.PREMIUM_ECONOMY)));
        assertEquals(EvaluationResult.False, evaluate(business, seatClass(BoundaryMatchOperator.NOT_EQUALS, IndustrySeatClass.BUSINESS)));
        // a quote without a seated flight gives the evaluator nothing to judge
        assertEquals(EvaluationResult.NotApplicable, evaluate(quote(), seatClass(BoundaryMatchOperator.AT_LEAST, IndustrySeatClass.FIRST)));
    }

    @Test
    public void noticePeriodCountsDaysFromNow() throws Exception {
        Quote inThreeDays = quote(flight(IndustrySeatClass.ECONOMY, 3));
        assertEquals(EvaluationResult.False, evaluate(inThreeDays, notice(BoundaryMatchOperator.AT_LEAST, 7)));
        assertEquals(EvaluationResult.True, evaluate(inThreeDays, notice(BoundaryMatchOperator.AT_LEAST, 2)));
        assertEquals(EvaluationResult.True, evaluate(inThreeDays, notice(BoundaryMatchOperator.AT_MOST, 7)));
        assertEquals(EvaluationResult.False, evaluate(inThreeDays, notice(BoundaryMatchOperator.AT_MOST, 2)));
        // a later service that breaks the notice period fails the whole quote
        Quote mixed = quote(flight(IndustrySeatClass.ECONOMY, 30), flight(IndustrySeatClass.ECONOMY, 1));
        assertEquals(EvaluationResult.False, evaluate(mixed, notice(BoundaryMatchOperator.AT_LEAST, 7)));
        assertEquals(EvaluationResult.NotApplicable, evaluate(inThreeDays, notice(BoundaryMatchOperator.EQUALS, 3)));
    }

    @Test
    public void costIsTheSumOfFixedCostsInOneCurrency() throws Exception {
        Quote quote = quote(flight(IndustrySeatClass.ECONOMY, 30));
        quote.getCostComponent().add(fixedCost("60.00", "AUD"));
        quote.getCostComponent().add(fixedCost("40", "AUD"));
        assertEquals(EvaluationResult.True, evaluate(quote, cost(BoundaryMatchOperator.AT_MOST, "100", "AUD")));
        assertEquals(EvaluationResult.False, evaluate(quote, cost(BoundaryMatchOperator.AT_MOST, "99.99", "AUD")));
        assertEquals(EvaluationResult.True, evaluate(quote, cost(BoundaryMatchOperator.EQUALS, "100", "AUD")));
        assertEquals(EvaluationResult.False, evaluate(quote, cost(BoundaryMatchOperator.AT_MOST, "1000", "USD")));
    }

    @Test
    public void compositeAssertionsAndTriggers() throws Exception {
        Quote economy = quote(flight(IndustrySeatClass.ECONOMY, 3));
        Assertion atLeastBusiness = seatClass(BoundaryMatchOperator.AT_LEAST, IndustrySeatClass.BUSINESS);
        Assertion atMostBusiness = seatClass(BoundaryMatchOperator.AT_MOST, IndustrySeatClass.BUSINESS);

        AllOfAssertion allOf = new AllOfAssertion();
        allOf.getAssertion().addAll(Arrays.asList(atMostBusiness, atLeastBusiness));
        assertEquals(EvaluationResult.False, evaluate(economy, allOf));
        AnyOfAssertion anyOf = new AnyOfAssertion();
        anyOf.getAssertion().addAll(Arrays.asList(atLeastBusiness, atMostBusiness));
        assertEquals(EvaluationResult.True, evaluate(economy, anyOf));

        // a trigger that does not hold makes the constraint not applicable instead of failed
        Policy policy = new Policy();
        policy.getConstraint().add(constraint(notice(BoundaryMatchOperator.AT_MOST, 1), atLeastBusiness));
        IsPolicySatisfiedResult untriggered = policyEvaluator.isPolicySatisfied(new IsPolicySatisfiedRequest(economy, policy, null));
        assertEquals(EvaluationResult.NotApplicable, untriggered.getSatisfied());
        // once triggered, the failure is reported against its constraint, even when a later constraint passes
        Constraint triggered = constraint(notice(BoundaryMatchOperator.AT_MOST, 7), atLeastBusiness);
        policy.getConstraint().set(0, triggered);
        policy.getConstraint().add(constraint(null, atMostBusiness));
        IsPolicySatisfiedResult failed = policyEvaluator.isPolicySatisfied(new IsPolicySatisfiedRequest(economy, policy, null));
        assertEquals(EvaluationResult.False, failed.getSatisfied());
        assertEquals(1, failed.getConstraintsThatFailed().size());
        assertSame(triggered, failed.getConstraintsThatFailed().get(0).getConstraint());
    }

    @Test(expected = NoSubjectToEvaluateException.class)
    public void policyWithoutSubjectIsRefused() throws Exception {
        evaluate(null, seatClass(BoundaryMatchOperator.AT_LEAST, IndustrySeatClass.ECONOMY));
    }

    private EvaluationResult evaluate(Object subject, Assertion requirement) throws Exception {
        Policy policy = new Policy();
        policy.getConstraint().add(constraint(null, requirement));
        return policyEvaluator.isPolicySatisfied(new IsPolicySatisfiedRequest(subject, policy, new EvaluatorContext())).getSatisfied();
    }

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
        fixedCost.setCost(cost(BoundaryMatchOperator.EQUALS, amount, currency).getCost());
        return fixedCost;
    }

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

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Quote quote(Flight... flights) {
        Quote quote = new Quote();
        quote.setId(UUID.randomUUID().toString());
        for (Flight flight : flights)
            quote.getService().add(new JAXBElement(new QName("urn:transit", "Flight"), Flight.class, flight));
        return quote;
    }
}
