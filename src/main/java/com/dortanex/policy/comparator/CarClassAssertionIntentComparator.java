/*
 * Treats two car class assertions as having the same intent when their industry classes are equal
 * or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.rental.CarClassAssertion;

public class CarClassAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are CarClassAssertion
        // instances.
        CarClassAssertion b1 = (CarClassAssertion) o1;
        CarClassAssertion b2 = (CarClassAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getIndustryClass(),b2.getIndustryClass());
    }
}
