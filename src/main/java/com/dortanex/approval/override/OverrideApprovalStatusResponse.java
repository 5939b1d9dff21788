package com.dortanex.approval.override;

/**
 * A response object for the OverrideApprovalStatusRequest
 */
public class OverrideApprovalStatusResponse {

    public OverrideApprovalStatusResponse() {
    }
}
