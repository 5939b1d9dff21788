/*
 * Compares daily rate assertions through their rate costs. Amount, currency and component type are
 * matched at every level, and each rate component of the first must match some component of the
 * second. This file holds its own static costEquals for that recursion.
 */
package com.dortanex.policy.comparator;

import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.DailyRateAssertion;

public class DailyRateAssertionIntentComparator implements IntentComparator {
    public DailyRateAssertionIntentComparator() {
        // no op
    }

    @Override
    public boolean haveSameIntent(Object o1, Object o2) {
        DailyRateAssertion c1 = (DailyRateAssertion) o1;
        DailyRateAssertion c2 = (DailyRateAssertion) o2;
        Cost co1 = c1.getRate();
        Cost co2 = c2.getRate();
        // Neither assertion may carry a null rate, since costEquals dereferences both.
        return costEquals(co1, co2);
    }

    /**
     * Example: a rate of 80 EUR with components [base 70, tax 10] matches a rate of 80 EUR with
     * [tax 10, base 70, extra 0], but not one with only [base 70].
     */
    public static boolean costEquals(Cost o1, Cost o2) {
        // The three scalar fields must all match before any component is looked at.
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
                    // This recursive call applies the whole rule to each component pair, including
                    // their own components.
                    if (costEquals(cx1, cx2)) {
                        matchCount++;
                        break;
                    }
                }
            }
            // A shortfall means at least one component of o1 found no equal component in o2.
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
