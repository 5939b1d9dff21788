/*
 * Identifies, by string id, the approval request whose bookings
 * determineServiceBookingExecutionStatus checks.
 */
package com.dortanex.automaticBooking;

import javax.validation.constraints.NotNull;

public class DetermineServiceBookingExecutionStatusRequest {

    @NotNull
    private String approvalRequestId;

    public DetermineServiceBookingExecutionStatusRequest() {
    }

    public DetermineServiceBookingExecutionStatusRequest(String approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
    }

    public String getApprovalRequestId() {
        return approvalRequestId;
    }

    public void setApprovalRequestId(String approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
    }
}
