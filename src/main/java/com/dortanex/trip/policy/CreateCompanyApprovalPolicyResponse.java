/*
 * Empty response type; creating a policy returns no data in it.
 */
package com.dortanex.trip.policy;

public class CreateCompanyApprovalPolicyResponse
{
}
