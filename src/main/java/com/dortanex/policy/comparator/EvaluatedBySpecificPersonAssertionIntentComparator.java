/*
 * Treats two evaluated-by-specific-person assertions as having the same intent when their
 * evaluators are equal or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.corporate.EvaluatedBySpecificPersonAssertion;

public class EvaluatedBySpecificPersonAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are
        // EvaluatedBySpecificPersonAssertion instances.
        EvaluatedBySpecificPersonAssertion b1 = (EvaluatedBySpecificPersonAssertion) o1;
        EvaluatedBySpecificPersonAssertion b2 = (EvaluatedBySpecificPersonAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getEvaluator(),b2.getEvaluator());
    }
}
