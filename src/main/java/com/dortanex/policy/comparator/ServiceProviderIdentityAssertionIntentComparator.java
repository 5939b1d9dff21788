/*
 * Treats two service provider identity assertions as having the same intent when their provider
 * URIs are equal or both null.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.ServiceProviderIdentityAssertion;

public class ServiceProviderIdentityAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        // The casts throw ClassCastException unless both arguments are
        // ServiceProviderIdentityAssertion instances.
        ServiceProviderIdentityAssertion b1 = (ServiceProviderIdentityAssertion) o1;
        ServiceProviderIdentityAssertion b2 = (ServiceProviderIdentityAssertion) o2;
        return EqualityComparator.comparableEquals(b1.getServiceProviderUri(),b2.getServiceProviderUri());    }
}
