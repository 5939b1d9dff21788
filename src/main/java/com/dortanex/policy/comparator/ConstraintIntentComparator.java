/*
 * Treats two constraints as having the same intent when both their applicable-when assertions and
 * their requirements are equal under EqualityComparator.areEqual.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.Assertion;
import com.dortanex.transit._2008a.Constraint;

public class ConstraintIntentComparator implements IntentComparator {


    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        Constraint c1 = (Constraint) o1;
        Constraint c2 = (Constraint) o2;
        Assertion a1 = c1.getApplicableWhen();
        Assertion a2 = c2.getApplicableWhen();
        // Null on both sides counts as equal here, so two constraints with no applicable-when
        // condition go on to compare their requirements.
        if (!EqualityComparator.areEqual(a1, a2)) {
            return false;
        }
        a1 = c1.getRequirement();
        a2 = c2.getRequirement();
        return EqualityComparator.areEqual(a1, a2);
    }
}
