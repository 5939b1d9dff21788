package com.dortanex.trip.policy;

/**
 * The result of isApprovalRequired. UserChoice leaves the decision to send for approval to the
 * user.
 */
public enum ApprovalRequired
{

	Yes,
	No,
	/**
	 * This will be returned when the policies permit the user the decision whether to send for approval
	 */
	UserChoice;
}
