/*
 * Overrides a trip's approval outcome by checking the trip can be overridden, then reporting the
 * new conclusion back through the approval callback, withdrawing the trip's active approval
 * submissions, and writing an event-log entry. overrideApprovalStatus runs these steps in a fixed
 * order, and each step reads the same request object. The precondition check may fill in the
 * request's tripId from its trip requirements URI, and every later step depends on that id. Only
 * the callback failure aborts the override; a failed withdrawal is logged and ignored.
 */
package com.dortanex.approval.override.impl;

import com.dortanex.approval.ApprovalSubmissions;
import com.dortanex.approval.FindLatestApprovalSubmissionRequest;
import com.dortanex.approval.FindLatestApprovalSubmissionResponse;
import com.dortanex.approval.NoApprovalSubmissionForTripException;
import com.dortanex.approval.WithdrawAllActiveApprovalSubmissionsRequest;
import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.approval.override.ApprovalOverrides;
import com.dortanex.approval.override.OverrideApprovalStatusRequest;
import com.dortanex.approval.override.OverrideApprovalStatusResponse;
import com.dortanex.approval.override.TripNotinOverrideableStatusException;
import com.dortanex.approval.override.UnknownTripException;
import com.dortanex.approval.utility.transit.TransITApprovalDetailsMapper;
import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.client.approval.ApprovalResult;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;
import com.dortanex.client.approval.callback.service.soap.ApprovalCallback;
import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.client.approval.evaluation.EvaluationProvided;
import com.dortanex.client.approval.evaluation.EvaluatorInfo;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.requisition.UnknownTripRequirementsException;
import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.ObjectFactory;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;

import entity.Person;
import entity.Trip;

import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.transform.dom.DOMResult;

import session.service.PersonDoesNotExistException;
import session.service.PersonServiceLocal;
import session.service.TripServiceLocal;
import session.service.UnknownTrip;

import utility.person.URIManager;

@Stateless
public class ApprovalOverridesImpl implements ApprovalOverrides {

    @Inject
    PersonServiceLocal personServiceLocal;

    @Inject
    TripServiceLocal tripServiceLocal;

    @Inject
    ApprovalSubmissions approvalSubmissions;

    @Inject
    private ApprovalCallback approvalCallback;

    @Inject
    private TravelEventLogger eventLogger;

    /**
     * Used only to turn a trip requirements URI into a trip id when the request carries no tripId.
     */
    @Inject
    private TripRequirements tripRequirements;

    @Override
    public OverrideApprovalStatusResponse overrideApprovalStatus(OverrideApprovalStatusRequest overrideApprovalRequest) throws UnknownTripException, TripNotinOverrideableStatusException {

        // tripId may still be null here when the caller supplied only a trip requirements URI,
        // because it is resolved in the next step.
        logger.log(Level.WARNING, "Overriding approval for the trip with id " + overrideApprovalRequest.getTripId());

        //Make sure the trip exists and is in a status that can be overridden
        checkPreconditionsForOverrideService(overrideApprovalRequest);

        //Find the latest approval submission for this trip

        FindLatestApprovalSubmissionResponse findLatestApprovalSubmissionResponse = null;
        try {
            // checkPreconditionsForOverrideService has already written a resolved tripId into the
            // request, so this lookup works for URI-only requests too.
            findLatestApprovalSubmissionResponse = approvalSubmissions.findLatestApprovalSubmission(new FindLatestApprovalSubmissionRequest(overrideApprovalRequest.getTripId()));
        } catch (NoApprovalSubmissionForTripException e) {
            // A trip that has never been submitted has nothing to override, so a missing
            // submission is reported as a status problem rather than an unknown trip.
            throw new TripNotinOverrideableStatusException("The trip with ID " + overrideApprovalRequest.getTripId() + " has not been " +
                    "submitted for approval so can not be overriden", overrideApprovalRequest.getTripId());
        }
        ApprovalSubmission approvalSubmission = findLatestApprovalSubmissionResponse.getLatestApprovalSubmission();


        //Submit the override result to the approval callback
        try {
            // Any failure, whether building the result or calling the callback, stops the override
            // here; no submissions are withdrawn and no event is logged.
            approvalCallback.submitApprovalResult(createSubmitApprovalResultRequest(overrideApprovalRequest, approvalSubmission));
        } catch (Exception e) {
            logger.log(Level.SEVERE, "There was a problem overriding the approval for trip with id " + overrideApprovalRequest.getTripId(), e);
            throw new RuntimeException("There was a problem overriding the approval for trip with id " + overrideApprovalRequest.getTripId(), e);
        }

        //Now clean up the ApprovalSubmission repository by withdrawing all active approval submissions
        try {
            // The callback has already accepted the result, so a failed withdrawal is only logged
            // and the override still completes.
            WithdrawAllActiveApprovalSubmissionsRequest withdrawAllActiveApprovalSubmissionsRequest = new WithdrawAllActiveApprovalSubmissionsRequest();
            withdrawAllActiveApprovalSubmissionsRequest.setTripId(overrideApprovalRequest.getTripId());
            // The withdrawing person is the overriding approver, identified by the person id taken
            // from the approver's URI.
            withdrawAllActiveApprovalSubmissionsRequest.setPersonId(URIManager.getPersonIdFromPersonURI(overrideApprovalRequest.getOverridingApprover().getUri()));
            withdrawAllActiveApprovalSubmissionsRequest.setWithdrawalOverrideReason(overrideApprovalRequest.getReasonForOverride());
            approvalSubmissions.withdrawAllActiveApprovalSubmissions(withdrawAllActiveApprovalSubmissionsRequest);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Failed to withdraw active approval submissions (Ignoring), for trip with id: "
                    + overrideApprovalRequest.getTripId(), e);
        }


        //Now log to the TL event log
        logOverrideToTLEventLog(overrideApprovalRequest);

        // The response carries no data; success is signalled by returning without an exception.
        return new OverrideApprovalStatusResponse();
    }

    /**
     * Builds the callback payload from two sources: the conclusion and approver from the override
     * request, and the approval request id and trip requirements from the latest submission. The
     * JAXB failure case gets its own message, and every other exception is wrapped in a
     * RuntimeException.
     */
    private SubmitApprovalResultRequest createSubmitApprovalResultRequest(OverrideApprovalStatusRequest overrideApprovalRequest, ApprovalSubmission approvalSubmission) {

        try {

            //The core request
            SubmitApprovalResultRequest submitApprovalResultRequest = new SubmitApprovalResultRequest();
            //The approval result of our override
            ApprovalResult approvalResult = new ApprovalResult();
            // The result is attached first and filled in afterwards, so every later setter changes
            // the object that gets submitted.
            submitApprovalResultRequest.setResult(approvalResult);
            //Set the relationship back to original request
            approvalResult.setApprovalId(approvalSubmission.getApprovalRequestId());
            //The conclusion to the approval;
            approvalResult.setConclusion(overrideApprovalRequest.getConclusion());
            //And the time approval request was definitively concluded
            try {
                // If no DatatypeFactory can be created, the conclusion time is left unset and
                // building continues.
                approvalResult.setConclusionTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
            } catch (DatatypeConfigurationException e) {
                logger.log(Level.SEVERE, "Could not set date of approval override", e);
            }


            //And in order to set the request object on the approval object we must transform or extract.
            //Lets transform our trip Requirements corporate travel request into a DomNode
            ObjectFactory o = new ObjectFactory();
            // Receives the marshalled corporate travel request as a DOM tree; its root node
            // becomes the business request of the rebuilt ApprovalRequest.
            DOMResult result = new DOMResult();
            //Create our marshaller
            TransITJAXBContext.getContext().createMarshaller().marshal(o.createCorporateTravelRequest(approvalSubmission.getTripRequirements().getCorporateTravelRequest()), result);
            // The organisation comes from the company of the first order, so the travel request
            // must hold at least one order; an empty order list throws and ends in the generic
            // catch below.
            ApprovalRequest approvalRequest = new ApprovalRequest();
            approvalResult.setRequest(approvalRequest);

            //Set the original request
            approvalRequest.setBusinessRequest(result.getNode());

            //set the organisation to be the same as the request
            approvalRequest.setOrganisation(approvalSubmission.getTripRequirements().getCorporateTravelRequest().getOrder().get(0).getCompany());

            //Set the requestedby to be the same as the request
            approvalRequest.setRequestedBy(createRequestedBy(approvalSubmission.getTripRequirements().getCorporateTravelRequest()));

            //The evaluation is always provided by the overriding approver
            EvaluationProvided evaluationProvided = new EvaluationProvided();
            // Set the conclusion based on the conclusion
            evaluationProvided.setOutcome(overrideApprovalRequest.getConclusion());
            //Set the overridingApprover as the evaluator.
            EvaluatorInfo evaluatorInfo = new EvaluatorInfo();
            // The same approver appears as the evaluator in the evaluation history, alongside the
            // conclusion given in the override request.
            evaluatorInfo.setPersonalInfo(overrideApprovalRequest.getOverridingApprover());
            evaluationProvided.setEvaluator(evaluatorInfo);
            //Copy in the id of the original approval request
            evaluationProvided.setApprovalRequest(approvalSubmission.getApprovalRequestId());
            //Also occurred at
            evaluationProvided.setOccurredAt(SchemaDateTimeUtility.newXMLGregorianCalendar(new GregorianCalendar()));
            //Add it to the list of data about the evaluation
            approvalResult.getEvaluationHistory().add(evaluationProvided);
            // The evaluation history gets exactly one added entry, timestamped separately from the
            // conclusion time, so the two times can differ slightly.
            return submitApprovalResultRequest;
        } catch (JAXBException e) {
            logger.log(Level.SEVERE, "Unable to convert the business request of an trip requirements (for trip " + overrideApprovalRequest.getTripId() + ") to a corporate travel request", e);
            throw new RuntimeException(("Unable to convert the business request of an trip requirements ( for trip " + overrideApprovalRequest.getTripId() + ") to a corporate travel request"), e);
        } catch (Exception e) {
            // Catches non-JAXB failures, such as a submission with no trip requirements or no
            // orders, and rethrows them unchecked.
            logger.log(Level.SEVERE, " A sever error occurred trying to override and approval", e);
            throw new RuntimeException(e);
        }
    }


    /**
     * Writes the event text from the request's approver name and the member id from the stored
     * Person record, so the approver's URI must resolve to a person with at least one
     * personal-details entry.
     */
    private void logOverrideToTLEventLog(OverrideApprovalStatusRequest overrideApprovalRequest) {
        try {
            Person overridingApprover = personServiceLocal.findPersonByURI(overrideApprovalRequest.getOverridingApprover().getUri());
            // The title is prefixed only when present: title T, first name F and last name L give
            // "T F L", and with no title the text is "F L".
            eventLogger.logEvent("OVERRIDE APPROVAL FOR THE TRIP", "Approval for this trip was overridden by " +
                    (overrideApprovalRequest.getOverridingApprover().getName().getTitle() != null ? (overrideApprovalRequest.getOverridingApprover().getName().getTitle() + " ") : "") +
                    overrideApprovalRequest.getOverridingApprover().getName().getFirstName() + " " +
                    overrideApprovalRequest.getOverridingApprover().getName().getLastName(), overrideApprovalRequest.getTripId(),
                    (overridingApprover.getPersonalDetails().get(0).getMember().getMember_id()));
        } catch (PersonDoesNotExistException e) {
            // This runs after the callback and withdrawal, so the override has already taken
            // effect when this exception is thrown.
            throw new RuntimeException("The person overriding the approval is not a valid person in the system.  Person URI is " + overrideApprovalRequest.getOverridingApprover().getUri());
        }
    }


    /**
     * Throws UnknownTripException when the trip cannot be identified or found, and
     * TripNotinOverrideableStatusException when it is found but has the wrong status.
     */
    private void checkPreconditionsForOverrideService(OverrideApprovalStatusRequest req) throws UnknownTripException, TripNotinOverrideableStatusException {
        if (req.getTripId() == null && req.getTripRequirementsUri() == null) {
            // At least one identifier is needed; the request is rejected before any lookup when
            // both are null.
            throw new UnknownTripException("Either tripId or tripRequirementsUri is required", null);

        }
        try {
            Trip trip = getTripFor(req);
            // Only the status names "Pending Authorization" and "error" are accepted, matched
            // exactly and case-sensitively.
            if (!trip.getTripStatus().getName().equals("Pending Authorization") && !trip.getTripStatus().getName().equals("error")) {
                // req.getTripId() is non-null here because getTripFor has stored the resolved id.
                throw new TripNotinOverrideableStatusException("The trip must be either in an error or a submitted state to be overridden.  Currently it is in " + trip.getTripStatus().getName(), req.getTripId());
            }
        } catch (UnknownTrip | UnknownTripRequirementsException unknownTrip) {
            // Both lookup failures map to the same exception with a null trip id, keeping the
            // underlying message.
            throw new UnknownTripException("Cant override a trip that doesn't exist: " + unknownTrip.getMessage(), null);
        }
    }

    private Trip getTripFor(OverrideApprovalStatusRequest req) throws UnknownTrip, UnknownTripRequirementsException {
        // An explicit tripId takes priority; the URI is consulted only when tripId is null.
        Long tripId = req.getTripId() != null ? req.getTripId() : (req.getTripRequirementsUri() != null ? new Long(tripRequirements.getTripIdForTripRequirements(req.getTripRequirementsUri())) : null);
        if (tripId != null) {
            // Stores the resolved id back into the caller's request, which the callback,
            // withdrawal and event-log steps then read.
            req.setTripId(tripId);
            return tripServiceLocal.getTrip(tripId);
        } else {
            throw new UnknownTrip("TripID not provided, and could not be determined from: " + req.getTripRequirementsUri(), null);
        }

    }

    /**
     * Maps the requestor only when it is a TransIT Person; for any other requestor type the
     * approval request's requestedBy is left null.
     */
    protected PersonalInfo createRequestedBy(CorporateTravelRequest corporateTravelRequest) {
        if (corporateTravelRequest.getRequestor() != null && corporateTravelRequest.getRequestor() instanceof com.dortanex.transit._2008a.entities.Person) {
            return TransITApprovalDetailsMapper.approvalPersonalInfoFromPerson((com.dortanex.transit._2008a.entities.Person) corporateTravelRequest.getRequestor());
        } else {
            return null;
        }
    }

    /**
     * Sets the trip service.
     *
     * @param tripServiceLocal the new tripServiceLocal
     */
    public void setTripServiceLocal(TripServiceLocal tripServiceLocal) {
        // Replaces the injected trip service that getTripFor uses to load the trip.
        this.tripServiceLocal = tripServiceLocal;
    }


    /**
     * Sets the approval submissions repository.
     *
     * @param approvalSubmissions the new approvalSubmissions
     */
    public void setApprovalSubmissions(ApprovalSubmissions approvalSubmissions) {
        // Replaces the injected submissions repository used both to find the latest submission and
        // to withdraw active ones.
        this.approvalSubmissions = approvalSubmissions;
    }

    /**
     * Sets the approval callback client.
     *
     * @param approvalCallback the new approval service client
     */
    public void setApprovalCallback(ApprovalCallback approvalCallback) {
        // Replaces the injected callback client that receives the built override result.
        this.approvalCallback = approvalCallback;
    }

    /**
     * Sets the event logger.
     *
     * @param eventLogger TravelEventLogger
     */
    public void setEventLogger(TravelEventLogger eventLogger) {
        // Replaces the injected event logger used after a successful override.
        this.eventLogger = eventLogger;
    }


    public void setPersonServiceLocal(PersonServiceLocal personServiceLocal) {
        // Replaces the injected person service used to find the approver's member id for the event
        // log.
        this.personServiceLocal = personServiceLocal;
    }


    /**
     * Static and initialised when the class loads, so it is ready in every method despite being
     * declared last.
     */
    private static final Logger logger = Logger.getLogger(ApprovalOverridesImpl.class.getName());
}
