/*
 * Returns the database id that persist assigned to the new submission.
 */
package com.dortanex.approval;

public class ApprovalSubmissionsResponse {

	private Long approvalRequestId;

	public Long getApprovalRequestId() {
		return approvalRequestId;
	}

	public void setApprovalRequestId(Long approvalRequestId) {
		this.approvalRequestId = approvalRequestId;
	}

}
