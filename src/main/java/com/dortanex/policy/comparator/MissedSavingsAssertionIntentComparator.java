/*
 * Treats two missed savings assertions as having the same intent when their amounts are equal or
 * both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.payment.MissedSavingsAssertion;

public class MissedSavingsAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are MissedSavingsAssertion
        // instances.
        MissedSavingsAssertion b1 = (MissedSavingsAssertion) o1;
        MissedSavingsAssertion b2 = (MissedSavingsAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getAmount(),b2.getAmount());
    }
}
