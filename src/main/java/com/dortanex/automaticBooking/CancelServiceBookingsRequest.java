/*
 * Carries an approval request id together with a trip id and a responsible member id. It matches
 * BookServicesRequest, except that the approval request is given by its string id instead of the
 * object.
 */
package com.dortanex.automaticBooking;

import javax.validation.constraints.NotNull;

public class CancelServiceBookingsRequest {
    @NotNull
    private String approvalRequestId;

    private Long tripId;

    private Long responsibleMemberId;

    public CancelServiceBookingsRequest() {
    }

    public CancelServiceBookingsRequest(
            String approvalRequestId, Long tripId, Long responsibleMemberId) {
        this.approvalRequestId = approvalRequestId;
        this.tripId = tripId;
        this.responsibleMemberId = responsibleMemberId;
    }

    public String getApprovalRequestId() {
        return approvalRequestId;
    }

    public void setApprovalRequestId(String approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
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
