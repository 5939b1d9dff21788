/*
 * Contract for deciding whether a constraint holds for a subject, mirroring the assertion
 * evaluator: it takes a constraint request and returns a constraint result, with the same checked
 * exceptions.
 */
package com.dortanex.policy.evaluator.constraint;

import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;

public interface ConstraintEvaluator {

	IsConstraintSatisfiedResult isConstraintSatisfied(
			IsConstraintSatisfiedRequest request)
			throws NoAssertionEvaluatorFound, NoSubjectToEvaluateException,
			InsufficientInformationToEvaluate, InvalidContextDataException;

}
