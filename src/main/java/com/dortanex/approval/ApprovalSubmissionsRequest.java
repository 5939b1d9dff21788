/*
 * Carries the input to ApprovalSubmissionsImpl.persist: the approval request, which is marshalled
 * to XML, and the corporate travel request, whose URI selects the stored trip requirements.
 */
package com.dortanex.approval;

import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

public class ApprovalSubmissionsRequest {

	/**
	 * Stored as the submission's approval request id, the value
	 * retrieveApprovalSubmissionByApprovalRequestUUID later matches.
	 */
	private String approvalSubmissionId;
	private CorporateTravelRequest corporateTravelRequest;
	private Long resubmissionOfApprovalRequestId;
	private ApprovalRequest approvalRequest;

	public CorporateTravelRequest getCorporateTravelRequest() {
		return corporateTravelRequest;
	}

	public void setCorporateTravelRequest(
			CorporateTravelRequest corporateTravelRequest) {
		this.corporateTravelRequest = corporateTravelRequest;
	}

	public String getApprovalSubmissionId() {
		return approvalSubmissionId;
	}

	public void setApprovalSubmissionId(String approvalSubmissionId) {
		this.approvalSubmissionId = approvalSubmissionId;
	}

	public Long getResubmissionOfApprovalRequestId() {
		return resubmissionOfApprovalRequestId;
	}

	public void setResubmissionOfApprovalRequestId(
			Long resubmissionOfApprovalRequestId) {
		this.resubmissionOfApprovalRequestId = resubmissionOfApprovalRequestId;
	}

	public ApprovalRequest getApprovalRequest() {
		return approvalRequest;
	}

	public void setApprovalRequest(ApprovalRequest approvalRequest) {
		this.approvalRequest = approvalRequest;
	}

}
