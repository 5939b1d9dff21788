/*
 * Handles the SOAP callbacks that report how an approval request for a trip ended: a concluded
 * result, a failure or a refusal. Each callback looks up the stored ApprovalSubmission by approval
 * id, follows its requirements URI through TripRequirementsMapping to the Trip, records the
 * conclusion on the submission and moves the trip's status only while the trip is still "Pending
 * Authorization". It then logs a travel event and has CommunicateApprovalResponseToRequester
 * notify the requester. A result callback also fires a CDI ApproverResponded event and may assign
 * a requester who is a travel agent. On approval it books services, binds requirements and sets
 * the SLA expiry; any other outcome cancels automatically booked services.
 */
package com.dortanex.approval.callback.service;

import com.dortanex.administration.roles.MemberDoesNotExistException;
import com.dortanex.administration.roles.RoleManager;
import com.dortanex.administration.roles.ViewRolesAssignedToMemberRequest;
import com.dortanex.approval.Conclusion;
import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.approval.events.ApproverResponded;
import com.dortanex.approval.events.ConclusionQualifier;
import com.dortanex.approval.responseToRequester.CommunicateApprovalResponseToRequester;
import com.dortanex.approval.responseToRequester.EvaluationProvidedSorting;
import com.dortanex.approval.utility.EvaluationEventsMapping;
import com.dortanex.automaticBooking.AutomaticServiceBooker;
import com.dortanex.automaticBooking.BookServicesRequest;
import com.dortanex.automaticBooking.BookServicesResponse;
import com.dortanex.automaticBooking.CancelAutomaticallyBookedServicesRequest;
import com.dortanex.automaticBooking.DetermineServiceBookingAfterApprovalPreferenceRequest;
import com.dortanex.automaticBooking.DetermineServiceBookingExecutionStatusRequest;
import com.dortanex.automaticBooking.UnknownApprovalException;
import com.dortanex.automaticBooking.UnknownCompanyException;
import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.callback.service.ApprovalRefusal;
import com.dortanex.client.approval.callback.service.ApprovalRequestPrecondition;
import com.dortanex.client.approval.callback.service.SubmitApprovalFailedRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalFailedResponse;
import com.dortanex.client.approval.callback.service.SubmitApprovalRefusedRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalRefusedResponse;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultResponse;
import com.dortanex.client.approval.callback.service.soap.ApprovalCallback;
import com.dortanex.client.approval.callback.service.soap.ApprovalResultAlreadySubmitted;
import com.dortanex.client.approval.callback.service.soap.UnknownApprovalRequest;
import com.dortanex.client.approval.evaluation.EvaluationEvent;
import com.dortanex.client.approval.evaluation.EvaluationProvided;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.sla.CompanyAgencySLAs;
import com.dortanex.sla.GetRequiredFulfillmentDateTimeRequest;
import com.dortanex.sla.InsufficientInformationException;
import com.dortanex.sla.NoApplicableSLAException;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transIT.tools.util.DomFactory;
import com.dortanex.transIT.tools.util.UnsupportedException;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

import dataTransferObject.trip.TripDTO;

import entity.Merchants;
import entity.Role;
import entity.TravelAgent;
import entity.Trip;
import entity.TripStatus;
import entity.tripRequirements.TripRequirementsMapping;

import java.lang.annotation.Annotation;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.enterprise.event.Event;
import javax.inject.Inject;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.SetBindingToRequirementsRequest;
import session.service.TripServiceLocal;
import session.service.UnknownTrip;
import session.service.merchant.MerchantsServiceLocal;

/**
 * Published as the ApprovalCallbackService endpoint on port SOAP and implemented as a stateless
 * session bean, so it keeps no per-caller state between calls; all shared state lives in the
 * database through the injected EntityManager and in the injected collaborators.
 */
@WebService(serviceName = "ApprovalCallbackService", portName = "SOAP", endpointInterface = "com.dortanex.client.approval.callback.service.soap.ApprovalCallback", targetNamespace = "http://www.dortanex.com/client/approval/callback/service/soap")
@Stateless
@Local(ApprovalCallback.class)
public class ApprovalCallbackImpl implements ApprovalCallback {

    /**
     * Applies a concluded approval result in a fixed order: convert the business request, find the
     * submission and its trip, reject non-pending trips, rebuild approvedBy, apply the approved or
     * declined branch, fire the CDI event, auto-assign an agent requester, merge both entities,
     * notify the requester and echo the approval id back.
     */
    @Override
    public SubmitApprovalResultResponse submitApprovalResult(
            @WebParam(name = "submitApprovalResultRequest", targetNamespace = "http://www.dortanex.com/client/approval/callback/service", partName = "submitApprovalResultRequest") SubmitApprovalResultRequest submitApprovalResultRequest)
            throws ApprovalResultAlreadySubmitted,
            UnknownApprovalRequest,
            RemoteException {
        logger.info("Notification of concluded approval: "
                + submitApprovalResultRequest.getResult().getApprovalId()
                + " (" + submitApprovalResultRequest.getResult().getConclusion() + ")");

        /* Attempt to convert business request from DOM to corporate travel request */

        CorporateTravelRequest corporateTravelRequest = null;
        try {
            // The business request arrives as a DOM node; it is converted to a
            // CorporateTravelRequest because the approved branch later reads the company URI from
            // it through retrieveCompany.
            corporateTravelRequest = DomFactory.convertDomToSupportedType(
                    submitApprovalResultRequest.getResult().getRequest().getBusinessRequest(), null, CorporateTravelRequest.class);
            // Writing the converted object back into the request means later users of
            // getRequest(), such as bookServices, receive the typed request rather than the DOM
            // node.
            submitApprovalResultRequest.getResult().getRequest().setBusinessRequest(corporateTravelRequest);
        } catch (UnsupportedException e) {
            logger.log(Level.SEVERE, "Unable to convert the business request of an approval (" + submitApprovalResultRequest.getResult().getApprovalId() + ") to a corporate travel request", e);
            // A failed conversion only aborts an approval, because only the approved branch reads
            // corporateTravelRequest; for any other conclusion it stays null and the callback goes
            // on without it.
            if (Evaluation.APPROVED.equals(submitApprovalResultRequest.getResult().getConclusion())) {
                throw new RuntimeException("Unable to convert the business request of an approval ("
                        + submitApprovalResultRequest.getResult().getApprovalId() + ") to a corporate travel request", e);
            }
        }



        ApprovalSubmission approvalSubmission = null;
        try {
            // Looks up the submission with the named query's positional parameter 1 set to the
            // approval id. getSingleResult throws NoResultException for no match, which is mapped
            // to the SOAP fault UnknownApprovalRequest; a non-unique result is not caught and
            // propagates.
            Query findApprovalSubmission = entityManager.createNamedQuery("ApprovalSubmission.findByApprovalRequestId");
            findApprovalSubmission.setParameter(1, submitApprovalResultRequest.getResult().getApprovalId());
            approvalSubmission = (ApprovalSubmission) findApprovalSubmission.getSingleResult();

            // A conclusion time supplied by the caller is stored here; when none is supplied, the
            // approved and declined branches below stamp the current clock time instead.
            if (submitApprovalResultRequest.getResult().getConclusionTime() != null) {
                approvalSubmission.setConclusionDate(submitApprovalResultRequest.getResult().getConclusionTime().toGregorianCalendar().getTime());
            }
        } catch (NoResultException e) {
            throw new UnknownApprovalRequest("Could not find the approval with id " + submitApprovalResultRequest.getResult().getApprovalId(), new com.dortanex.client.approval.callback.service.UnknownApprovalRequest());
        }

        /* Now get the application's Trip object */
        Query findTripRequirementsMapping = entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri");
        // Resolves the trip through the mapping keyed by the submission's requirements URI. Unlike
        // the submission lookup, this query's exceptions are not caught here and propagate to the
        // caller.
        findTripRequirementsMapping.setParameter(1, approvalSubmission.getTripRequirements().getUri());
        TripRequirementsMapping tripRequirementsMapping = (TripRequirementsMapping) (findTripRequirementsMapping.getSingleResult());

        Trip trip = entityManager.find(Trip.class, tripRequirementsMapping.getTripId());

        // Update trip appropriately
        if (!trip.getTripStatus().getName().equals("Pending Authorization")) {
            // Duplicate or late results are turned away here: only a trip still in "Pending
            // Authorization" is updated, so a second result for an already approved or declined
            // trip ends in ApprovalResultAlreadySubmitted.
            throw new ApprovalResultAlreadySubmitted("This trip is no longer Pending Authorisation - ignoring",
                    new com.dortanex.client.approval.callback.service.ApprovalResultAlreadySubmitted()); // TODO populate exception
        }

        // Regenerate approvedBy
        Collection<? extends EvaluationEvent> approvals = evaluationEventsMapping.filterByProvidedConclusion(submitApprovalResultRequest.getResult().getEvaluationHistory(), Evaluation.APPROVED);

        // approvedBy is cleared and rebuilt from the APPROVED evaluation events in the history, on
        // both the approved and the declined path, so it always mirrors the approvers listed in
        // the latest callback rather than adding to earlier entries.
        trip.getApprovedBy().clear();
        trip.getApprovedBy().addAll(
                evaluationEventsMapping.mapToApproverSnapshot(
                        evaluationEventsMapping.getEvaluatorInfo(approvals)));

        // Only an APPROVED conclusion takes this branch; every other conclusion value goes to the
        // declined branch below.
        if (submitApprovalResultRequest.getResult().getConclusion().equals(Evaluation.APPROVED)) {
            Query findTripStatusApproved = entityManager.createNamedQuery("TripStatus.getTripStatusByName");
            findTripStatusApproved.setParameter("name", "Authorized Unassigned");
            trip.setTripStatus(((TripStatus) (findTripStatusApproved.getSingleResult())));

            // The submission gets its conclusion, a date if the caller gave none, and a message
            // joined from the evaluators' messages to the requester.
            approvalSubmission.setConclusion(Conclusion.APPROVED);
            if (submitApprovalResultRequest.getResult().getConclusionTime() == null) {
                approvalSubmission.setConclusionDate(ClockFactory.getClock().getNow(Date.class));
            }
            approvalSubmission.setConclusionMessage(determineConclusionMessage(submitApprovalResultRequest.getResult().getEvaluationHistory()));

            // The DTO carries only the trip id, as a string, which is all the event logger needs
            // to attach the entry to the trip.
            TripDTO tripDTO = new TripDTO();
            tripDTO.setTripId("" + trip.getTrip_id());

            eventLogger.logEvent("EVENT", "APPROVED",
                    "Trip APPROVED by " + evaluationEventsMapping.renderEvaluatorNames(approvals) +
                    " (approval request " + submitApprovalResultRequest.getResult().getApprovalId() + ")",
                    tripDTO, null, null, null);

            // Services are booked only when the company's preference asks for booking after
            // approval and no bookings have yet been executed for this approval request id. The &&
            // short-circuits, so the execution status is queried only when the preference is true.
            // corporateTravelRequest is non-null here because a failed conversion already threw
            // for APPROVED.
            if (mustServicesBeBookedAfterApproval(retrieveCompany(corporateTravelRequest))
                    && !haveServiceBookingsBeenExecuted(approvalSubmission.getApprovalRequestId()))
            {
                // The booking response is logged against the trip id, parsed back to a long from
                // the DTO's string form.
                BookServicesResponse response = bookServices(submitApprovalResultRequest.getResult().getRequest(), trip.getTrip_id());
                eventLogger.logBookings(response.getBookingResponse(), Long.parseLong(tripDTO.getTripId()), null);
            }

            // Now bind to the requirements
            try {
                // Binds the trip to its requirements with the flag set to true; UnknownTrip cannot
                // be expected here because the trip was just loaded, so it is rethrown as a
                // RuntimeException.
                tripService.setBindingToRequirements(new SetBindingToRequirementsRequest(trip.getTrip_id(), true));
            } catch (UnknownTrip e) {
                throw new RuntimeException("TripServiceLocal indicated that trip " + trip.getTrip_id()
                        + " does not exist, but it does: " + trip);
            }


            // Determine when the SLA expires
            try {

                // The SLA service computes the required fulfilment time from the trip; when no SLA
                // applies or information is missing, the exception is only logged and slaExpiry
                // keeps its previous value.
                trip.setSlaExpiry(companyAgencySLAs.getRequiredFulfillmentDateTime(
                        new GetRequiredFulfillmentDateTimeRequest(trip)).getRequiredFulfillmentDateTime());
            } catch (NoApplicableSLAException e) {
                logger.log(Level.FINE, "SLA doesn't exist for company: " + trip.getCompany().getCompany_name());
            } catch (InsufficientInformationException e) {
                logger.log(Level.WARNING, "Not enough information specified to determine the SLA for company: "
                        + trip.getCompany().getCompany_name());
            }

        } else {
            // Rejected - map declined state
            Query findTripStatusDeclined = entityManager.createNamedQuery("TripStatus.getTripStatusByName");
            // A non-approved result moves the trip to "Authorization Declined" and marks the
            // submission DECLINED, with the same date and message rules as the approved branch.
            findTripStatusDeclined.setParameter("name", "Authorization Declined");
            trip.setTripStatus(((TripStatus) (findTripStatusDeclined.getSingleResult())));

            approvalSubmission.setConclusion(Conclusion.DECLINED);
            if (submitApprovalResultRequest.getResult().getConclusionTime() == null) {
                approvalSubmission.setConclusionDate(ClockFactory.getClock().getNow(Date.class));
            }
            approvalSubmission.setConclusionMessage(determineConclusionMessage(submitApprovalResultRequest.getResult().getEvaluationHistory()));

            TripDTO tripDTO = new TripDTO();
            tripDTO.setTripId("" + trip.getTrip_id());

            // The rejecting evaluators are collected only to name them in the DECLINED log entry.
            Collection<? extends EvaluationEvent> rejections = evaluationEventsMapping.filterByProvidedConclusion(
                    submitApprovalResultRequest.getResult().getEvaluationHistory(),
                    Evaluation.REJECTED);
            eventLogger.logEvent("EVENT", "DECLINED",
                    "Trip DECLINED by " + evaluationEventsMapping.renderEvaluatorNames(rejections) +
                            " (approval request " + submitApprovalResultRequest.getResult().getApprovalId() + ")",
                    tripDTO, null, null, null);

            try {
            // Any services booked automatically for this approval request are cancelled; an
            // UnknownApprovalException means the booker has no record of an approval this class
            // just loaded, so it is raised as a RuntimeException.
            automaticServiceBooker.cancelAutomaticallyBookedServices(new CancelAutomaticallyBookedServicesRequest(
                    approvalSubmission.getApprovalRequestId()));
            } catch (UnknownApprovalException  e)
            {
                throw new RuntimeException("A serious error occurred attempt to auto cancel bookings for an approval tha doesnt exists approval rwquest id is "+approvalSubmission.getApprovalRequestId());
            }

            
        }


        /* Determine the conclusion (if provided) from the request */
        Evaluation conclusion = submitApprovalResultRequest != null
                && submitApprovalResultRequest.getResult() != null
                ? submitApprovalResultRequest.getResult().getConclusion() : null;

        /* Fire ApproverResponded CDI event for any listeners */
        ApproverResponded event = new ApproverResponded(submitApprovalResultRequest, retrieveMessageToRequester(submitApprovalResultRequest));

        // The event payload carries the whole request plus the message chosen by
        // retrieveMessageToRequester. When a conclusion is known, the event is fired through a
        // ConclusionQualifier literal whose value() returns it, so observers qualified with that
        // conclusion are matched; conclusion is captured by the anonymous class, which the
        // language allows because it is assigned once.
        if (conclusion != null) {
            logger.fine("Firing ApproverResponded event with @Conclusion " + conclusion);
            approverRespondedEvent.select(new Annotation[]{new ConclusionQualifier() {
                @Override
                public Evaluation value() {
                    return conclusion;
                }
            }}).fire(event);
        } else {
            logger.fine("Firing ApproverResponded event with no @Conclusion");
            approverRespondedEvent.fire(event);
        }

        // get the requester from trip.
        if (trip.getRequester() != null) {
            // A NoResultException from the TravelAgent lookup is caught by the outer catch, which
            // leaves the trip without an assigned agent.
            try
            {
                // The requester's member id is taken from the first personal-details entry of the
                // requester.
                Long memberId = trip.getRequester()
                        .getPersonalDetails()
                        .get(0)
                        .getMember()
                        .getMember_id();



                // Looks up a TravelAgent record for the requester's member id with positional
                // parameter 1.
                Query findAgentQuery = entityManager.createNamedQuery("TravelAgent.findByMemberId");
                findAgentQuery.setParameter(1, memberId);
                TravelAgent travelAgent = (TravelAgent) findAgentQuery.getSingleResult();

                 try {
                 // Auto-assignment needs both a TravelAgent record and the exact role name "travel
                 // agent" among the member's roles; when both hold, the trip gets the agent's
                 // agency and the agent, and the assignment is logged.
                 if (containsRole("travel agent",roleManager.viewRolesAssignedToMember(new ViewRolesAssignedToMemberRequest(memberId)).getRoles())) {
                    trip.setTravelAgency(travelAgent.getTravelAgency());
                    trip.setTravelAgent(travelAgent);
                    // Log.
                    eventLogger.logEvent("ASSIGN AGENT TO TRIP",
                            "Requester is also an agent, automatically assigned to book trip",
                            trip.getTrip_id(), null);
                } else {
                    // A TravelAgent record without the matching role leaves the trip unassigned
                    // and only writes a warning.
                    logger.warning("Requester (member " + memberId + ") has a TravelAgent object, but " +
                            "does not have role 'travel agent' (inconsistent)");
                }
                 } 
                 catch (MemberDoesNotExistException e) {
                      // The member was found a moment earlier, so MemberDoesNotExistException here
                      // is logged as severe and the trip stays unassigned, but the callback
                      // continues.
                      logger.log(Level.SEVERE, "Member doesn't exist (but existed a moment ago): " + memberId, e);
                 }
                 
            } catch (NoResultException e) {
                // requester has no TravelAgent record.
            }
        }

        // Let's not retain the approvalRequestXml that we sent.
        approvalSubmission.setApprovalRequestXml(null);
        // The stored request XML is nulled before the merge so the submission no longer keeps the
        // request it sent; both entities are merged before the requester is notified.
        entityManager.merge(approvalSubmission);

        
        entityManager.merge(trip);
        
        
        // The requester is notified only after every trip and submission change above has been
        // applied and merged.
        communicateApprovalResponseToRequester.createCommunicationResponseToRequester(submitApprovalResultRequest);

        // The response only echoes the approval id from the request.
        SubmitApprovalResultResponse submitApprovalResultResponse = new SubmitApprovalResultResponse();
        submitApprovalResultResponse.setApprovalId(submitApprovalResultRequest.getResult().getApprovalId());
        return submitApprovalResultResponse;
    }

    /**
     * Returns true as soon as a role's name equals roleName exactly, case included, and stops
     * looking; a null or empty roleName returns false without reading the set. For example,
     * "travel agent" against roles named "admin" and "travel agent" matches on the second and
     * returns true.
     */
    private boolean containsRole(String roleName, Set<Role> setOfRoles) {
       boolean isContain = false;
       
       if (!(roleName == null || roleName.isEmpty()))
       {
           for (Role r : setOfRoles)
           {
               if (roleName.equals(r.getName()))
               {
                   isContain = true;
                   break;
               }
           }
       }
       return isContain;
    }

    /**
     * Records that an approval request failed. Unlike the result callback, it guards on the
     * submission's conclusion rather than the trip status, and an unknown approval id is answered
     * with a normal response instead of a fault.
     */
    @Override
    public SubmitApprovalFailedResponse submitApprovalFailure(
            @WebParam(name = "submitApprovalFailedRequest", targetNamespace = "http://www.dortanex.com/client/approval/callback/service", partName = "submitApprovalFailedRequest") SubmitApprovalFailedRequest submitApprovalFailedRequest)
            throws ApprovalResultAlreadySubmitted,
            UnknownApprovalRequest,
            RemoteException {
        logger.log(Level.INFO, "Approval Failed for approval with ID " + submitApprovalFailedRequest.getApprovalId());

        ApprovalSubmission approvalSubmission = null;
        try {
            Query findApprovalSubmission = entityManager.createNamedQuery("ApprovalSubmission.findByApprovalRequestId");
            findApprovalSubmission.setParameter(1, submitApprovalFailedRequest.getApprovalId());
            // A NoResultException from this lookup falls through to the catch near the end, which
            // logs it and still returns a response carrying the approval id.
            approvalSubmission = (ApprovalSubmission) findApprovalSubmission.getSingleResult();

            // A submission that already has any conclusion, whether from an earlier callback or
            // set by other means, is left untouched and the caller gets
            // ApprovalResultAlreadySubmitted carrying the approval id.
            if (approvalSubmission.getConclusion() != null) {
                logger.severe("Received callback that an approval request ("
                        + submitApprovalFailedRequest.getApprovalId() + ") failed, but this approval request has already been concluded. Ignoring.");
                com.dortanex.client.approval.callback.service.ApprovalResultAlreadySubmitted info = new com.dortanex.client.approval.callback.service.ApprovalResultAlreadySubmitted();
                info.setApprovalId(approvalSubmission.getApprovalRequestId());
                throw new ApprovalResultAlreadySubmitted("Trip approval status already set (via previous callback or manual override)",
                        info);
            }

            // The failure is timestamped with the current clock, since this request carries no
            // conclusion time, and the caller's failure reason becomes the conclusion message.
            approvalSubmission.setConclusion(Conclusion.FAILED);
            approvalSubmission.setConclusionDate(ClockFactory.getClock().getNow(Date.class));
            approvalSubmission.setConclusionMessage(submitApprovalFailedRequest.getFailureReason());

            // Remove the approval request xml
            approvalSubmission.setApprovalRequestXml(null);

            // The submission is merged before the trip is looked up, so its FAILED conclusion is
            // applied before any of the trip lookups below run.
            entityManager.merge(approvalSubmission);

            TripRequirementsMapping tripRequirementsMapping = null;

            // Any failure to find the requirements mapping is wrapped in a RuntimeException naming
            // the requirements URI.
            try {
                Query findTripRequirementsMapping = entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri");
                findTripRequirementsMapping.setParameter(1, approvalSubmission.getTripRequirements().getUri());
                tripRequirementsMapping = (TripRequirementsMapping) (findTripRequirementsMapping.getSingleResult());

            } catch (Exception e) {
                throw new RuntimeException("Could not find the trip requirements with uri: "
                        + approvalSubmission.getTripRequirements().getUri(), e);
            }

            Trip trip = null;

            if (tripRequirementsMapping != null) {

                try {
                    // EntityManager.find returns null when no trip has the mapped id, in which
                    // case the trip update and its log entry are skipped.
                    trip = entityManager.find(Trip.class, tripRequirementsMapping.getTripId());
                } catch (Exception e) {
                    throw new RuntimeException("Could not find the trip with id: " + tripRequirementsMapping.getTripId(), e);
                }


                if (trip != null) {
                    // Only a pending trip is moved to the "error" status; a trip in any other
                    // status keeps it, and the log entry names that current status instead.
                    if (trip.getTripStatus().getName().equals("Pending Authorization")) {
                        Query findTripStatusError = entityManager.createNamedQuery("TripStatus.getTripStatusByName");
                        findTripStatusError.setParameter("name", "error");
                        TripStatus tripStatus = (TripStatus) (findTripStatusError.getSingleResult());
                        trip.setTripStatus(tripStatus);
                        entityManager.merge(trip);

                        eventLogger.logEvent("EVENT", "APPROVAL FAILED", "The approval request with id" +
                                submitApprovalFailedRequest.getApprovalId() + " FAILED due to : " + submitApprovalFailedRequest.getFailureReason(),
                                new TripDTO(trip.getTrip_id() + ""), null, null, null);
                    } else {
                        eventLogger.logEvent("EVENT", "APPROVAL FAILED", "The approval request with id" +
                                submitApprovalFailedRequest.getApprovalId() + " FAILED due to : " + submitApprovalFailedRequest.getFailureReason() + ". The status of the trip was not changed as the trip is " + trip.getTripStatus().getName(),
                                new TripDTO(trip.getTrip_id() + ""), null, null, null);

                    }
                }
            }
            // The requester is notified before the automatic bookings are cancelled.
            communicateApprovalResponseToRequester.createCommunicationResponseToRequester(submitApprovalFailedRequest);

            SubmitApprovalFailedResponse submitApprovalFailedResponse = new SubmitApprovalFailedResponse();
            submitApprovalFailedResponse.setApprovalId(submitApprovalFailedRequest.getApprovalId());


            try {
                // Automatically booked services are cancelled for this approval request whether or
                // not the trip status was changed above.
                automaticServiceBooker.cancelAutomaticallyBookedServices(new CancelAutomaticallyBookedServicesRequest(
                        approvalSubmission.getApprovalRequestId()));
            } catch (UnknownApprovalException  e)
            {
                throw new RuntimeException("A serious error occurred attempt to auto cancel bookings for an approval tha doesnt exists approval rwquest id is "+approvalSubmission.getApprovalRequestId());
            }
            
            return submitApprovalFailedResponse;
        } catch (NoResultException e) {
            logger.severe("Received callback that an approval request ("
                    + submitApprovalFailedRequest.getApprovalId() + ") failed, but this approval request could not be found internally. Ignoring.");
            SubmitApprovalFailedResponse submitApprovalFailedResponse = new SubmitApprovalFailedResponse();
            submitApprovalFailedResponse.setApprovalId(submitApprovalFailedRequest.getApprovalId());
            return submitApprovalFailedResponse;
        } catch (ApprovalResultAlreadySubmitted e) {
            // Rethrown unchanged so that the catch-all below does not wrap this SOAP fault in a
            // RuntimeException.
            throw e;
        } catch (Exception e) {
            // Every other exception, including the RuntimeExceptions raised above, is wrapped in a
            // RuntimeException with the approval id.
            throw new RuntimeException("Could not find the approval with id " + submitApprovalFailedRequest.getApprovalId(), e);
        }
    }

    private boolean isTripStatusLocked(TripStatus tripStatus) {

        if (tripStatus == null) {
            return true;
        } else if ("booked".equals(tripStatus.getName())) {
            return true;
        } else if ("Authorized Unassigned".equals(tripStatus.getName())) {
            return true;
        } else if ("Authorized".equals(tripStatus.getName())) {
            return true;

        }



        return false;
    }

    /**
     * Records that an approval request was refused. Any failure to load the submission, including
     * no match, becomes a RuntimeException rather than UnknownApprovalRequest, and a submission
     * that already has a conclusion is answered with ApprovalResultAlreadySubmitted.
     */
    @Override
    public SubmitApprovalRefusedResponse submitApprovalRefusal(
            @WebParam(name = "submitApprovalRefusedRequest", targetNamespace = "http://www.dortanex.com/client/approval/callback/service", partName = "submitApprovalRefusedRequest") SubmitApprovalRefusedRequest submitApprovalRefusedRequest)
            throws ApprovalResultAlreadySubmitted,
            UnknownApprovalRequest,
            RemoteException {

        ApprovalSubmission approvalSubmission = null;
        try {
            Query findApprovalSubmission = entityManager.createNamedQuery("ApprovalSubmission.findByApprovalRequestId");
            findApprovalSubmission.setParameter(1, submitApprovalRefusedRequest.getApprovalId());
            approvalSubmission = (ApprovalSubmission) findApprovalSubmission.getSingleResult();

        } catch (Exception e) {
            throw new RuntimeException("Could not find the approval with id " + submitApprovalRefusedRequest.getApprovalId(), e);
        }


        // Only a submission with no conclusion yet is changed; otherwise the else branch at the
        // end raises the fault.
        if (approvalSubmission.getConclusion() == null) {
            approvalSubmission.setConclusion(Conclusion.REFUSED);
            approvalSubmission.setConclusionDate(ClockFactory.getClock().getNow(Date.class));
            String approvalRefused = null;
            // Joins the refusal descriptions with ", ": descriptions "A" and "B" give "A, B", a
            // single one is kept as is, and an empty refusal list leaves the conclusion message
            // null.
            for (ApprovalRefusal refusal : submitApprovalRefusedRequest.getRefusal()) {
                approvalRefused = approvalRefused == null
                        ? refusal.getDescription()
                        : approvalRefused + ", " + refusal.getDescription();
            }
            approvalSubmission.setConclusionMessage(approvalRefused);
            // Remove the approval request xml
            approvalSubmission.setApprovalRequestXml(null);
            // The submission is merged with its REFUSED conclusion and without its request XML
            // before the trip is looked up.
            entityManager.merge(approvalSubmission);

            TripRequirementsMapping tripRequirementsMapping = null;

            try {
                Query findTripRequirementsMapping = entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri");
                findTripRequirementsMapping.setParameter(1, approvalSubmission.getTripRequirements().getUri());
                tripRequirementsMapping = (TripRequirementsMapping) (findTripRequirementsMapping.getSingleResult());

            } catch (Exception e) {
                throw new RuntimeException("Could not find the trip requirements with uri: "
                        + approvalSubmission.getTripRequirements().getUri(), e);
            }

            Trip trip = null;

            if (tripRequirementsMapping != null) {

                try {
                    trip = entityManager.find(Trip.class, tripRequirementsMapping.getTripId());
                } catch (Exception e) {
                    throw new RuntimeException("Could not find the trip with id: " + tripRequirementsMapping.getTripId(), e);
                }

                if (trip != null) {
                    // The flag turns true when any refusal carries the precondition
                    // REQUEST_NOT_WITHDRAWN, and it selects the "Cancelled" status over "error"
                    // below.
                    boolean withdrawn = false;
                    for (ApprovalRefusal approvalRefusal : submitApprovalRefusedRequest.getRefusal()) {
                        if (approvalRefusal.getPrecondition().equals(ApprovalRequestPrecondition.REQUEST_NOT_WITHDRAWN)) {
                            withdrawn = true;
                        }
                    }
                    // Unlike the conclusion message, these descriptions are appended with no
                    // separator: "A" and "B" give "...REFUSED due to : AB".
                    String refusalReasons = "The approval request with id" + submitApprovalRefusedRequest.getApprovalId() + " REFUSED due to : ";
                    for (ApprovalRefusal approvalRefusal : submitApprovalRefusedRequest.getRefusal()) {
                        refusalReasons = refusalReasons + approvalRefusal.getDescription();
                    }

                    // As with failures, only a trip still in "Pending Authorization" changes
                    // status; any other trip keeps its status and the log entry says so.
                    if (trip.getTripStatus().getName().equals("Pending Authorization")) {
                        if (withdrawn) {
                            Query findTripStatusCancelled = entityManager.createNamedQuery("TripStatus.getTripStatusByName");
                            findTripStatusCancelled.setParameter("name", "Cancelled");
                            // The "Cancelled" status is read with getResultList and the first
                            // match is used.
                            List<TripStatus> tripStatus = findTripStatusCancelled.getResultList();
                            trip.setTripStatus(tripStatus.get(0));
                            entityManager.merge(trip);
                        } else {
                            Query findTripStatusError = entityManager.createNamedQuery("TripStatus.getTripStatusByName");
                            findTripStatusError.setParameter("name", "error");
                            TripStatus tripStatus = (TripStatus) (findTripStatusError.getSingleResult());
                            trip.setTripStatus(tripStatus);
                            entityManager.merge(trip);
                        }

                        eventLogger.logEvent("EVENT", "APPROVAL REFUSED", refusalReasons,
                                new TripDTO("" + trip.getTrip_id()), null, null, null);
                    } else {
                        eventLogger.logEvent("EVENT", "APPROVAL REFUSED", refusalReasons
                                + ".  However the status could not be changed due to the fact that it is approved and locked.",
                                new TripDTO("" + trip.getTrip_id()), null, null, null);

                    }
                }
            }
            // The requester is notified and automatic bookings are cancelled after the trip
            // handling, whether or not the trip status changed.
            communicateApprovalResponseToRequester.createCommunicationResponseToRequester(submitApprovalRefusedRequest);


            try {
                automaticServiceBooker.cancelAutomaticallyBookedServices(new CancelAutomaticallyBookedServicesRequest(
                        approvalSubmission.getApprovalRequestId()));
            } catch (UnknownApprovalException  e)
            {
                throw new RuntimeException("A serious error occurred attempt to auto cancel bookings for an approval tha doesnt exists approval rwquest id is "+approvalSubmission.getApprovalRequestId());
            }
            
            
            
            SubmitApprovalRefusedResponse submitApprovalRefusedResponse = new SubmitApprovalRefusedResponse();
            submitApprovalRefusedResponse.setApprovalId(submitApprovalRefusedRequest.getApprovalId());

            return submitApprovalRefusedResponse;
        } else {
            // An already concluded submission is neither changed nor linked to its trip here; the
            // warning is logged and the caller gets the fault with the stored approval request id.
            logger.warning("Received notification that approval for " + submitApprovalRefusedRequest.getApprovalId() +
                    " was refused, but this submission has already been concluded (e.g. via override). Not changing trip status.");

            com.dortanex.client.approval.callback.service.ApprovalResultAlreadySubmitted info = new com.dortanex.client.approval.callback.service.ApprovalResultAlreadySubmitted();
            info.setApprovalId(approvalSubmission.getApprovalRequestId());
            throw new ApprovalResultAlreadySubmitted("Trip approval status already set (via previous callback or manual override)",
                    info);
        }
    }

    /**
     * Chooses the message for the ApproverResponded event: the EvaluationProvided events in the
     * history are sorted with EvaluationProvidedSorting and the first one's message to the
     * requester is returned, even if null. With no result or no EvaluationProvided events, it
     * returns "No message".
     */
    protected String retrieveMessageToRequester(SubmitApprovalResultRequest submitApprovalResultRequest) {
        String messageToRequester = "No message";
        List<EvaluationProvided> evaluationProvidedList = new ArrayList<EvaluationProvided>();
        if (submitApprovalResultRequest.getResult() != null && !submitApprovalResultRequest.getResult().getEvaluationHistory().isEmpty()) {
            for (EvaluationEvent evaluationEvent : submitApprovalResultRequest.getResult().getEvaluationHistory()) {
                if (evaluationEvent instanceof EvaluationProvided) {
                    EvaluationProvided provided = (EvaluationProvided) evaluationEvent;
                    evaluationProvidedList.add(provided);
                }

            }
        }
        if (!evaluationProvidedList.isEmpty()) {
            Collections.sort(evaluationProvidedList, new EvaluationProvidedSorting());
            int counter = 0;

            for (EvaluationProvided evaluationProvided : evaluationProvidedList) {

                // Only the first element after sorting supplies the message; the counter just
                // marks that first pass.
                if (counter == 0) {
                    messageToRequester = evaluationProvided.getMessageToRequestor();
                }
                counter++;
            }

        }
        return messageToRequester;
    }

    /**
     * Builds a submission's conclusion message from every non-null messageToRequestor on
     * EvaluationProvided events, in history order. The list's toString gives "[a, b]" and the
     * brackets are removed, giving "a, b"; brackets inside the messages themselves are removed as
     * well. With no such messages it returns null.
     */
    private String determineConclusionMessage(List<EvaluationEvent> evaluationHistory) {
        final Collection<String> conclusionMessages = new ArrayList<String>();
        for (EvaluationEvent event : evaluationHistory) {
            if (event instanceof EvaluationProvided) {
                final EvaluationProvided evaluationProvided = (EvaluationProvided) event;
                if (evaluationProvided.getMessageToRequestor() != null) {
                    conclusionMessages.add(evaluationProvided.getMessageToRequestor());
                }
            }
        }
        if (!conclusionMessages.isEmpty()) {
            return conclusionMessages.toString().replaceAll("[\\[\\]]", "");
        }

        return null;
    }

    /**
     * Finds the merchant for the company URI of the first order in the request; an empty order
     * list or a URI that matches no merchant ends in a RuntimeException.
     */
    private Merchants retrieveCompany(CorporateTravelRequest corporateTravelRequest) {
        // Get company id of trip (assumes trip is within one company).

        if (corporateTravelRequest.getOrder().size() == 0) {
            throw new RuntimeException("Unable locate a company identifier.");
        }

        final String companyUri = corporateTravelRequest.getOrder().get(0).getCompany();
        try {
            return (Merchants) entityManager.createNamedQuery("Merchants.findByURI")
                    .setParameter(1, companyUri)
                    .getSingleResult();
        } catch (NoResultException e) {
            throw new RuntimeException("Unable able to locate company with URI: " + companyUri);
        }
    }

    /**
     * Asks the automatic booker whether this company wants services booked after approval;
     * UnknownCompanyException is wrapped in a RuntimeException. The returned Boolean is unboxed
     * where it is used in a condition.
     */
    private Boolean mustServicesBeBookedAfterApproval(Merchants company) {
        DetermineServiceBookingAfterApprovalPreferenceRequest determineServiceBookingAfterApprovalPreferenceRequest =
                new DetermineServiceBookingAfterApprovalPreferenceRequest();
        determineServiceBookingAfterApprovalPreferenceRequest.setMerchant(company);

        try {
            return automaticServiceBooker.determineServiceBookingAfterApprovalPreference(
                    determineServiceBookingAfterApprovalPreferenceRequest).getBookAfterApproval();
        } catch (UnknownCompanyException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Asks the automatic booker whether bookings for this approval request id have already been
     * executed, which keeps an approval from booking the same services twice.
     */
    private Boolean haveServiceBookingsBeenExecuted(String approvalRequestId) {
        DetermineServiceBookingExecutionStatusRequest determineServiceBookingExecutionStatusRequest =
                new DetermineServiceBookingExecutionStatusRequest();
        determineServiceBookingExecutionStatusRequest.setApprovalRequestId(approvalRequestId);
        return automaticServiceBooker.determineServiceBookingExecutionStatus(
                determineServiceBookingExecutionStatusRequest).getServiceBookingsExecuted();
    }

    /**
     * Passes the whole approval request, with its business request already converted, and the trip
     * id to the automatic booker and returns its response for logging.
     */
    private BookServicesResponse bookServices(ApprovalRequest approvalRequest, Long tripId) {
        BookServicesRequest bookServicesRequest = new BookServicesRequest();
        bookServicesRequest.setApprovalRequest(approvalRequest);
        bookServicesRequest.setTripId(tripId);
        return automaticServiceBooker.bookServices(bookServicesRequest);
    }

    /**
     * The logger
     */
    private static final Logger logger = Logger.getLogger(ApprovalCallbackImpl.class.getName());
    /**
     * The injected entity manager
     */
    @PersistenceContext
    EntityManager entityManager;
    /**
     * Sends the outcome of each of the three callbacks to the requester.
     */
    @EJB
    CommunicateApprovalResponseToRequester communicateApprovalResponseToRequester;
    /**
     * The approver-responded event, with @Conclusion qualifier
     */
    @Inject
    Event<ApproverResponded> approverRespondedEvent;
    /**
     * Records trip events such as approvals, declines, failures, refusals, agent assignments and
     * booking results.
     */
    @Inject
    TravelEventLogger eventLogger;
    /**
     * Shared by all three callbacks: queried for booking preference and execution status on
     * approval, and used to book or cancel automatically booked services.
     */
    @Inject
    AutomaticServiceBooker automaticServiceBooker;
    /**
     * Used only on approval, to bind the trip to its requirements.
     */
    @Inject
    private TripServiceLocal tripService;
    /**
     * Filters evaluation events by conclusion and turns them into approver snapshots and evaluator
     * names.
     */
    @Inject
    EvaluationEventsMapping evaluationEventsMapping;
    @Inject
    MerchantsServiceLocal merchantsServiceLocal;
    /**
     * Supplies the required fulfilment time stored as the trip's SLA expiry after approval.
     */
    @Inject
    CompanyAgencySLAs companyAgencySLAs;
    /**
     * Provides the member's roles, checked for "travel agent" before the requester is assigned to
     * the trip.
     */
    @Inject
    RoleManager roleManager;
}
