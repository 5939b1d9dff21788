/*
 * Treats two service commencement time-of-day assertions as having the same intent when their
 * commencement times are equal or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.ServiceCommencementTimeOfDayAssertion;

public class ServiceCommencementTimeOfDayAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are
        // ServiceCommencementTimeOfDayAssertion instances.
        ServiceCommencementTimeOfDayAssertion b1 = (ServiceCommencementTimeOfDayAssertion) o1;
        ServiceCommencementTimeOfDayAssertion b2 = (ServiceCommencementTimeOfDayAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getServiceCommencementTime(),b2.getServiceCommencementTime());
    }
}
