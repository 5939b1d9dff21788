/*
 * Immutable holder for the policy found by a lookup, with value equality on that policy.
 */
package com.dortanex.trip.policy;

import com.dortanex.trip.policy.impl.CompanyApprovalPolicy;

public class GetCompanyApprovalPolicyResponse
{
	public GetCompanyApprovalPolicyResponse(CompanyApprovalPolicy companyApprovalPolicy)
	{
		this.companyApprovalPolicy = companyApprovalPolicy;
	}

	public CompanyApprovalPolicy getCompanyApprovalPolicy()
	{
		return companyApprovalPolicy;
	}

	private CompanyApprovalPolicy companyApprovalPolicy;

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Using getClass rather than instanceof means a subclass instance never equals this one.
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		GetCompanyApprovalPolicyResponse that = (GetCompanyApprovalPolicyResponse) o;

		return companyApprovalPolicy != null ? companyApprovalPolicy.equals(that.companyApprovalPolicy) : that.companyApprovalPolicy == null;
	}

	@Override
	public int hashCode()
	{
		// Agrees with equals: a null policy hashes to 0, otherwise the policy's own hash is used.
		return companyApprovalPolicy != null ? companyApprovalPolicy.hashCode() : 0;
	}
}
