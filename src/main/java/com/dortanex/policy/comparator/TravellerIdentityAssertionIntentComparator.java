/*
 * Treats two traveller identity assertions as having the same intent when their traveller URIs are
 * equal or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.TravellerIdentityAssertion;

public class TravellerIdentityAssertionIntentComparator  implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are TravellerIdentityAssertion
        // instances.
        TravellerIdentityAssertion b1 = (TravellerIdentityAssertion) o1;
        TravellerIdentityAssertion b2 = (TravellerIdentityAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getTravellerUri(),b2.getTravellerUri());
    }
}
