/*
 * Treats two assertions about travellers on the same service as having the same intent when they
 * state the same number of travellers, or both leave it null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.NumberOfTravellersOnSameServiceAssertion;

public class NumberOfTravellersOnSameServiceAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        NumberOfTravellersOnSameServiceAssertion r1 = (NumberOfTravellersOnSameServiceAssertion) o1;
        NumberOfTravellersOnSameServiceAssertion r2 = (NumberOfTravellersOnSameServiceAssertion) o2;
        // The traveller count is the only field examined, so assertions that differ in anything
        // else still match.
        if (!EqualityComparator.comparableEquals(r1.getNumberOfTravellers(),r2.getNumberOfTravellers())){
            return false;
        }
        return true;
    }
}
