/*
 * Treats two service commencement day-of-week assertions as having the same intent when their days
 * are equal or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.ServiceCommencementDayOfWeekAssertion;

public class ServiceCommencementDayOfWeekAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are
        // ServiceCommencementDayOfWeekAssertion instances.
        ServiceCommencementDayOfWeekAssertion b1 = (ServiceCommencementDayOfWeekAssertion) o1;
        ServiceCommencementDayOfWeekAssertion b2 = (ServiceCommencementDayOfWeekAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getServiceCommencementDayOfWeek(),b2.getServiceCommencementDayOfWeek());
    }
}
