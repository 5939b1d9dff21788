/*
 * Holds one row of the approval state check in ApprovalStateHelperImpl: the trip's order number,
 * the company URL, and the outcome of asking the approval service about the request.
 */
package com.dortanex.approval.utility;

public class ApprovalProcessStats {
	
	private String orderNumber;
	private String companyUri;
	/**
	 * TRUE when the service returned a state, FALSE when it reported an unknown approval request,
	 * and null when any other error occurred.
	 */
	private Boolean stateExists;

	public ApprovalProcessStats(String orderNumber, String companyUri, Boolean stateExists) {
		setOrderNumber(orderNumber);
		setCompanyUri(companyUri);
		setStateExists(stateExists);
	}
	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getCompanyUri() {
		return companyUri;
	}

	public void setCompanyUri(String companyUri) {
		this.companyUri = companyUri;
	}
	
	public Boolean getStateExists() {
		return stateExists;
	}

	public void setStateExists(Boolean stateExists) {
		this.stateExists = stateExists;
	}

	

}
