/*
 * Treats two boundary assertions as having the same intent when their match values are equal; two
 * null matches also count as equal.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.BoundaryAssertion;

public class BoundaryAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException if either argument is not a BoundaryAssertion.
        BoundaryAssertion b1 = (BoundaryAssertion) o1;
        BoundaryAssertion b2 = (BoundaryAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getMatch(),b2.getMatch());
    }
}
