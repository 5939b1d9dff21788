/*
 * Wraps the most recent approval submission found by a lookup; it stays null until a caller sets
 * it.
 */
package com.dortanex.approval;

import com.dortanex.approval.entity.ApprovalSubmission;

public class FindLatestApprovalSubmissionResponse
{
    private ApprovalSubmission latestApprovalSubmission;

    public ApprovalSubmission getLatestApprovalSubmission() {
        return latestApprovalSubmission;
    }

    public void setLatestApprovalSubmission(ApprovalSubmission latestApprovalSubmission) {
        this.latestApprovalSubmission = latestApprovalSubmission;
    }
}
