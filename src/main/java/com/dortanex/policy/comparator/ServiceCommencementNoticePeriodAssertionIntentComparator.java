/*
 * Treats two service commencement notice period assertions as having the same intent when their
 * notice periods are equal or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.ServiceCommencementNoticePeriodAssertion;

public class ServiceCommencementNoticePeriodAssertionIntentComparator implements
        IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are
        // ServiceCommencementNoticePeriodAssertion instances.
        ServiceCommencementNoticePeriodAssertion b1 = (ServiceCommencementNoticePeriodAssertion) o1;
        ServiceCommencementNoticePeriodAssertion b2 = (ServiceCommencementNoticePeriodAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getNoticePeriod(),b2.getNoticePeriod());
    }
}
