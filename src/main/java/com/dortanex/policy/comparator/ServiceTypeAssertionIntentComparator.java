/*
 * Treats two service type assertions as having the same intent when their service types are equal
 * or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.ServiceTypeAssertion;

public class ServiceTypeAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are ServiceTypeAssertion
        // instances.
        ServiceTypeAssertion b1 = (ServiceTypeAssertion) o1;
        ServiceTypeAssertion b2 = (ServiceTypeAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getServiceType(),b2.getServiceType());
    }
}
