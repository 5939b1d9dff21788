/*
 * Wraps one ApprovalSubmissionAction, null until set. determineClientEvaluatorSelection in
 * ApprovalSubmissions returns this type.
 */
package com.dortanex.approval;

public class ApprovalSubmissionResponse {

    private ApprovalSubmissionAction approvalSubmissionAction;

    public ApprovalSubmissionAction getApprovalSubmissionAction() {
        return approvalSubmissionAction;
    }

    public void setApprovalSubmissionAction(ApprovalSubmissionAction approvalSubmissionAction) {
        this.approvalSubmissionAction = approvalSubmissionAction;
    }


}
