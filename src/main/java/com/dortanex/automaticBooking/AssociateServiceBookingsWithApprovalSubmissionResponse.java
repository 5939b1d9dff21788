/*
 * Holds the identifier produced when bookings are linked to an approval request, as the result of
 * associateServiceBookingsWithApprovalRequest.
 */
package com.dortanex.automaticBooking;

import javax.validation.constraints.NotNull;

public class AssociateServiceBookingsWithApprovalSubmissionResponse {
    private Long approvalSubmissionId;

    public AssociateServiceBookingsWithApprovalSubmissionResponse(@NotNull Long approvalSubmissionId) {
        this.approvalSubmissionId = approvalSubmissionId;
    }

    public Long getApprovalSubmissionId() {
        return approvalSubmissionId;
    }

    public void setApprovalSubmissionId(Long approvalSubmissionId) {
        this.approvalSubmissionId = approvalSubmissionId;
    }
}
