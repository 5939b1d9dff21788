/*
 * Decides whether two objects have the same intent by running IntentComparator classes that are
 * found by name through reflection. For each ancestor class, and for the object's own class, it
 * builds a name in this package, loads that comparator if it exists, and requires every comparator
 * found to agree. Concrete comparators call back into areEqual and comparableEquals for nested
 * values, so comparisons recurse through whole assertion trees.
 */
package com.dortanex.policy.comparator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class EqualityComparator {
    /**
     * Used only for fine-level tracing of which comparator names are tried.
     */
    private static Logger log = Logger.getLogger(EqualityComparator.class.getName());

    private EqualityComparator() {
        // no op
    }

    /**
     * Both null gives true, and exactly one null gives false.
     */
    public static boolean areEqual(Object o1, Object o2) {
        // check nulls
        if (o1 == null && o2 == null) {
            return true;
        } else if (o1 != null && o2 == null) {
            return false;
        } else if (o1 == null && o2 != null) {
            return false;
        }
        // find the first-most super class with an associated
        // comparator class.
        // compare down the classes from that class.
        // for each class, find the corresponding comparator and test.
        // return false if any tests fail. Return true if all tests pass.
        if (!o1.getClass().getName().equals(o2.getClass().getName())) {
            return false;
        }
        // From here on, both objects share the same runtime class name, so comparators found for
        // o1's class chain apply to o2 as well.
        log.fine("Comparing types: " + o1.getClass().getName() +
                " o2: " + o2.getClass().getName());
        // Becomes true once any ancestor comparator has run and passed.
        boolean parentMatch = false;
        List<String> allSuperClasses = new ArrayList<String>();
        // The list is filled nearest superclass first; for a class whose superclasses are
        // CompositeAssertion and then Object, it holds only the comparator names that load, such
        // as CompositeAssertionIntentComparator.
        findClasses(o1.getClass(), allSuperClasses);
        String className = null;
        // Walks the list backwards, so the most distant ancestor's comparator runs first and the
        // first failure returns false.
        for (int i = allSuperClasses.size(); i > 0; i--) {
            className = allSuperClasses.get(i - 1);
            log.fine("Comparing with super type: " + className);
            if (!areEqual(className, o1, o2)) {
                return false;
            }
            parentMatch = true;
        }
        // The object's own comparator, when present, decides the final result after all ancestor
        // checks have passed.
        className = toNamingConvention(o1.getClass());
        try {
            Class.forName(className);
            log.fine("Comparing with type: " + className);
            return areEqual(className, o1, o2);
        } catch (ClassNotFoundException ex) {
            log.fine("Equality Comparator not found for: " + className);
            // does nothing
        }
        // With no comparator for the class itself, the result is true only if some ancestor
        // comparator ran; with no comparators at all, it is false.
        return parentMatch;
    }

    /**
     * Recurses up the superclass chain and stops at Object, adding the name of each superclass
     * comparator that can be loaded.
     */
    private static void findClasses(Class objectClass, List<String> classes) {
        String className = null;
        if (objectClass != Object.class) {
            // A class extending Object directly yields the name ObjectIntentComparator, which is
            // kept only if such a class loads.
            className = toNamingConvention(objectClass.getSuperclass());
            try {
                Class.forName(className);
                classes.add(className);
            } catch (ClassNotFoundException e) {
                // no op.
            }
            findClasses(objectClass.getSuperclass(), classes);
        }
    }

    /**
     * Both null gives true, and exactly one null gives false. When both values are Comparable,
     * compareTo decides, so BigDecimal 2.0 and 2.00 count as equal; otherwise equals decides.
     */
    public static boolean comparableEquals(Object o1, Object o2) {
        // check nulls
        if (o1 == null && o2 == null) {
            return true;
        } else if (o1 != null && o2 == null) {
            return false;
        } else if (o1 == null && o2 != null) {
            return false;
        } else if (o1 instanceof Comparable && o2 instanceof Comparable) {
            return ((Comparable) o1).compareTo(o2) == 0;
        }
        return o1.equals(o2);
    }

    /**
     * Builds a new comparator instance for every call. A missing class gives false, and
     * instantiation or access failures are rethrown unchecked.
     */
    private static boolean areEqual(String cls, Object o1, Object o2) {
        try {
            Class clazz = Class.forName(cls);
            // newInstance needs an accessible no-argument constructor, so every comparator class
            // must provide one.
            Object o = clazz.newInstance();
            IntentComparator eq = (IntentComparator) o;
            return eq.haveSameIntent(o1, o2);
        } catch (ClassNotFoundException e) {
            return false;
        } catch (InstantiationException e) {
            throw new RuntimeException(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * BoundaryAssertion maps to
     * com.dortanex.policy.comparator.BoundaryAssertionIntentComparator; the package of the
     * compared class is dropped.
     */
    private static String toNamingConvention(Class cls) {
        // Only the simple name is used, so classes with the same simple name in different packages
        // share one comparator.
        final String nme = cls.getSimpleName();
        return EqualityComparator.class.getPackage().getName() + "." + nme + "IntentComparator";
    }
}
