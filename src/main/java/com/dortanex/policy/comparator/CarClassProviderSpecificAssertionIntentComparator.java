/*
 * Treats two provider-specific car class assertions as having the same intent when both class
 * strings are present and equal apart from letter case.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.rental.CarClassProviderSpecificAssertion;

public class CarClassProviderSpecificAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        CarClassProviderSpecificAssertion b1 = (CarClassProviderSpecificAssertion) o1;
        CarClassProviderSpecificAssertion b2 = (CarClassProviderSpecificAssertion) o2;
        // Unlike comparableEquals, two null classes give false here; "Compact" and "COMPACT" give
        // true.
        return b1.getProviderSpecificClass() != null && b2.getProviderSpecificClass() != null &&
                b1.getProviderSpecificClass().equalsIgnoreCase(b2.getProviderSpecificClass());
    }
}
