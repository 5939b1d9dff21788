/*
 * Treats two service end day-of-week assertions as having the same intent when their end days are
 * equal or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.ServiceEndDayOfWeekAssertion;

public class ServiceEndDayOfWeekAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are
        // ServiceEndDayOfWeekAssertion instances.
        ServiceEndDayOfWeekAssertion b1 = (ServiceEndDayOfWeekAssertion) o1;
        ServiceEndDayOfWeekAssertion b2 = (ServiceEndDayOfWeekAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getServiceEndDayOfWeek(),b2.getServiceEndDayOfWeek());
    }
}
