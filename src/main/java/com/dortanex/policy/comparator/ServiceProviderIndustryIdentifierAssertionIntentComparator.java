/*
 * Treats two service provider industry identifier assertions as having the same intent when both
 * schema and industry code match.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.ServiceProviderIndustryIdentifierAssertion;

public class ServiceProviderIndustryIdentifierAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        ServiceProviderIndustryIdentifierAssertion b1 = (ServiceProviderIndustryIdentifierAssertion)
                o1;
        ServiceProviderIndustryIdentifierAssertion b2 = (ServiceProviderIndustryIdentifierAssertion) o2;
        // The schema is checked first, so equal codes under different schemas give false; nulls on
        // both sides count as equal for either field.
        if (EqualityComparator.comparableEquals(b1.getServiceProviderSchema(),b2.getServiceProviderSchema())) {
            return EqualityComparator.comparableEquals(b1.getServiceProviderIndustryCode(),b2.getServiceProviderIndustryCode());
        }
        return false;
    }
}
