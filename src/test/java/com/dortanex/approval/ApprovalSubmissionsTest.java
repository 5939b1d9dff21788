package com.dortanex.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Timestamp;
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
import com.dortanex.client.approval.callback.service.soap.UnknownApprovalRequest;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

import entity.Merchants;
import entity.Trip;
import entity.TripStatus;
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
