/*
 * Treats two role-player predicate value assertions as having the same intent when role,
 * predicate, value and regex flag all match.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2012a.metadata.RolePlayerPredicateValueAssertion;

public class RolePlayerPredicateValueAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        RolePlayerPredicateValueAssertion r1 = (RolePlayerPredicateValueAssertion) o1;
        RolePlayerPredicateValueAssertion r2 = (RolePlayerPredicateValueAssertion) o2;
        // Every test goes through comparableEquals, so nulls on both sides match. The regex flag
        // is also compared here, which means the same value text fails to match when only one side
        // marks it as a regex.
        if (EqualityComparator.comparableEquals(r1.getRole(),r2.getRole()) &&
            EqualityComparator.comparableEquals(r1.getPredicate(),r2.getPredicate()) &&
            EqualityComparator.comparableEquals(r1.getValue(),r2.getValue()) &&
            EqualityComparator.comparableEquals(r1.isValueIsRegex(),r2.isValueIsRegex())) {
            return true;
        }
        return false;
    }
}
