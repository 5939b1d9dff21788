package com.dortanex.trip.policy;

/**
 * Response to indicate that a company approval policy was successfully
 * removed
 */
public class RemoveCompanyApprovalPolicyResponse {

}
