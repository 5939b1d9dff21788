/*
 * Treats two seat class assertions as having the same intent when their industry classes are equal
 * or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.flight.SeatClassAssertion;

public class SeatClassAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are SeatClassAssertion
        // instances.
        SeatClassAssertion b1 = (SeatClassAssertion) o1;
        SeatClassAssertion b2 = (SeatClassAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getIndustryClass(),b2.getIndustryClass());
    }
}
