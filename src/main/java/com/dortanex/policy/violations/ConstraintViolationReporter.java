package com.dortanex.policy.violations;

import javax.ejb.Local;

/**
 * A constraint violation report contains
 * details about the reason an unauthorized 
 * party did not adhere to a given company's 
 * policy. This interface provides
 * utility methods for the consumption of
 * such information.
 * 
 */
@Local
public interface ConstraintViolationReporter {
	
	/**
	 * Summarizes the constraints violated within a company.
	 * 
	 * @param request
	 * @return
	 */
	public SummariseViolatedConstraintsResponse summariseViolatedConstraints(SummariseViolatedConstraintsRequest request)
		throws UnknownGovernedEntityException, AccessDeniedException;


	/**
	 * Summarizes the top policy violating requesters within a company.
	 * 
	 * @param request
	 * @return
	 */
	public SummariseTopPolicyViolatingRequestersResponse summariseTopPolicyViolatingRequesters(SummariseTopPolicyViolatingRequestersRequest request)
			throws UnknownGovernedEntityException, AccessDeniedException;

	/**
	 * Returns summary citing totals of trips that are violating trip data and 
	 * the number of constraint violations.
	 * 
	 * @param request
	 * @return GetTripPolicyViolationsSummaryResponse
	 * @throws UnknownGovernedEntityException
	 */
	public GetTripPolicyViolationsSummaryResponse getTripPolicyViolationsSummary(GetTripPolicyViolationsSummaryRequest request)
			throws UnknownGovernedEntityException;
}
