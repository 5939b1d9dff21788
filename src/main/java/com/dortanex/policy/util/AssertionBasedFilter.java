/*
 * Keeps, in their original order, the candidates that the context's assertion evaluator judges to
 * satisfy the given assertion. For each candidate it builds a request carrying the shared
 * assertion, the shared context and that candidate as the subject. A candidate is kept when the
 * result is True or NotApplicable.
 */
package com.dortanex.policy.util;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;
import com.dortanex.transit._2008a.Assertion;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class that filters a list of objects against a provided {@Assertion} and {@EvaluatorContext}
 * 
 * 
 */
public class AssertionBasedFilter {

    public static <T> List<T> filter(List<T> candidates, Assertion predicate,
            EvaluatorContext context) throws InvalidContextDataException,
            NoAssertionEvaluatorFound, InsufficientInformationToEvaluate {
        // The check runs before the loop, so a missing context or evaluator fails even when the
        // candidate list is empty.
        if (context == null || context.getAssertionEvaluator() == null)
            throw new IllegalArgumentException("A non-null context, with"
                    + " a non-null assertionEvaluator, must be provided");
        List<T> results = new ArrayList<T>();
        EvaluationResult r;
        IsAssertionSatisfiedRequest req;
        for (T candidate : candidates) {
            req = new IsAssertionSatisfiedRequest();
            req.setAssertion(predicate);
            req.setEvaluatorContext(context);
            req.setSubject(candidate);
            try {
                r = context.getAssertionEvaluator().isAssertionSatisfied(req)
                        .getSatisfied();
                // Any other result drops the candidate. For example, results True, NotApplicable
                // and then some third value keep only the first two candidates.
                if (EvaluationResult.True.equals(r)
                        || EvaluationResult.NotApplicable.equals(r)) {
                    results.add(candidate);
                }
            } catch (NoSubjectToEvaluateException emptySubject) {
                // This exception is rethrown unchecked, so the method's signature need not declare
                // it. The declared checked exceptions propagate unchanged and abandon the partial
                // results.
                throw new RuntimeException(emptySubject);
            }
        }
        return results;
    }
}
