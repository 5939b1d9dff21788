/*
 * Compares cost assertions by their cost trees. Amount, currency and component type must match at
 * each level, and every component of the first cost must match some component of the second. The
 * check recurses through costEquals to any depth.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostAssertion;

public class CostAssertionIntentComparator implements IntentComparator {
    public CostAssertionIntentComparator() {
        // no op
    }

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        CostAssertion c1 = (CostAssertion) o1;
        CostAssertion c2 = (CostAssertion) o2;
        Cost co1 = c1.getCost();
        Cost co2 = c2.getCost();
        // Both costs are dereferenced in costEquals, so neither assertion may carry a null cost.
        return costEquals(co1, co2);
    }

    /**
     * Example: components [tax 10 GBP, fee 5 GBP] against [fee 5 GBP, tax 10 GBP, levy 2 GBP] give
     * true, since order and extra components in o2 are ignored.
     */
    public static boolean costEquals(Cost o1, Cost o2) {
        // The scalar fields are checked first, so a mismatch fails fast without walking the
        // components.
        if (!EqualityComparator.comparableEquals(o1.getAmount(), o2.getAmount())) {
            return false;
        } else if (!EqualityComparator.comparableEquals(o1.getCurrency(), o2.getCurrency())) {
            return false;
        } else if (!EqualityComparator.comparableEquals(o1.getCostComponentType(),
                o2.getCostComponentType())) {
            return false;
        }
        // test components
        if (o1.getComponent().size() > 0 && o2.getComponent().size() > 0) {
            int matchCount = 0;
            for (Cost cx1 : o1.getComponent()) {
                for (Cost cx2 : o2.getComponent()) {
                    // The recursion uses this same method for each pair of components, so nested
                    // components must match the same way.
                    if (costEquals(cx1, cx2)) {
                        matchCount++;
                        break;
                    }
                }
            }
            // For example, with three components in o1, a matchCount of 2 means one had no
            // counterpart in o2.
            if (matchCount != o1.getComponent().size()) {
                return false;
            }
        } else if (o1.getComponent().size() == 0 && o2.getComponent().size() == 0) {
            return true;
        } else if (o1.getComponent().size() == 0 || o2.getComponent().size() == 0) {
            return false;
        }
        return true;
    }
}
