/*
 * Treats two equality assertions as having the same intent when their match values are equal or
 * both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.EqualityAssertion;

public class EqualityAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are EqualityAssertion
        // instances.
        EqualityAssertion b1 = (EqualityAssertion) o1;
        EqualityAssertion b2 = (EqualityAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getMatch(),b2.getMatch());
    }
}
