/*
 * Runs each trip bean inside the deployed application and checks its results for data the test
 * builds itself. Fixtures are either plain transit objects passed straight to a bean, or entities
 * committed through the container's UserTransaction before the bean is called so the bean reads
 * them from the database. Helpers at the end create uniquely named companies, trips with their own
 * status, airports, timed or priced flights, and quote responses with one availability group per
 * offered flight. Unknown ids use -1, and each test checks the specific exception its bean throws
 * for that case.
 */
package com.dortanex.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.net.URI;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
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
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.policy.entity.payment.CostAssertion;
import com.dortanex.quote.GenerateQuoteResponseFromTripRequest;
import com.dortanex.quote.QuoteResponseGenerator;
import com.dortanex.requisition.consultantAssistance.ConsultantAssistance;
import com.dortanex.requisition.consultantAssistance.NoAgencyToAssist;
import com.dortanex.requisition.consultantAssistance.RequestConsultantAssistanceRequest;
import com.dortanex.requisition.consultantAssistance.UnknownOrganisation;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.trip.access.HasTripAccessRequest;
import com.dortanex.trip.access.HasTripAccessResponse;
import com.dortanex.trip.access.TripAccess;
import com.dortanex.trip.access.UnknownTripException;
import com.dortanex.trip.classification.ClassifyCrossBorderRequest;
import com.dortanex.trip.itinerary.sync.entities.ItineraryDestinationSubscriptionsEntity;
import com.dortanex.trip.itinerary.sync.subscription_destinations.CompanyDoesntExist;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptions;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptionsRequest;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptionsResponse;
import com.dortanex.trip.classification.InsufficientInformationException;
import com.dortanex.trip.classification.TripClassifier;
import com.dortanex.trip.cost.EstimateTripCostFromSelectedQuotesRequest;
import com.dortanex.trip.cost.EstimateTripCostFromSelectedQuotesResponse;
import com.dortanex.trip.cost.TripCostCalculator;
import com.dortanex.trip.costLimit.ApplyTripCostLimitRequest;
import com.dortanex.trip.costLimit.NoSuchTripException;
import com.dortanex.trip.costLimit.TripCostLimitService;
import com.dortanex.trip.costLimit.impl.GetTripCostLimitRequest;
import com.dortanex.trip.costLimit.impl.RemoveTripCostLimitRequest;
import com.dortanex.trip.observations.GetTripObservationsRequest;
import com.dortanex.trip.observations.ObserverRole;
import com.dortanex.trip.observations.TripDoesNotExistException;
import com.dortanex.trip.observations.TripObservations;
import com.dortanex.trip.policy.ApprovalPolicy;
import com.dortanex.trip.policy.ApprovalRequired;
import com.dortanex.trip.policy.CompanyApprovalPolicies;
import com.dortanex.trip.policy.ConditionFailureAction;
import com.dortanex.trip.policy.CreateCompanyApprovalPolicyRequest;
import com.dortanex.trip.policy.GetCompanyApprovalPolicyRequest;
import com.dortanex.trip.policy.IsApprovalRequiredRequest;
import com.dortanex.trip.policy.NoCompanyApprovalPolicyException;
import com.dortanex.trip.policy.PolicyEnforcementUtility;
import com.dortanex.trip.policy.RemoveCompanyApprovalPolicyRequest;
import com.dortanex.trip.policy.impl.CompanyApprovalPolicy;
import com.dortanex.trip.statistics.GetTripEventsHistogramRequest;
import com.dortanex.trip.statistics.TimeIntervalType;
import com.dortanex.trip.statistics.TripEventHistogramDatum;
import com.dortanex.trip.statistics.TripStatistics;
import com.dortanex.trip.util.FirstServiceDatePoint;
import com.dortanex.trip.util.TripDatesCalculator;

import entity.Contact;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.TLEvent;
import entity.Trip;
import entity.TripStatus;

/**
 * The trip beans as the container wires them: cost limits, cross-border classification, cost
 * estimates from selected quotes and the company approval policy that decides whether a trip
 * needs approval.
 */
@RunWith(Arquillian.class)
public class TripRulesTest {

    @Deployment
    public static WebArchive travelWar() {
        // Tests run against the war the build packaged, so it must be built first.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Fixtures are committed through this transaction before any bean call, so the beans, running
     * in their own transactions, can read them.
     */
    @Resource
    private UserTransaction transaction;

    @EJB
    private TripCostLimitService tripCostLimitService;

    @EJB
    private TripClassifier tripClassifier;

    @EJB
    private TripCostCalculator tripCostCalculator;

    @EJB
    private CompanyApprovalPolicies companyApprovalPolicies;

    @EJB
    private PolicyEnforcementUtility policyEnforcement;

    @EJB
    private TripDatesCalculator tripDatesCalculator;

    @EJB
    private FirstServiceDatePoint firstServiceDatePoint;

    @EJB
    private TripAccess tripAccess;

    @EJB
    private TripObservations tripObservations;

    @EJB
    private QuoteResponseGenerator quoteResponseGenerator;

    @EJB
    private ConsultantAssistance consultantAssistance;

    @EJB
    private TripStatistics tripStatistics;

    @EJB
    private ItineraryDestinationSubscriptions itineraryDestinationSubscriptions;

    @Test
    public void costLimitIsAppliedUpdatedAndRemoved() throws Exception {
        // A fresh company and trip per test keep limits from leaking between runs.
        Long tripId = newTrip(newCompany()).getTrip_id();

        tripCostLimitService.applyTripCostLimit(new ApplyTripCostLimitRequest(tripId, new BigDecimal("500.00")));
        tripCostLimitService.applyTripCostLimit(new ApplyTripCostLimitRequest(tripId, new BigDecimal("700.00")));
        // The second apply replaces the first; BigDecimal equals compares scale, so the stored
        // amount must come back as 700.00, not 700 or 700.0.
        assertEquals(new BigDecimal("700.00"), tripCostLimitService.getTripCostLimit(new GetTripCostLimitRequest(tripId)).getTripCostLimit().getAmount());

        tripCostLimitService.removeTripCostLimit(new RemoveTripCostLimitRequest(tripId));
        // After removal the response itself is still returned; only its limit is null.
        assertNull(tripCostLimitService.getTripCostLimit(new GetTripCostLimitRequest(tripId)).getTripCostLimit());
        try {
            tripCostLimitService.applyTripCostLimit(new ApplyTripCostLimitRequest(-1L, BigDecimal.TEN));
            fail("a limit on an unknown trip is refused");
        } catch (NoSuchTripException expected) {
        }
    }

    @Test
    public void tripCrossesABorderWhenAnyAirportLiesInAnotherCountry() throws Exception {
        // Random codes are stored with a country; the variable names only label which country each
        // belongs to.
        String sydney = airport("AU"), melbourne = airport("AU"), auckland = airport("NZ");

        Itinerary domestic = new Itinerary();
        domestic.getService().add(flight(sydney, melbourne));
        // Both ends lie in the same country, so the trip is not cross-border.
        assertFalse(tripClassifier.classifyCrossBorderStatus(new ClassifyCrossBorderRequest(domestic)).getCrossBorder());

        Itinerary international = new Itinerary();
        international.getService().add(flight(sydney, melbourne));
        international.getService().add(flight(melbourne, auckland));
        // The second leg ends in another country, which is enough to make the whole itinerary
        // cross-border.
        assertTrue(tripClassifier.classifyCrossBorderStatus(new ClassifyCrossBorderRequest(international)).getCrossBorder());

        Itinerary unknown = new Itinerary();
        // This code is never stored, so the airport has no known country.
        unknown.getService().add(flight(sydney, "Q" + UUID.randomUUID().toString().substring(0, 6)));
        try {
            tripClassifier.classifyCrossBorderStatus(new ClassifyCrossBorderRequest(unknown));
            fail("an airport without a known country cannot be classified");
        } catch (InsufficientInformationException expected) {
        }
    }

    @Test
    public void tripCostIsComprehensiveOnlyWhenEveryRequestedServiceIsPriced() {
        Flight out = offered(), back = offered();
        // Two groups, each with a blank requested flight and one offered flight, so two requested
        // services need a price.
        QuoteResponse quoteResponse = quoteResponse(out, back);

        EstimateTripCostFromSelectedQuotesResponse partialCost = tripCostCalculator.estimateTripCostFromSelectedQuotes(
                new EstimateTripCostFromSelectedQuotesRequest(Arrays.asList(quote(out, "120.50")), quoteResponse));
        assertFalse(partialCost.isComprehensive());
        // Only the outward flight is quoted, which leaves the return as the single requested
        // service with no cost.
        assertEquals(1, partialCost.getRequestedServiceWithNoCost().size());

        EstimateTripCostFromSelectedQuotesResponse fullCost = tripCostCalculator.estimateTripCostFromSelectedQuotes(
                new EstimateTripCostFromSelectedQuotesRequest(Arrays.asList(quote(out, "120.50"), quote(back, "79.50")), quoteResponse));
        assertTrue(fullCost.isComprehensive());
        // 120.50 plus 79.50 is 200.00; compareTo ignores scale where equals would not, so 200.00
        // matches 200.
        assertEquals(0, new BigDecimal("200").compareTo(fullCost.getEstimatedTripCost()));
    }

    @Test
    public void approvalIsWaivedOnlyBelowTheCompanySpendThreshold() throws Exception {
        Merchants company = newCompany();
        Long tripId = newTrip(company).getTrip_id();
        // With no policy stored for the company, a trip with nothing selected already needs
        // approval.
        assertEquals(ApprovalRequired.Yes, approvalRequired(tripId, quoteResponse(), new Quote[0]));

        CompanyApprovalPolicy policy = new CompanyApprovalPolicy();
        policy.setCompany(company);
        policy.setApprovalPolicy(ApprovalPolicy.Conditional);
        // If the condition cannot be checked, the user decides; the constraint is a spend
        // threshold of 500 AUD.
        policy.setConditionCheckFailure(ConditionFailureAction.UserChoice);
        CostAssertion threshold = new CostAssertion();
        // Written out in full because the transit Cost class is imported under the same name.
        com.dortanex.policy.entity.payment.Cost amount = new com.dortanex.policy.entity.payment.Cost();
        amount.setAmount(new BigDecimal("500"));
        amount.setCurrency("AUD");
        threshold.setCost(amount);
        policy.setConstraint(threshold);
        companyApprovalPolicies.createCompanyApprovalPolicy(new CreateCompanyApprovalPolicyRequest(policy));
        // Reading the policy back confirms it is stored under the company before the approval
        // checks depend on it.
        assertEquals(ApprovalPolicy.Conditional, companyApprovalPolicies.findCompanyApprovalPolicy(
                new GetCompanyApprovalPolicyRequest(company.getMerchant_id())).getCompanyApprovalPolicy().getApprovalPolicy());

        Flight out = offered(), back = offered();
        QuoteResponse quoteResponse = quoteResponse(out, back);
        // 200 plus 299.99 is 499.99, under 500, so no approval is needed.
        assertEquals(ApprovalRequired.No, approvalRequired(tripId, quoteResponse, quote(out, "200"), quote(back, "299.99")));
        // 200 plus 300 is exactly 500, and that already requires approval, so approval is not
        // waived at equality.
        assertEquals(ApprovalRequired.Yes, approvalRequired(tripId, quoteResponse, quote(out, "200"), quote(back, "300")));
        // an incomplete selection leaves the choice to the user while it stays under the threshold
        assertEquals(ApprovalRequired.UserChoice, approvalRequired(tripId, quoteResponse, quote(out, "200")));
    }

    @Test
    public void removedApprovalPolicyIsNoLongerFound() throws Exception {
        Merchants company = newCompany();
        CompanyApprovalPolicy policy = new CompanyApprovalPolicy();
        policy.setCompany(company);
        policy.setApprovalPolicy(ApprovalPolicy.Conditional);
        companyApprovalPolicies.createCompanyApprovalPolicy(new CreateCompanyApprovalPolicyRequest(policy));

        // Removal and lookup both key on the company id.
        companyApprovalPolicies.removeCompanyApprovalPolicy(new RemoveCompanyApprovalPolicyRequest(company.getMerchant_id()));
        try {
            companyApprovalPolicies.findCompanyApprovalPolicy(new GetCompanyApprovalPolicyRequest(company.getMerchant_id()));
            fail("a removed policy is found");
        } catch (NoCompanyApprovalPolicyException expected) {
        }
        // A second removal finds nothing and throws the same exception as the lookup.
        try {
            companyApprovalPolicies.removeCompanyApprovalPolicy(new RemoveCompanyApprovalPolicyRequest(company.getMerchant_id()));
            fail("a policy that is not there is removed");
        } catch (NoCompanyApprovalPolicyException expected) {
        }
    }

    @Test
    public void tripDatesSpanAllServicesAndTodaysAllDayServiceLastsUntilMidnight() throws Exception {
        // The second service starts and ends before the first, so the span must come from all
        // services, not from list order.
        List<Service> services = Arrays.asList(timed("2030-03-01T08:00:00Z", "2030-03-01T10:00:00Z"), timed("2030-02-27T20:00:00Z", "2030-02-27T22:00:00Z"));
        // Compared as epoch milliseconds, so the offset a result is written with does not matter.
        assertEquals(instant("2030-02-27T20:00:00Z"), tripDatesCalculator.calculateCommenceDate(services).toGregorianCalendar().getTimeInMillis());
        // Complete is the latest end, which belongs to the first-listed service.
        assertEquals(instant("2030-03-01T10:00:00Z"), tripDatesCalculator.calculateCompleteDate(services).toGregorianCalendar().getTimeInMillis());
        // The second bean answers the same span for the same services.
        assertEquals(instant("2030-02-27T20:00:00Z"), firstServiceDatePoint.setTripCommenceDateAccordingly(services).toGregorianCalendar().getTimeInMillis());
        assertEquals(instant("2030-03-01T10:00:00Z"), firstServiceDatePoint.setTripCompleteDateAccordingly(services).toGregorianCalendar().getTimeInMillis());

        Flight allDayToday = new Flight();
        BoundedTimeFrame today = new BoundedTimeFrame();
        DatePoint date = new DatePoint();
        // A date with no time of day and no time zone, standing for an all-day service today.
        date.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendarDate(LocalDate.now().getYear(), LocalDate.now().getMonthValue(), LocalDate.now().getDayOfMonth(), DatatypeConstants.FIELD_UNDEFINED));
        today.setCommence(date);
        allDayToday.setTimeFrame(today);
        // For a date-only service, the commence the calculator answers is the last second of that
        // day.
        XMLGregorianCalendar endOfToday = tripDatesCalculator.calculateCommenceDate(Arrays.<Service>asList(allDayToday));
        assertEquals(LocalDate.now().getDayOfMonth(), endOfToday.getDay());
        assertEquals(23, endOfToday.getHour());
        assertEquals(59, endOfToday.getMinute());
        assertEquals(59, endOfToday.getSecond());

        try {
            // A flight with no time frame; the exception expected here comes from the transit
            // persistence package, not the classification one.
            firstServiceDatePoint.setTripCommenceDateAccordingly(Arrays.<Service>asList(new Flight()));
            fail("services without times give no trip dates");
        } catch (com.dortanex.transit._2008a.persistence.service.InsufficientInformationException expected) {
        }
    }

    @Test
    public void tripAccessIsGrantedToItsRequesterOnly() throws Exception {
        // Neither member is saved here; the stranger is persisted directly, and the requester is
        // attached to the person through a contact.
        Members requester = member(), stranger = member();
        Long tripId = newTripId();
        transaction.begin();
        Contact contact = new Contact();
        contact.setMember(requester);
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        entityManager.persist(person);
        entityManager.persist(stranger);
        // The trip is loaded inside the transaction, so setting its requester on the managed
        // entity is written at commit without a further call.
        Trip trip = entityManager.find(Trip.class, tripId);
        trip.setRequester(person);
        transaction.commit();

        HasTripAccessResponse granted = tripAccess.hasTripAccess(new HasTripAccessRequest(trip.getTrip_id(), requester.getMember_id()));
        assertTrue(granted.getAccessGranted());
        assertEquals("Requester-", granted.getReason());
        // A stored member who is not the trip's requester gets a refusal, not an exception.
        assertFalse(tripAccess.hasTripAccess(new HasTripAccessRequest(trip.getTrip_id(), stranger.getMember_id())).getAccessGranted());
        try {
            tripAccess.hasTripAccess(new HasTripAccessRequest(-1L, requester.getMember_id()));
            fail("an unknown trip is refused");
        } catch (UnknownTripException expected) {
        }
    }

    @Test
    public void itineraryDestinationsAreThoseTheCompanySubscribedTo() throws Exception {
        Merchants company = newCompany(), unsubscribed = newCompany();
        ItineraryDestinationSubscriptionsEntity subscription = new ItineraryDestinationSubscriptionsEntity();
        subscription.setCompany(company);
        subscription.setItineraryDestination("urn:destination:" + UUID.randomUUID());
        transaction.begin();
        // The subscription entity is stored directly, bypassing the bean's create method, so
        // retrieval is tested on its own.
        entityManager.persist(subscription);
        transaction.commit();

        ItineraryDestinationSubscriptionsResponse found = itineraryDestinationSubscriptions.retrieveCompanyItineraryDestinationSubscriptions(
                new ItineraryDestinationSubscriptionsRequest(company.getMerchant_id()));
        assertEquals(1, found.getSubscriptionsEntities().size());
        assertEquals(subscription.getItineraryDestination(), found.getSubscriptionsEntities().get(0).getItineraryDestination());
        // A known company with no subscriptions answers null rather than an empty response.
        assertNull(itineraryDestinationSubscriptions.retrieveCompanyItineraryDestinationSubscriptions(
                new ItineraryDestinationSubscriptionsRequest(unsubscribed.getMerchant_id())));
        try {
            itineraryDestinationSubscriptions.retrieveCompanyItineraryDestinationSubscriptions(new ItineraryDestinationSubscriptionsRequest(-1L));
            fail("an unknown company is refused");
        } catch (CompanyDoesntExist expected) {
        }
    }

    @Test
    public void observationsOfATripWithNothingSelectedAreEmptyAndUnknownTripsRefused() throws Exception {
        // newTrip maps no requirements to the trip, so there is nothing to observe.
        assertTrue(tripObservations.getTripObservations(new GetTripObservationsRequest(newTripId(), ObserverRole.Requester)).getObservations().isEmpty());
        try {
            tripObservations.getTripObservations(new GetTripObservationsRequest(-1L, ObserverRole.Requester));
            fail("an unknown trip has no observations");
        } catch (TripDoesNotExistException expected) {
        }
    }

    @Test
    public void quoteResponseOfATripWithNothingBookedHasNoQuotesAndATripIsNeeded() throws Exception {
        // With nothing booked, the generated response still exists but holds no quotes.
        assertTrue(quoteResponseGenerator.generateQuoteResponseFromBookedItemsOnATrip(
                new GenerateQuoteResponseFromTripRequest(newTripId())).getQuoteResponse().getQuote().isEmpty());
        try {
            // A null trip id is refused with this generator's own unknown-trip exception.
            quoteResponseGenerator.generateQuoteResponseFromBookedItemsOnATrip(new GenerateQuoteResponseFromTripRequest(null));
            fail("a trip is needed");
        } catch (com.dortanex.quote.UnknownTripException expected) {
        }
    }

    @Test
    public void consultantAssistanceFollowsTheCompanyPreferenceAndNeedsAnAgency() throws Exception {
        Merchants company = newCompany();
        // The flag is set by merchant id but read back by the company URL that newCompany assigns.
        consultantAssistance.setConsultantAssistanceEnabled(company.getMerchant_id(), true);
        assertTrue(consultantAssistance.hasConsultantAssistance(company.getUrl()));
        consultantAssistance.setConsultantAssistanceEnabled(company.getMerchant_id(), false);
        assertFalse(consultantAssistance.hasConsultantAssistance(company.getUrl()));
        try {
            consultantAssistance.hasConsultantAssistance("urn:company:" + UUID.randomUUID());
            fail("an unknown organisation is refused");
        } catch (UnknownOrganisation expected) {
        }

        RequestConsultantAssistanceRequest request = new RequestConsultantAssistanceRequest();
        // newCompany never links the company to a travel agency, so a request for its trip has no
        // one to assist.
        request.setTripId(newTrip(company).getTrip_id());
        try {
            consultantAssistance.requestConsultantAssistance(request);
            fail("a company without a travel agency cannot be assisted");
        } catch (NoAgencyToAssist expected) {
        }
        // The same request object is reused; only its trip id changes.
        request.setTripId(-1L);
        try {
            consultantAssistance.requestConsultantAssistance(request);
            fail("an unknown trip is refused");
        } catch (com.dortanex.requisition.consultantAssistance.UnknownTrip expected) {
        }
    }

    @Test
    public void tripEventsHistogramCountsTheCompanysEventsByKind() throws Exception {
        Merchants company = newCompany();
        Long tripId = newTrip(company).getTrip_id();
        transaction.begin();
        // Three of the four types are expected to be counted; the last is one the histogram leaves
        // out.
        for (String type : new String[] {"CREATETRIP", "APPROVED", "APPROVED", "NOT COUNTED"}) {
            TLEvent event = new TLEvent();
            event.setTripId(tripId);
            event.setEventTypeId(type);
            // Dated now so they fall inside the window below.
            event.setOccurredAt(new Date());
            entityManager.persist(event);
        }
        transaction.commit();

        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -1); // the statistics read stored times as South African
        // A window of a day either side of now keeps the events just stored inside it.
        to.add(Calendar.DAY_OF_MONTH, 1);
        Map<String, Long> counts = new HashMap<>();
        // Collected by event label; as the assertions below expect, the stored type ids come back
        // under shorter labels.
        for (TripEventHistogramDatum datum : tripStatistics.getTripEventsHistogram(new GetTripEventsHistogramRequest(
                from, to, Arrays.asList(URI.create(company.getUrl())), TimeIntervalType.month)).getData())
            counts.put(datum.getEvent(), datum.getCount());
        // Only the two counted kinds appear, with the two approvals counted together.
        assertEquals(2, counts.size());
        // CREATETRIP is counted once under tr.creatd, and both APPROVED events count under
        // tr.appvd.
        assertEquals(Long.valueOf(1), counts.get("tr.creatd"));
        assertEquals(Long.valueOf(2), counts.get("tr.appvd"));
    }

    private Long newTripId() throws Exception {
        // Each call makes its own company, so trips never share one.
        return newTrip(newCompany()).getTrip_id();
    }

    /**
     * Returned unsaved; callers decide whether and how it is persisted.
     */
    private static Members member() {
        Members member = new Members();
        member.setUsername("user" + UUID.randomUUID());
        member.setDisabled(false);
        return member;
    }

    private static Flight timed(String commence, String complete) throws Exception {
        DateTimePoint from = new DateTimePoint(), to = new DateTimePoint();
        from.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(commence));
        to.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(complete));
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        timeFrame.setCommence(from);
        timeFrame.setComplete(to);
        Flight flight = new Flight();
        flight.setTimeFrame(timeFrame);
        return flight;
    }

    /**
     * Epoch milliseconds of a lexical dateTime, so expected and computed instants compare as plain
     * numbers.
     */
    private static long instant(String dateTime) throws Exception {
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(dateTime).toGregorianCalendar().getTimeInMillis();
    }

    /**
     * Selections are passed as varargs; an empty array gives an empty selection.
     */
    private ApprovalRequired approvalRequired(Long tripId, QuoteResponse quoteResponse, Quote... selected) throws Exception {
        IsApprovalRequiredRequest request = new IsApprovalRequiredRequest();
        request.setTrip_id(tripId);
        request.setQuoteResponse(quoteResponse);
        request.setSelectedQuotes(Arrays.asList(selected));
        return policyEnforcement.isApprovalRequired(request).getApprovalRequired();
    }

    private Merchants newCompany() throws Exception {
        Merchants company = new Merchants();
        company.setCompany_name("Company " + UUID.randomUUID());
        // The URL is random as well, since consultant assistance and the histogram look the
        // company up by it.
        company.setUrl("urn:company:" + UUID.randomUUID());
        transaction.begin();
        entityManager.persist(company);
        transaction.commit();
        return company;
    }

    private Trip newTrip(Merchants company) throws Exception {
        transaction.begin();
        TripStatus status = new TripStatus();
        // Each trip gets a new status with a unique name instead of relying on statuses already
        // stored.
        status.setName("Unsubmitted " + UUID.randomUUID());
        entityManager.persist(status);
        Trip trip = new Trip();
        // The company was committed in an earlier transaction and is detached, so merge supplies
        // the managed instance the trip refers to.
        trip.setCompany(entityManager.merge(company));
        trip.setTripStatus(status);
        Timestamp now = new Timestamp(System.currentTimeMillis());
        trip.setStart_date(now);
        trip.setEnd_date(now);
        trip.setCreated(now);
        entityManager.persist(trip);
        transaction.commit();
        return trip;
    }

    private String airport(String country) throws Exception {
        entity.flight.Airport airport = new entity.flight.Airport();
        // A nine-character code, T followed by eight random characters, distinct per call; it is
        // returned for use as a flight's IATA code.
        airport.setAirportCode("T" + UUID.randomUUID().toString().substring(0, 8));
        airport.setCountryCode(country);
        transaction.begin();
        entityManager.persist(airport);
        transaction.commit();
        return airport.getAirportCode();
    }

    /**
     * Only the airport codes are set, so the classifier has nothing else to go on.
     */
    private static Flight flight(String from, String to) {
        Flight flight = new Flight();
        Airport origin = new Airport();
        origin.setIataCode(from);
        Airport destination = new Airport();
        destination.setIataCode(to);
        flight.setFrom(origin);
        flight.setTo(destination);
        return flight;
    }

    private static Flight offered() {
        Flight flight = new Flight();
        // A random URI is all that distinguishes one offered flight from another.
        flight.setUri("urn:flight:" + UUID.randomUUID());
        return flight;
    }

    private static QuoteResponse quoteResponse(Flight... offered) {
        QuoteResponse quoteResponse = new QuoteResponse();
        for (Flight flight : offered) {
            // Each offered flight becomes its own group with a blank requested flight, so the
            // number of requested services equals the number of flights passed.
            ServiceAvailabilityGroup group = new ServiceAvailabilityGroup();
            group.setRequested(new Flight());
            group.getAvailable().add(flight);
            quoteResponse.getAvailability().add(group);
        }
        return quoteResponse;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Quote quote(Flight flight, String amount) {
        Quote quote = new Quote();
        // The flight is wrapped by hand in a raw JAXBElement, hence the suppressed warnings;
        // unlike offered flights, the quote carries no URI.
        quote.getService().add(new JAXBElement(new QName("urn:transit", "Flight"), Flight.class, flight));
        Cost cost = new Cost();
        cost.setAmount(new BigDecimal(amount));
        cost.setCurrency("AUD");
        // The price is one fixed AUD cost component, the same currency the approval threshold
        // uses.
        FixedCost fixedCost = new FixedCost();
        fixedCost.setCost(cost);
        quote.getCostComponent().add(fixedCost);
        return quote;
    }
}
