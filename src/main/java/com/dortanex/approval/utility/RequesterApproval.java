/*
 * Lets a travel requester approve their own trip when policy leaves approval to the user's choice.
 * processRequesterApproval loads the trip requirements, the trip and the member, and asks
 * PolicyEnforcementUtility whether self-approval is allowed. It then persists an approved
 * ApprovalSubmission, replaces the trip's approvers with a snapshot of the requester, logs an
 * event and sets the trip status. An agent gets the trip assigned to themselves; any other
 * requester gets an authorized, unassigned trip, auto-booked when the company has an automatic
 * booking preference. Any failure other than the policy refusal is logged and rethrown as an
 * unchecked exception.
 */
package com.dortanex.approval.utility;

import com.dortanex.approval.ApprovalSubmissions;
import com.dortanex.approval.Conclusion;
import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.approval.events.ApproverResponded;
import com.dortanex.automaticBooking.AutomaticServiceBooker;
import com.dortanex.automaticBooking.BookServicesRequest;
import com.dortanex.automaticBooking.RetrieveCompanyAutomaticBookingPreferenceRequest;
import com.dortanex.automaticBooking.UnknownCompanyException;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.member.Member;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.trip.policy.ApprovalRequired;
import com.dortanex.trip.policy.IsApprovalRequiredRequest;
import com.dortanex.trip.policy.IsApprovalRequiredResponse;
import com.dortanex.trip.policy.PolicyEnforcementUtility;

import entity.Merchants;
import entity.Person;
import entity.Trip;
import entity.TripApproverSnapshot;
import entity.TripStatus;
import entity.tripRequirements.TripRequirements;

import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.enterprise.event.Event;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.datatype.XMLGregorianCalendar;

import session.service.MemberServiceLocal;
import session.service.PersonServiceLocal;
import session.service.QuoteManager;
import session.service.SetBindingToRequirementsRequest;
import session.service.TravelAgentServiceLocal;
import session.service.TripServiceLocal;

/**
 * Container-managed stateless session bean; its fields are injected by the container, so instances
 * are not built with new and keep no state between calls.
 */
@Stateless
public class RequesterApproval {

    /**
     * Persistence context used for every lookup, for the named status query and for persisting the
     * submission; the trip found through it is managed, so the status and approver changes below
     * are written without an explicit merge.
     */
    @PersistenceContext
    EntityManager entityManager;
    @Inject
    ApprovalSubmissions approvalSubmissions;
    @Inject
    TravelEventLogger eventLogger;
    @Inject
    MemberServiceLocal memberService;
    @Inject
    PersonServiceLocal personServiceLocal;
    @Inject
    TripServiceLocal tripService;
    @Inject
    TravelAgentServiceLocal travelAgentService;
    @Inject
    Event<ApproverResponded> approverRespondedEvent;
    @Inject
    private AutomaticServiceBooker automaticServiceBooker;
    @Inject
    PolicyEnforcementUtility policyEnforcementUtility;
    @Inject
    QuoteManager quoteManager;

    /**
     * Returns an empty response on success. Throws the checked refusal only when policy does not
     * offer the user a choice; every other failure, including missing rows, is logged and rethrown
     * as a RuntimeException.
     */
    public ProcessRequesterApprovalResponse processRequesterApproval(ProcessRequesterApprovalRequest processRequesterApprovalRequest) throws RequesterNotPermittedToApproveOwnTravelRequestsException {

        Trip trip = null;
        try {
            //lookup corporate travel request
            TripRequirements tripRequirements = entityManager.find(TripRequirements.class, processRequesterApprovalRequest.getCorporateTravelRequest().getUri());

            // find returns null when no trip has this id; the dereference on the log line then
            // fails and ends in the generic catch below.
            trip = entityManager.find(Trip.class, processRequesterApprovalRequest.getTripId());

            Member approvingMember = memberService.getNewMember(processRequesterApprovalRequest.getMemberId());

            logger.log(Level.FINE, "Processing requester approval workflow for trip " + trip.getTrip_id() + " and requester with memberId " + approvingMember.getId());

            IsApprovalRequiredResponse approvalRequiredResponse = policyEnforcementUtility.isApprovalRequired(new IsApprovalRequiredRequest(trip.getTrip_id(), processRequesterApprovalRequest.getSelectedQuotes(), processRequesterApprovalRequest.getQuoteResponse()));

            // Self-approval is allowed only for the UserChoice outcome; any other ApprovalRequired
            // value stops here, before anything is persisted or changed.
            if (!approvalRequiredResponse.getApprovalRequired().equals(ApprovalRequired.UserChoice)) {
                String message = "Requester with id memberId " + approvingMember.getId() + " is not permitted to approve the trip with id " + trip.getTrip_id() + ".";
                logger.log(Level.WARNING, message);
                throw new RequesterNotPermittedToApproveOwnTravelRequestsException(message);
            }

            //record the fact that the requester has approved the travel
            //build the approval submission
            createApprovalSubmission(tripRequirements);

            //add the approval to the trip document.
            trip.getApprovedBy().clear();

            // Together with the clear above, this makes the requester the trip's only approver,
            // replacing any earlier approvers.
            trip.getApprovedBy().add(createTripApproverSnapshot(approvingMember));

            //log an event for posterity
            eventLogger.logEvent("APPROVED", "Requester approved own trip", processRequesterApprovalRequest.getTripId(), approvingMember.getId());

            // The same named query is reused with a different name parameter in each branch;
            // getSingleResult throws if the status row is missing or duplicated, and the generic
            // catch turns that into a RuntimeException.
            Query findTripStatusApproved = entityManager.createNamedQuery("TripStatus.getTripStatusByName");
            if (processRequesterApprovalRequest.getIsAgent()) {
                trip.setTripStatus((TripStatus) findTripStatusApproved.setParameter("name", "Authorized").getSingleResult());
                logger.log(Level.FINE, "Assigning agent to trip " + trip.getTrip_id());

                // On the agent path the trip is authorized and assigned to the approving member's
                // own agent record, and automatic booking is skipped.
                tripService.assignTravelAgentToTrip(Collections.singletonList(trip.getTrip_id()), travelAgentService.findAgentByMemberId(approvingMember.getId()).getAgentID(), approvingMember.getId().toString());

            } else {
                // Non-agent requesters leave the trip unassigned; booking happens here only when
                // the company has an automatic booking preference.
                trip.setTripStatus((TripStatus) findTripStatusApproved.setParameter("name", "Authorized Unassigned").getSingleResult());
                if (requiresAutoBooking(trip.getCompany())) {
                    automaticServiceBooker.bookServices(new BookServicesRequest(processRequesterApprovalRequest.getApprovalRequest(), trip.getTrip_id(), approvingMember.getId()));
                }
            }

            // Runs on both paths, after the status change, to mark the trip as bound to its
            // requirements.
            tripService.setBindingToRequirements(new SetBindingToRequirementsRequest(trip.getTrip_id(), true));

        } catch (RequesterNotPermittedToApproveOwnTravelRequestsException e) {
            throw e;
        } catch (Exception e) {
            // The cause is attached only to the log record; the thrown RuntimeException carries
            // just the message. Under the default container-managed transaction, a
            // RuntimeException from a stateless bean rolls back the work done above, including the
            // persisted submission.
            logger.log(Level.SEVERE, "The was a problem when a requester tried to approver their own request for trip with id" + processRequesterApprovalRequest.getTripId(), e);
            throw new RuntimeException("The was a problem when a requester tried to approver their own request for trip with id" + processRequesterApprovalRequest.getTripId());
        }

        return new ProcessRequesterApprovalResponse();
    }

    /**
     * Returns true when the booking service returns any non-null preference for the company,
     * whatever its content, and false when it is null. An unknown company is rethrown unchecked
     * and so fails the whole approval.
     */
    private boolean requiresAutoBooking(Merchants company) {
        try {
            RetrieveCompanyAutomaticBookingPreferenceRequest request = new RetrieveCompanyAutomaticBookingPreferenceRequest(company);
            if (automaticServiceBooker.retrieveCompanyAutomaticBookingPreference(request).getCompanyAutomaticBookingPreference() == null) {
                return false;
            }
            return true;

        } catch (UnknownCompanyException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Copies the approver's name, staff code and employer URL into a snapshot. The name comes from
     * the first personal-details entry, so the person must have at least one, plus a current
     * employment with a company, or the approval fails in the caller's catch.
     */
    private TripApproverSnapshot createTripApproverSnapshot(Member approvingMember) {

        TripApproverSnapshot tripApproverSnapshot = new TripApproverSnapshot();

        tripApproverSnapshot.setMember(approvingMember);

        Person person = personServiceLocal.getPersonEntityByMemberId(approvingMember.getId());

        tripApproverSnapshot.setFirstName(person.getPersonalDetails().get(0).getFname());
        tripApproverSnapshot.setLastName(person.getPersonalDetails().get(0).getSname());
        tripApproverSnapshot.setStaffCode(person.getCurrentEmployment().getStaff_code());
        tripApproverSnapshot.setEmployerUri(person.getCurrentEmployment().getCompany().getUrl());

        return tripApproverSnapshot;
    }

    /**
     * Records the approval as already concluded: the submission is created with outcome APPROVED,
     * marked modifiable and persisted in the current persistence context.
     */
    private void createApprovalSubmission(TripRequirements tripRequirements) {
        ApprovalSubmission approvalSubmission = new ApprovalSubmission();

        approvalSubmission.setTripRequirements(tripRequirements);

        approvalSubmission.setModifyAble("Yes");

        // The time comes from ClockFactory's clock rather than the system clock, converted from
        // XMLGregorianCalendar to a Date.
        approvalSubmission.setRequestedDate(ClockFactory.getClock().getNow(XMLGregorianCalendar.class).toGregorianCalendar().getTime());


        approvalSubmission.setConclusion(Conclusion.APPROVED);

        // Read separately from the requested date, so the two timestamps can differ by the time
        // between the two calls.
        approvalSubmission.setConclusionDate(ClockFactory.getClock().getNow(XMLGregorianCalendar.class).toGregorianCalendar().getTime());

        entityManager.persist(approvalSubmission);

    }

    /**
     * Instance logger used for the fine-level trace, the refusal warning and the severe failure
     * log.
     */
    Logger logger = Logger.getLogger(RequesterApproval.class.getName());
}
