/*
 * Request to create a company approval policy, holding the policy to store.
 */
package com.dortanex.trip.policy;

import com.dortanex.trip.policy.impl.CompanyApprovalPolicy;

import javax.validation.constraints.NotNull;

public class CreateCompanyApprovalPolicyRequest
{
	public CreateCompanyApprovalPolicyRequest()
	{
	}

	public CreateCompanyApprovalPolicyRequest(CompanyApprovalPolicy _companyApprovalPolicy)
	{
		this.companyApprovalPolicy = _companyApprovalPolicy;
	}

	/**
	 * Bean Validation reports a violation when this request is validated with no policy set, as
	 * after the no-argument constructor.
	 */
	@NotNull
	public CompanyApprovalPolicy getCompanyApprovalPolicy()
	{
		return companyApprovalPolicy;
	}

	public void setCompanyApprovalPolicy(CompanyApprovalPolicy companyApprovalPolicy)
	{
		this.companyApprovalPolicy = companyApprovalPolicy;
	}

	private CompanyApprovalPolicy companyApprovalPolicy;
}
