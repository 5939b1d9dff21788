/*
 * Holds the list of top policy-violating requesters. A new instance starts with an empty list,
 * while the list constructor and the setter store the given reference itself.
 */
package com.dortanex.policy.violations;

import java.util.ArrayList;
import java.util.List;

/**
 * SummariseTopPolicyViolatingRequestersResponse
 * represents the summary of a company's top
 * policy violating requesters.
 * 
 */
public class SummariseTopPolicyViolatingRequestersResponse {

	public SummariseTopPolicyViolatingRequestersResponse() {
		
	}

    public SummariseTopPolicyViolatingRequestersResponse(List<PolicyViolatingRequester> policyViolatingRequesterList) {
    	this.policyViolatingRequesterList = policyViolatingRequesterList;
    }

	/**
	 * The live list is returned, so changes made through it show up in this response.
	 */
	public List<PolicyViolatingRequester> getPolicyViolatingRequesterList() {
		return policyViolatingRequesterList;
	}

	public void setPolicyViolatingRequesterList(
			List<PolicyViolatingRequester> policyViolatingRequesterList) {
		this.policyViolatingRequesterList = policyViolatingRequesterList;
	}

	private List<PolicyViolatingRequester> policyViolatingRequesterList = new ArrayList<PolicyViolatingRequester>();
}
