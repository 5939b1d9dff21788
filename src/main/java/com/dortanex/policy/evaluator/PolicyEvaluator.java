package com.dortanex.policy.evaluator;

import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;

/**
 * A valid context yields an IsContextDataValidResult with no content. Any problem surfaces only as
 * an InvalidContextDataException.
 */
public interface PolicyEvaluator {

	/**
	 * 
	 * Evaluates whether the subject of the request satisfies the given policy.
	 * <p>
	 * 
	 * @param satisfiedRequest
	 * @throws NoSubjectToEvaluateException
	 * @throws InsufficientInformationToEvaluate
	 * @throws NoAssertionEvaluatorFound
	 * @throws InvalidContextDataException
	 */
	public IsPolicySatisfiedResult isPolicySatisfied(IsPolicySatisfiedRequest satisfiedRequest) throws NoAssertionEvaluatorFound,
			NoSubjectToEvaluateException, InsufficientInformationToEvaluate, InvalidContextDataException;

	/**
	 * Inspects the context to identify if it contains the requisite data for
	 * the given assertion evaluator.
	 * <p>
	 * 
	 * Throws an InvalidContextDataException when a problem is detected.
	 * <p>
	 * 
	 * @param validRequest
	 * @throws InvalidContextDataException
	 */
	public IsContextDataValidResult IsContextDataValid(IsContextDataValidRequest validRequest) throws InvalidContextDataException;

}
