/*
 * Treats two cost centre assertions as having the same intent when their domains are equal and
 * their ids are equal or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.corporate.CostCentreAssertion;

public class CostCentreAssertionIntentComparator implements IntentComparator {
    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        CostCentreAssertion b1 = (CostCentreAssertion) o1;
        CostCentreAssertion b2 = (CostCentreAssertion) o2;
        // equals is called on the first domain directly, so that domain must not be null.
        if (b1.getDomain().equals(b2.getDomain())) {

            return EqualityComparator.comparableEquals(b1.getId(),b2.getId());
        }
        return false;
    }
}
