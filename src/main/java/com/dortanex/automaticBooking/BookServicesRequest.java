/*
 * Carries the approval request whose services bookServices should book, together with a trip id
 * and a responsible member id.
 */
package com.dortanex.automaticBooking;

import com.dortanex.client.approval.ApprovalRequest;

import javax.validation.constraints.NotNull;

public class BookServicesRequest {

    @NotNull
    private ApprovalRequest approvalRequest;

    private Long tripId;

    private Long responsibleMemberId;

    /**
     * Leaves all three fields null, so validation fails until setApprovalRequest is called.
     */
    public BookServicesRequest() {
    }

    public BookServicesRequest(ApprovalRequest approvalRequest, Long tripId, Long responsibleMemberId) {
        this.approvalRequest = approvalRequest;
        this.tripId = tripId;
        this.responsibleMemberId = responsibleMemberId;
    }

    public ApprovalRequest getApprovalRequest() {
        return approvalRequest;
    }

    public void setApprovalRequest(ApprovalRequest approvalRequest) {
        this.approvalRequest = approvalRequest;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public Long getResponsibleMemberId() {
        return responsibleMemberId;
    }

    public void setResponsibleMemberId(Long responsibleMemberId) {
        this.responsibleMemberId = responsibleMemberId;
    }
}
