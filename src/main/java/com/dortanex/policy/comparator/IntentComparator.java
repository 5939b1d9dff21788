package com.dortanex.policy.comparator;

/**
 * Intent comparator represents that semantic equality between two travel objects independent of
 * their ids. Note the contract is not symmetric, that is, a.haveSameIntent(b) does not necessarily
 * mean b.haveSameIntent(a).
 * 
 * Typically, the assumption when comparing is that the first object is the target object to match
 * such that the second object matches it, but not necessarily vice versa.
 */
public interface IntentComparator {

    /**
     * Return true if the parameter objects have the same intent.
     */
    boolean haveSameIntent(Object o1, Object o2);
}
