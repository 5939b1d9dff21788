/*
 * Create, remove and find operations for company approval policies, each taking a request object;
 * creation declares UnknownCompanyException, while removal and lookup declare
 * NoCompanyApprovalPolicyException.
 */
package com.dortanex.trip.policy;

public interface CompanyApprovalPolicies
{
	CreateCompanyApprovalPolicyResponse createCompanyApprovalPolicy(CreateCompanyApprovalPolicyRequest createCompanyApprovalPolicyRequest) throws UnknownCompanyException;

	RemoveCompanyApprovalPolicyResponse removeCompanyApprovalPolicy(RemoveCompanyApprovalPolicyRequest removeCompanyApprovalPolicyRequest) throws NoCompanyApprovalPolicyException;

	GetCompanyApprovalPolicyResponse findCompanyApprovalPolicy(GetCompanyApprovalPolicyRequest getCompanyApprovalPolicyRequest) throws NoCompanyApprovalPolicyException;
}
