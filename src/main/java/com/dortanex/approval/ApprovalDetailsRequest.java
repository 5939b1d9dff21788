/*
 * Carries the two string keys of an approval-details lookup, the approval request id and the
 * corporate travel request URI, both null until set.
 */
package com.dortanex.approval;

public class ApprovalDetailsRequest {
    private String approvalRequestId;

    private String corporateTravelRequestUri;

    public String getApprovalRequestId() {
        return approvalRequestId;
    }

    public void setApprovalRequestId(String approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
    }

    public String getCorporateTravelRequestUri() {
        return corporateTravelRequestUri;
    }

    public void setCorporateTravelRequestUri(String corporateTravelRequestUri) {
        this.corporateTravelRequestUri = corporateTravelRequestUri;
    }

}
