/*
 * Local EJB interface for approval submissions. It covers persisting them, turning approval
 * requests into XML bytes, reading them back by id, UUID, trip or trip requirements URI,
 * withdrawing them and recording booking constraint violations. Several lookups signal absence
 * with checked exceptions such as RequestNotFound, UnknownApprovalRequest and
 * NoApprovalSubmissionForTripException. getApprovalRequestFromTrip and
 * retrieveApprovalSubmissionFromTripRequirements declare none.
 */
package com.dortanex.approval;

import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.client.approval.WithdrawApprovalRequest;
import com.dortanex.client.approval.WithdrawApprovalResponse;
import com.dortanex.client.approval.callback.service.soap.UnknownApprovalRequest;
import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.client.approval.service.soap.InvalidRequest;
import com.dortanex.client.approval.service.soap.RequestNoLongerInProgress;

import entity.SupplierBookingConfirmation;
import entity.Trip;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.Local;

@Local
public interface ApprovalSubmissions {

    public abstract void transferAutomaticallyBookedServices(
            Long approvalSubmissionId,
            List<SupplierBookingConfirmation> supplierBookingConfirmations)
            throws UnknownApprovalSubmissionException;

    /**
     * persists new approvalSubmission
     */
    ApprovalSubmissionsResponse persist(ApprovalSubmissionsRequest request) throws Exception;

    /**
     * Persists the approval submission into the database.
     */

    ApprovalSubmission persist(ApprovalSubmission approvalSubmission);

    /**
     * Converts an approval request to XML.
     */

    byte[] generateApprovalRequestXml(ApprovalRequest approvalRequest);

    /**
     * Retrieves an approval submission as a value object.
     *
     * @throws RequestNotFound
     */
    ApprovalSubmissionsDTO retrieve(Long id) throws RequestNotFound;

    /**
     * Keyed by a trip requirements key rather than a trip id.
     */
    Trip retrieveTripRequestStatus(Long tripRequirementsKey)
            throws RequestNotFound;

    void recordBookingConstraintViolation(RecordBookingConstraintViolationRequest recordBookingConstraintViolationRequest);

    ApprovalSubmission getApprovalRequestFromTrip(Long tripId);

    /**
     * Retrieves stored approval submission entity by UUID.
     *
     * @throws RequestNotFound
     * @throws UnknownApprovalRequest
     */
    ApprovalSubmission retrieveApprovalSubmissionByApprovalRequestUUID(String approvalRequestUUID) throws RequestNotFound, UnknownApprovalRequest;

    ApprovalSubmission retrieveApprovalSubmissionFromTripRequirements(
            String tripRequirementsUri);

    /**
     * Takes a request holding a company URI and returns a response wrapping an
     * ApprovalSubmissionAction, the entity keyed by company URI.
     */
    ApprovalSubmissionResponse determineClientEvaluatorSelection(
            ApprovalSubmissionRequest approvalSubmissionRequest);

    FindLatestApprovalSubmissionResponse findLatestApprovalSubmission(
            FindLatestApprovalSubmissionRequest findLatestApprovalSubmissionRequest)
            throws NoApprovalSubmissionForTripException;

    WithdrawAllActiveApprovalSubmissionsResponse withdrawAllActiveApprovalSubmissions(
            WithdrawAllActiveApprovalSubmissionsRequest withdrawAllActiveApprovalSubmissionsRequest);

    /**
     * The fully qualified UnknownApprovalRequest here comes from the service.soap package and is a
     * different type from the callback one imported above. RemoteException is also declared, so
     * remote-call failures reach callers as checked exceptions.
     */
    WithdrawApprovalResponse withdrawRequestForApproval(
            WithdrawApprovalRequest withdrawApprovalRequest)
            throws InvalidRequest, RequestNoLongerInProgress,
            com.dortanex.client.approval.service.soap.UnknownApprovalRequest, RemoteException;


    /**
     * Takes a primitive long, so a caller holding a null Long fails on unboxing before the call is
     * made.
     */
    public PersonalInfo mapPersonEntityToPersonalInfo(long personId) throws NoSuchPersonException;

}
