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
		// One request is reused for every child, and only the assertion changes between
		// iterations.
		IsAssertionSatisfiedRequest assertionRequest = new IsAssertionSatisfiedRequest();
		assertionRequest.setEvaluatorContext(request.getEvaluatorContext());
		assertionRequest.setSubject(request.getSubject());
		for (Assertion assertion : ((AnyOfAssertion)request.getAssertion()).getAssertion() )
		{
			assertionRequest.setAssertion(assertion);


			IsAssertionSatisfiedResult assertionResult = request.getEvaluatorContext().getAssertionEvaluator().isAssertionSatisfied(assertionRequest);
			if (result.getSatisfied().equals(EvaluationResult.NotApplicable) || !assertionRequest.equals(EvaluationResult.NotApplicable) )
			{
				result.setSatisfied(assertionResult.getSatisfied());
			}
			// The result always takes the latest child's value. Without a True it ends as the last
			// child's outcome: False then NotApplicable gives NotApplicable. An empty list gives
			// NotApplicable.
			result.setSatisfied(assertionResult.getSatisfied());
			// Stops at the first True, and later children are not evaluated.
			if (assertionResult.getSatisfied() == EvaluationResult.False)
			{
				result.getAssertionsThatFailed().add(assertion);
			}
			if (assertionResult.getSatisfied() == EvaluationResult.True)
			{
				break;
			}
		}
		return result;
	}

}
