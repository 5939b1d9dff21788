/*
 * Identifies, by string id, the approval request whose automatically booked services
 * cancelAutomaticallyBookedServices should cancel. The id carries no @NotNull.
 */
package com.dortanex.automaticBooking;

public class CancelAutomaticallyBookedServicesRequest {
    private String approvalRequestId;

    public CancelAutomaticallyBookedServicesRequest() {
    }

    public CancelAutomaticallyBookedServicesRequest(String approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
    }

    public String getApprovalRequestId() {
        return approvalRequestId;
    }

    public void setApprovalRequestId(String approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
    }
}
