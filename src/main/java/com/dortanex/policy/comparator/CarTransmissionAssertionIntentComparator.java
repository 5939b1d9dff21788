/*
 * Treats two car transmission assertions as having the same intent when their transmission types
 * are equal or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.rental.CarTransmissionAssertion;

public class CarTransmissionAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are CarTransmissionAssertion
        // instances.
        CarTransmissionAssertion b1 = (CarTransmissionAssertion) o1;
        CarTransmissionAssertion b2 = (CarTransmissionAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getTransmissionType(),b2.getTransmissionType());
    }
}
