/*
 * Carries a single company id in a Serializable request; the empty constructor leaves it null
 * until the setter fills it.
 */
package com.dortanex.trip.policy;

import java.io.Serializable;

public class RemoveCompanyApprovalPolicyRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long companyId;

	public RemoveCompanyApprovalPolicyRequest() {
		super();
	}

	public RemoveCompanyApprovalPolicyRequest(Long companyId) {
		super();
		this.companyId = companyId;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

}
