/*
 * Integration tests that deploy the packaged travel WAR and check how the deployed beans withdraw
 * approval requests, report approval states and override a pending trip, all against an HTTP
 * approval service on localhost:8088. Each test first opens real requests through
 * openApprovalRequest. It then uses tripSubmittedAs to commit a company, a trip, its requirements,
 * the trip-to-requirements mapping and one ApprovalSubmission per request id, so the beans see
 * committed rows. The status and statusFive helpers find or create the trip statuses a test needs,
 * and approver creates an employee of the trip's company through PersonServiceLocal. Company
 * names, order numbers and request ids come from random UUIDs, so each run's rows stay distinct
 * from rows already in the database.
 */
package com.dortanex.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.apache.commons.io.IOUtils;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.approval.override.ApprovalOverrides;
import com.dortanex.approval.override.OverrideApprovalStatusRequest;
import com.dortanex.approval.override.TripNotinOverrideableStatusException;
import com.dortanex.approval.utility.ApprovalProcessStats;
import com.dortanex.approval.utility.ApprovalStateHelper;
import com.dortanex.approval.utility.ApprovalStateHelperRequest;
import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.WithdrawApprovalRequest;
import com.dortanex.client.approval.contact.PersonName;
import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.client.approval.service.soap.RequestNoLongerInProgress;
import com.dortanex.client.approval.service.soap.UnknownApprovalRequest;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.Order;

import entity.Contact;
import entity.Employee;

import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.Trip;
import entity.TripStatus;
import entity.tripRequirements.TripRequirements;
import entity.tripRequirements.TripRequirementsMapping;
import session.service.PersonServiceLocal;
import utility.person.URIManager;

/**
 * Withdrawals and approval states as the deployed beans ask them of the approval service (the
 * stand-in on localhost:8088, which opens the requests the tests submit).
 */
@RunWith(Arquillian.class)
public class ApprovalServiceTest {

    @Deployment
    public static WebArchive travelWar() {
        // The archive is read as built at target/travel.war, so packaging must run before these
        // tests; no extra classes are added.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Resource
    private UserTransaction transaction;

    @EJB
    private ApprovalSubmissions approvalSubmissions;

    @EJB
    private ApprovalStateHelper approvalStateHelper;

    @EJB
    private ApprovalOverrides approvalOverrides;

    @Inject
    private PersonServiceLocal persons;

    @Test
    public void openRequestIsWithdrawnOnceAndUnknownRequestIsRefused() throws Exception {
        // Opens two separate requests; both stay in progress on the approval service until
        // something withdraws them.
        String first = openApprovalRequest(), second = openApprovalRequest();
        // The withdrawal response echoes the id it withdrew, so checking each id separately shows
        // that withdrawing one request leaves the other open.
        assertEquals(first, approvalSubmissions.withdrawRequestForApproval(withdrawal(first)).getApprovalRequest());
        assertEquals(second, approvalSubmissions.withdrawRequestForApproval(withdrawal(second)).getApprovalRequest());
        try {
            // Withdrawing the same request a second time must throw RequestNoLongerInProgress;
            // fail is reached only if the call returns normally.
            approvalSubmissions.withdrawRequestForApproval(withdrawal(first));
            fail("a withdrawn request is no longer in progress");
        } catch (RequestNoLongerInProgress expected) {
        }
        try {
            // A fresh random UUID was never opened on the service, so this case expects
            // UnknownApprovalRequest rather than RequestNoLongerInProgress.
            approvalSubmissions.withdrawRequestForApproval(withdrawal(UUID.randomUUID().toString()));
            fail("the approval service knows no such request");
        } catch (UnknownApprovalRequest expected) {
        }
    }

    @Test
    public void everyActiveSubmissionOfTheTripIsWithdrawnAndConcludedOrUnknownOnesAreLeft() throws Exception {
        // All three requests are open on the service; only the third is marked concluded in the
        // local submissions below.
        String active = openApprovalRequest(), alsoActive = openApprovalRequest(), concluded = openApprovalRequest();
        // A null conclusion marks a submission as still active. Iteration order does not matter
        // here because the result is compared as a set.
        Map<String, Conclusion> submissions = new HashMap<>();
        submissions.put(active, null);
        submissions.put(alsoActive, null);
        submissions.put(concluded, Conclusion.APPROVED);
        submissions.put(UUID.randomUUID().toString(), null); // never reached the approval service
        // The start date is now and the status is null; this test depends only on the trip's
        // submissions.
        Trip trip = tripSubmittedAs(new Timestamp(System.currentTimeMillis()), null, submissions);
        // The withdrawing person is committed in its own transaction so it has an id before the
        // request is built.
        transaction.begin();
        Person withdrawer = new Person();
        entityManager.persist(withdrawer);
        transaction.commit();

        WithdrawAllActiveApprovalSubmissionsRequest request = new WithdrawAllActiveApprovalSubmissionsRequest();
        request.setTripId(trip.getTrip_id());
        request.setPersonId(withdrawer.getPersonId());
        request.setWithdrawalOverrideReason("Trip cancelled");
        // Expects exactly the two unconcluded requests that the service knows. Both the concluded
        // one and the random, never-opened UUID must be missing from the withdrawn list.
        assertEquals(new HashSet<>(Arrays.asList(active, alsoActive)),
                new HashSet<>(approvalSubmissions.withdrawAllActiveApprovalSubmissions(request).getWithdrawnRequests()));
        // the concluded submission was not withdrawn: the approval service still has it in progress
        assertEquals(concluded, approvalSubmissions.withdrawRequestForApproval(withdrawal(concluded)).getApprovalRequest());
    }

    @Test
    public void approvalStateIsAskedForEveryUpcomingPendingTripsLatestSubmission() throws Exception {
        // Both trips share the status with id 5 and start a week from now, so they are upcoming
        // pending trips.
        TripStatus pending = statusFive();
        // 7 × 24 × 3600 × 1000 = 604,800,000 ms, one week ahead; the 1000L makes the last
        // multiplication run in long.
        Timestamp nextWeek = new Timestamp(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
        Map<String, Conclusion> latestKnown = new HashMap<>();
        latestKnown.put(openApprovalRequest(), null);
        // The known trip's only submission is a request the service opened; the unknown trip's
        // only submission is a random UUID the service never saw.
        Trip known = tripSubmittedAs(nextWeek, pending, latestKnown);
        Trip unknown = tripSubmittedAs(nextWeek, pending, Collections.singletonMap(UUID.randomUUID().toString(), (Conclusion) null));

        Map<String, Boolean> states = new HashMap<>();
        // An empty request asks for every qualifying trip. The results are keyed by order number,
        // which is random per trip, so other trips' results cannot overwrite these two keys.
        for (ApprovalProcessStats stats : approvalStateHelper.getApprovalStateForApprovalRequest(new ApprovalStateHelperRequest()).getApprovalProcessStats()) {
            states.put(stats.getOrderNumber(), stats.getStateExists());
        }
        // A missing key gives null, which fails against both TRUE and FALSE, so each trip must
        // appear with the expected state.
        assertEquals(Boolean.TRUE, states.get(known.getTravel_order_num()));
        assertEquals(Boolean.FALSE, states.get(unknown.getTravel_order_num()));
    }

    @Test
    public void overrideDeclinesThePendingTripAndWithdrawsItsOtherActiveRequest() throws Exception {
        // The declined status must exist before the override so the bean can assign it; the return
        // value of the second call is not needed.
        TripStatus pending = status("Pending Authorization");
        status("Authorization Declined");
        String earlier = openApprovalRequest(), latest = openApprovalRequest();
        // LinkedHashMap keeps insertion order, so tripSubmittedAs gives earlier a requested date
        // one second before latest. That makes latest the trip's most recent submission.
        Map<String, Conclusion> submissions = new LinkedHashMap<>();
        submissions.put(earlier, null);
        submissions.put(latest, null);
        Trip trip = tripSubmittedAs(new Timestamp(System.currentTimeMillis()), pending, submissions);

        OverrideApprovalStatusRequest override = new OverrideApprovalStatusRequest();
        override.setTripId(trip.getTrip_id());
        override.setConclusion(Evaluation.REJECTED);
        override.setReasonForOverride("Travel freeze");
        // The overriding approver is employed by the trip's own company.
        override.setOverridingApprover(approver(trip.getCompany()));
        approvalOverrides.overrideApprovalStatus(override);

        // The trip is read back with find to see the status the override committed.
        assertEquals("Authorization Declined", entityManager.find(Trip.class, trip.getTrip_id()).getTripStatus().getName());
        // The override records DECLINED on the latest submission, the one with the newest
        // requested date.
        assertEquals(Conclusion.DECLINED, approvalSubmissions.retrieveApprovalSubmissionByApprovalRequestUUID(latest).getConclusion());
        try {
            // The override withdrew the earlier request on the service, so withdrawing it again
            // must throw RequestNoLongerInProgress.
            approvalSubmissions.withdrawRequestForApproval(withdrawal(earlier));
            fail("the override withdrew the earlier request");
        } catch (RequestNoLongerInProgress expected) {
        }
        try {
            // Replaying the same override on the now-declined trip must be refused with
            // TripNotinOverrideableStatusException.
            approvalOverrides.overrideApprovalStatus(override);
            fail("a declined trip is no longer pending");
        } catch (TripNotinOverrideableStatusException expected) {
        }
    }

    /**
     * Builds a member, contact and employee tied to the given company and creates the person
     * through the person service. The returned PersonalInfo carries a URI made from the new
     * person's id. The first 8 characters of a random UUID keep the username and surname distinct
     * on each call.
     */
    private PersonalInfo approver(Merchants company) throws Exception {
        String key = UUID.randomUUID().toString().substring(0, 8);
        Members member = new Members();
        member.setUsername("approver" + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname("olga");
        contact.setSname("approver" + key);
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setCompany(company);
        employee.setMember(member);
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        PersonName name = new PersonName();
        name.setFirstName("Olga");
        name.setLastName("Approver");
        PersonalInfo approver = new PersonalInfo();
        // The URI is built from the id that createPerson returns, not from the unsaved local
        // Person.
        approver.setUri(URIManager.generatePersonURI(persons.createPerson(person, null).getPersonId()));
        approver.setName(name);
        return approver;
    }

    /**
     * Finds a trip status by name, or creates it, in one transaction; if several rows share the
     * name, the first one found is used.
     */
    private TripStatus status(String name) throws Exception {
        transaction.begin();
        List<?> found = entityManager.createNamedQuery("TripStatus.getTripStatusByName").setParameter("name", name).getResultList();
        // The named query's list is untyped, hence the cast. A new TripStatus is built only when
        // nothing was found.
        TripStatus status = found.isEmpty() ? new TripStatus() : (TripStatus) found.get(0);
        if (found.isEmpty()) {
            status.setName(name);
            entityManager.persist(status);
        }
        transaction.commit();
        return status;
    }

    /**
     * Every withdrawal uses the same reason and withdrawer URI; only the approval request id
     * varies.
     */
    private static WithdrawApprovalRequest withdrawal(String approvalRequest) {
        PersonalInfo withdrawnBy = new PersonalInfo();
        withdrawnBy.setUri("http://www.agency.example/person/1");
        WithdrawApprovalRequest request = new WithdrawApprovalRequest();
        request.setApprovalRequest(approvalRequest);
        request.setReason("No longer travelling");
        request.setWithdrawnBy(withdrawnBy);
        return request;
    }

    /** Submits a request to the approval service, as the requester's portal does; answers its id. */
    private static String openApprovalRequest() throws Exception {
        // Sends a POST with no body and reads the whole response, decoded as UTF-8, as the new
        // request's id. An error status makes getInputStream throw, which fails the calling test.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8088/approval/requests").openConnection();
        connection.setRequestMethod("POST");
        return IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8);
    }

    /** The status that ApprovalStateHelperImpl's query names by its id, 5. */
    private TripStatus statusFive() throws Exception {
        transaction.begin();
        // The native insert with on conflict do nothing makes the row with id 5 exist whether or
        // not an earlier run created it.
        entityManager.createNativeQuery("insert into tripstatus (statusid, name) values (5, 'Status 5') on conflict do nothing").executeUpdate();
        // Moves the id sequence to at least 5, or to the current maximum if higher, so later
        // generated ids do not collide with the row inserted by hand. getResultList is used
        // because setval is run through a select.
        entityManager.createNativeQuery("select setval(pg_get_serial_sequence('tripstatus', 'statusid'), greatest((select max(statusid) from tripstatus), 5))").getResultList();
        // Looks the row up by its long key 5L inside the same transaction as the insert.
        TripStatus status = entityManager.find(TripStatus.class, 5L);
        transaction.commit();
        return status;
    }

    /**
     * Commits a company, a trip with the given start date and status, requirements whose corporate
     * travel request has one order naming the company URL, a mapping from the trip id to the
     * requirements URI, and one submission per map entry. The map value is that submission's
     * conclusion.
     */
    private Trip tripSubmittedAs(Timestamp start, TripStatus status, Map<String, Conclusion> submissions) throws Exception {
        transaction.begin();
        Merchants company = new Merchants();
        company.setCompany_name("Company " + UUID.randomUUID());
        company.setUrl("urn:company:" + UUID.randomUUID());
        entityManager.persist(company);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTripStatus(status);
        trip.setTravel_order_num("Order " + UUID.randomUUID());
        trip.setStart_date(start);
        trip.setCreated(new Timestamp(System.currentTimeMillis()));
        // The mapping below reads the trip id after this persist.
        entityManager.persist(trip);
        TripRequirements requirements = new TripRequirements();
        requirements.setUri("urn:requirements:" + UUID.randomUUID());
        CorporateTravelRequest corporateTravelRequest = new CorporateTravelRequest();
        corporateTravelRequest.setUri(requirements.getUri());
        Order order = new Order();
        order.setCompany(company.getUrl());
        corporateTravelRequest.getOrder().add(order);
        requirements.setCorporateTravelRequest(corporateTravelRequest);
        entityManager.persist(requirements);
        TripRequirementsMapping mapping = new TripRequirementsMapping();
        mapping.setTripId(trip.getTrip_id());
        mapping.setCorporateTravelRequestUri(requirements.getUri());
        entityManager.persist(mapping);
        // Requested dates start one second after now and step one second per entry in iteration
        // order. With two entries, the first gets now + 1000 ms and the second gets now + 2000 ms.
        long requested = System.currentTimeMillis();
        for (Map.Entry<String, Conclusion> submitted : submissions.entrySet()) {
            ApprovalSubmission submission = new ApprovalSubmission();
            submission.setTripRequirements(requirements);
            submission.setApprovalRequestId(submitted.getKey());
            submission.setRequestedDate(new Date(requested += 1000));
            // A null value leaves the conclusion unset, which the tests treat as an active
            // submission.
            submission.setConclusion(submitted.getValue());
            entityManager.persist(submission);
        }
        transaction.commit();
        return trip;
    }
}
