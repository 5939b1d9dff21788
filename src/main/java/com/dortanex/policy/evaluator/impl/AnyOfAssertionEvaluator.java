/*
 * Evaluates an any-of assertion by dispatching each child through the context's assertion
 * evaluator, stopping at the first True child and otherwise keeping the last decided outcome.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.AnyOfAssertion;
import com.dortanex.transit._2008a.Assertion;

public class AnyOfAssertionEvaluator implements AssertionEvaluator {

	@Override
	public IsAssertionSatisfiedResult isAssertionSatisfied(
			IsAssertionSatisfiedRequest request)
			throws NoAssertionEvaluatorFound, NoSubjectToEvaluateException, InsufficientInformationToEvaluate,InvalidContextDataException {
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
		// A single child request is reused, with the assertion swapped on each pass and subject
		// and context copied from the outer request.
		IsAssertionSatisfiedRequest assertionRequest = new IsAssertionSatisfiedRequest();
		assertionRequest.setEvaluatorContext(request.getEvaluatorContext());
		assertionRequest.setSubject(request.getSubject());
		// The outer assertion must be an AnyOfAssertion; a different type fails the cast with
		// ClassCastException.
		for (Assertion assertion : ((AnyOfAssertion)request.getAssertion()).getAssertion() )
		{
			assertionRequest.setAssertion(assertion);


			IsAssertionSatisfiedResult assertionResult = request.getEvaluatorContext().getAssertionEvaluator().isAssertionSatisfied(assertionRequest);
			// The first child always sets the outcome, and later NotApplicable children never
			// overwrite a decided one: False then NotApplicable gives False. An empty list gives
			// NotApplicable.
			if (result.getSatisfied().equals(EvaluationResult.NotApplicable) || assertionResult.getSatisfied() != EvaluationResult.NotApplicable )
			{
				result.setSatisfied(assertionResult.getSatisfied());
			}
			// Every False child seen before a True one is recorded, so False then True returns
			// True while the failed list still holds the first child.
			if (assertionResult.getSatisfied() == EvaluationResult.False)
			{
				result.getAssertionsThatFailed().add(assertion);
			}
			// Stopping here leaves later children unevaluated.
			if (assertionResult.getSatisfied() == EvaluationResult.True)
			{
				break;
			}
		}
		return result;
	}

}
