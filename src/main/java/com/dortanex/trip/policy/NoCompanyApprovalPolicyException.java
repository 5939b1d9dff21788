/*
 * Checked exception without message or cause, declared by the remove and find policy operations.
 */
package com.dortanex.trip.policy;

public class NoCompanyApprovalPolicyException extends Exception
{
	public NoCompanyApprovalPolicyException()
	{ }
}
