/*
 * Wraps the list of ApprovalProcessStats that ApprovalStateHelperImpl fills row by row.
 */
package com.dortanex.approval.utility;

import java.util.ArrayList;
import java.util.List;

public class ApprovalStateHelperResponse{
	
	/**
	 * Starts as an empty list so callers can add to it without a null check; the list constructor
	 * and the setter replace it with the given list itself.
	 */
	private List<ApprovalProcessStats> approvalProcessStats = new ArrayList<ApprovalProcessStats>();
	
	public ApprovalStateHelperResponse(List<ApprovalProcessStats> approvalProcessStats) {
		this.approvalProcessStats = approvalProcessStats;
	}
	
	public ApprovalStateHelperResponse() {
		super();
	}
	
	public List<ApprovalProcessStats> getApprovalProcessStats() {
		return approvalProcessStats;
	}

	public void setApprovalProcessStats(List<ApprovalProcessStats> approvalProcessStats) {
		this.approvalProcessStats = approvalProcessStats;
	}
}
