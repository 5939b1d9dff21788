/*
 * Carries the two inputs of a policy validation: the approval request being checked and the trip
 * it belongs to.
 */
package com.dortanex.approval.policy;

import com.dortanex.client.approval.ApprovalRequest;

import dataTransferObject.trip.TripDTO;

public class ValidateApprovalRequest {

	/**
	 * Leaves both fields null; the validator then returns no violations until both are set.
	 */
	public ValidateApprovalRequest() {
		
	}
	
	public ValidateApprovalRequest(
			ApprovalRequest approvalRequest,
			TripDTO currentTrip) {
		this.setApprovalRequest(approvalRequest);
		this.setCurrentTrip(currentTrip);
	}
	
	private ApprovalRequest approvalRequest;
	private TripDTO currentTrip;
	
	public ApprovalRequest getApprovalRequest() {
		return approvalRequest;
	}
	public void setApprovalRequest(ApprovalRequest approvalRequest) {
		this.approvalRequest = approvalRequest;
	}
	
	public TripDTO getCurrentTrip() {
		return currentTrip;
	}
	public void setCurrentTrip(TripDTO currentTrip) {
		this.currentTrip = currentTrip;
	}
}
