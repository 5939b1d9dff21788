/*
 * Contract for deciding whether one assertion holds for a subject: the single method takes a
 * request bundling assertion, subject and evaluator context, and returns a three-valued outcome.
 */
package com.dortanex.policy.evaluator.assertion;

import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;

public interface AssertionEvaluator {

    IsAssertionSatisfiedResult isAssertionSatisfied(IsAssertionSatisfiedRequest request) throws NoAssertionEvaluatorFound, NoSubjectToEvaluateException, InsufficientInformationToEvaluate, InvalidContextDataException;
 
}
