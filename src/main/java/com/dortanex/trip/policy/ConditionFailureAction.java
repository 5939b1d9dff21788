package com.dortanex.trip.policy;

/**
 * What happens to a trip when the options selected for it fail policy conditions.
 */
public enum ConditionFailureAction
{
	/**
	 * This will be returned when the policies permit the user the decision whether to proceed
	 */
	UserChoice,
	/**
	 * Send the trip for approval if any of the policies fail
	 */
	SubmitForApproval,
	/**
	 * Do not finalise the trip until all issues with the options selected have been addressed
	 */
	FixRequest;
	
}
