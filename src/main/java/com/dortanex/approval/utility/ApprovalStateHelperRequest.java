/*
 * Carries an approval id into ApprovalStateHelper; the no-argument constructor leaves the id null.
 */
package com.dortanex.approval.utility;

public class ApprovalStateHelperRequest {
	
	private String approvalId;
	
	public ApprovalStateHelperRequest(String approvalId) {
		this.approvalId = approvalId;
	}
	
	public ApprovalStateHelperRequest() {
		super();
	}

	public String getApprovalId() {
		return approvalId;
	}

	public void setApprovalId(String approvalId) {
		this.approvalId = approvalId;
	}
	

}
