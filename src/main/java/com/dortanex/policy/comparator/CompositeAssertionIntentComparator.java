/*
 * Compares two composite assertions by kind and then by contents. Each child of the first must
 * have an equal child in the second, found through EqualityComparator.areEqual, which may lead
 * back here for nested composites. The second may hold extra children, so the result can differ
 * when the arguments are swapped.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.AllOfAssertion;
import com.dortanex.transit._2008a.AnyOfAssertion;
import com.dortanex.transit._2008a.Assertion;
import com.dortanex.transit._2008a.CompositeAssertion;

public class CompositeAssertionIntentComparator implements IntentComparator {

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        CompositeAssertion b1 = (CompositeAssertion) o1;
        CompositeAssertion b2 = (CompositeAssertion) o2;
        return compositeAssertionEquals(b1,b2);
    }

    /**
     * Public and static so other code can compare composites directly, without going through
     * reflection.
     */
    public static boolean compositeAssertionEquals(CompositeAssertion b1, CompositeAssertion b2) {
        // Both must be AllOfAssertion or neither, and both must be AnyOfAssertion or neither;
        // otherwise the contents are never examined.
        if (b1 instanceof AllOfAssertion && !(b2 instanceof AllOfAssertion)) {
            return false;
        } else if (!(b1 instanceof AllOfAssertion) && b2 instanceof AllOfAssertion) {
            return false;
        } else if (b1 instanceof AnyOfAssertion && !(b2 instanceof AnyOfAssertion)) {
            return false;
        } else if (!(b1 instanceof AnyOfAssertion) && b2 instanceof AnyOfAssertion) {
            return false;
        }
        // Example: children [A, B] against [B, A, C] match 2 of 2, so true; [A, C] against [A, B]
        // match 1 of 2, so false.
        if (b1.getAssertion().size() > 0 && b2.getAssertion().size() > 0) {
            int matchCount = 0;
            for (Assertion a : b1.getAssertion()) {
                for (Assertion b : b2.getAssertion()) {
                    if (EqualityComparator.areEqual(a, b)) {
                        matchCount++;
                        // Stops at the first match, so duplicate children in the first list can
                        // all match one child in the second.
                        break;
                    }
                }
            }
            if (matchCount == b1.getAssertion().size()) {
                return true;
            }
        } else if (b1.getAssertion().size() == 0 && b2.getAssertion().size() == 0) {
            return true;
        }
        return false;
    }
}
