package com.dortanex.policy.util;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2011a.policy.Policy;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Responsible for locating the proper {@TypeCastable} implementation instance based on the
 * provided object type. The implementation class must be named after the simple name of the
 * object type being casted with TypeCasterImpl appended after, and must reside in the impl
 * sub-package of the {@TypeCastable} package.
 * 
 * 
 */
public class PolicyTypeCaster {

    private static Logger log = Logger.getLogger(PolicyTypeCaster.class.getName());

    /**
     * Static-only utility; never instantiated.
     */
    private PolicyTypeCaster() {

    }

    /**
     * Responsible for locating and calling the proper {@TypeCastable.toTransit} method based on the
     * provided classes type of the <code>persistentObjectSrc</code>. The type caster of the
     * object's own class is applied first; then the type casters found for its super classes are
     * applied, starting with the topmost one.
     * 
     * @param transitObjectDest
     *            The transit object to be populated.
     * @param persistentObjectSrc
     *            The provided persistence object to be used to populate the transitObjectDest
     * @return The resultant transit object instance
     * @throws UnsupportedAssertionType
     *             Thrown if no type caster exists for the object's own class.
     */
    public static Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
            throws UnsupportedAssertionType {
        // A null source returns null, not the destination passed in, and no type caster runs.
        if (persistentObjectSrc == null) {
            return null;
        }
        log.fine("Attempting toTransit: " + persistentObjectSrc.getClass().getName());
        if (persistentObjectSrc.getClass().getSuperclass() != null) {
            log.fine(" SuperClass: " + persistentObjectSrc.getClass().getSuperclass().getName());
        }
        // Holds caster names for super classes, nearest first, and only those whose class loads.
        List<String> allSuperClasses = new ArrayList<String>();
        findClasses(persistentObjectSrc.getClass(), allSuperClasses);

        String className = null;
        // Attempt a direct cast
        className = toNamingConvention(persistentObjectSrc.getClass());
        try {
            transitObjectDest = toTransit(className, transitObjectDest, persistentObjectSrc);
        } catch (ClassNotFoundException e) {
            // An empty fault object is attached; all detail is in the message.
            com.dortanex.transit._2011a.policy.admin.UnsupportedAssertionType fault = new com.dortanex.transit._2011a.policy.admin.UnsupportedAssertionType();
            throw new UnsupportedAssertionType("Could not locate a suitable type caster for : "
                    + persistentObjectSrc.getClass().getName() + " Failed while Looking for: "
                    + className + ", either class is not on classpath, or does not implement "
                    + TypeCastable.class.getSimpleName() + ", nested Exception: " + e.getMessage(),
                    fault);
        }
        // Walks the list backwards, so the topmost super class runs first, after the own-class
        // caster. For C extends B extends A with casters for A and B, the order is C, A, B. An
        // ObjectTypeCasterImpl, if present, would run before A.
        for (int i = allSuperClasses.size(); i > 0; i--) {
            className = allSuperClasses.get(i - 1);
            log.fine("TypeCasting superclass#" + i + " : " + className);
            try {
                // Each caster gets the previous caster's result, so a caster that returns a new
                // object replaces the destination for the rest of the chain.
                transitObjectDest = toTransit(className, transitObjectDest, persistentObjectSrc);
            } catch (ClassNotFoundException e) {
                // Ignore this is expected
            }
        }
        return transitObjectDest;
    }

    /**
     * Attempts to load the {@TypeCastable} implementation based on the provided <code>className</code>
     * and calls the {@TypeCastable.toTransit} method.
     * 
     * @param className
     *            The name of {@TypeCastable} implementation class to be loaded and used for
     *            type-casting
     * @param transitObjectDest
     *            The transit object instance to be populated.
     * @param persistentObjectSrc
     *            The persistent object instance to be used to populate the transit object.
     * @return The resultant transit object from the type-cast.
     * @throws ClassNotFoundException
     *             Thrown if the class can not be found or does not implement TypeCastable.
     */
    private static Object toTransit(String className, Object transitObjectDest,
            Object persistentObjectSrc) throws ClassNotFoundException, UnsupportedAssertionType {
        // Creates a new caster per call; it needs an accessible no-argument constructor, or a
        // RuntimeException is thrown.
        Class cls = Class.forName(className);
        try {
            Object o = cls.newInstance();
            if (!(o instanceof TypeCastable)) {
                // Reported as ClassNotFoundException so callers treat "not a TypeCastable" the
                // same as "not on classpath".
                throw new ClassNotFoundException("Class: " + className
                        + " does not implement TypeCastable.");
            }
            TypeCastable typeCaster = (TypeCastable) o;
            return typeCaster.toTransit(transitObjectDest, persistentObjectSrc);
        } catch (InstantiationException e) {
            throw new RuntimeException(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Responsible for locating and calling the proper {@TypeCastable.toPersistence} method based on
     * the provided classes type of the <code>transitObjectSrc</code>. The type caster of the
     * object's own class is applied first; then the type casters found for its super classes are
     * applied, starting with the topmost one.
     * 
     * @param persistentObjectDest
     *            The persistence object to be populated.
     * @param transitObjectSrc
     *            The provided transit object to be used to populate the persistentObjectDest
     * @return The resultant persistence object instance
     * @throws UnsupportedAssertionType
     *             Thrown if no type caster exists for the object's own class.
     */
    public static Object toPersistence(Object persistentObjectDest, Object transitObjectSrc)
            throws UnsupportedAssertionType {
        // Mirrors toTransit: null source returns null, own-class caster first and mandatory, then
        // super class casters topmost first.
        if (transitObjectSrc == null) {
            return null;
        }
        log.fine("Attempting toPersistence: " + transitObjectSrc.getClass().getName());
        if (transitObjectSrc.getClass().getSuperclass() != null) {
            log.fine(" SuperClass: " + transitObjectSrc.getClass().getSuperclass().getName());
        }
        List<String> allSuperClasses = new ArrayList<String>();
        findClasses(transitObjectSrc.getClass(), allSuperClasses);

        String className = toNamingConvention(transitObjectSrc.getClass());
        try {
            persistentObjectDest = toPersistence(className, persistentObjectDest, transitObjectSrc);
        } catch (ClassNotFoundException e) {
            com.dortanex.transit._2011a.policy.admin.UnsupportedAssertionType fault = new com.dortanex.transit._2011a.policy.admin.UnsupportedAssertionType();
            throw new UnsupportedAssertionType("Could not locate a suitable type caster for : "
                    + transitObjectSrc.getClass().getName() + " Failed while Looking for: "
                    + className + ", either class is not on classpath, or does not implement "
                    + TypeCastable.class.getSimpleName() + ", nested Exception: " + e.getMessage(),
                    fault);
        }
        // Topmost super class first. Casters that don't implement TypeCastable are skipped below.
        for (int i = allSuperClasses.size(); i > 0; i--) {
            className = allSuperClasses.get(i - 1);
            log.fine("TypeCasting superclass#" + i + " : " + className);
            try {
                persistentObjectDest = toPersistence(className, persistentObjectDest,
                        transitObjectSrc);
            } catch (ClassNotFoundException e) {
                // Ignore this is expected
            }
        }
        return persistentObjectDest;
    }

    /**
     * Attempts to load the {@TypeCastable} implementation based on the provided <code>className</code>
     * and calls the {@TypeCastable.toPersistence} method.
     * 
     * @param className
     *            The name of {@TypeCastable} implementation class to be loaded and used for
     *            type-casting
     * @param persistentObjectDest
     *            The persistence object instance to be populated.
     * @param transitObjectSrc
     *            The transit object instance to be used to populate the persistence object.
     * @return The resultant persistence object from the type-cast.
     * @throws ClassNotFoundException
     *             Thrown if the class can not be found or does not implement TypeCastable.
     */
    private static Object toPersistence(String className, Object persistentObjectDest,
            Object transitObjectSrc) throws ClassNotFoundException, UnsupportedAssertionType {
        Class cls = Class.forName(className);
        try {
            Object o = cls.newInstance();
            if (!(o instanceof TypeCastable)) {
                throw new ClassNotFoundException("Class: " + className
                        + " does not implement TypeCastable.");
            }
            TypeCastable typeCaster = (TypeCastable) o;
            return typeCaster.toPersistence(persistentObjectDest, transitObjectSrc);
        } catch (InstantiationException e) {
            throw new RuntimeException(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Collects the names of the type caster classes, present on the classpath, for all the super
     * classes of the provided <code>objectClass</code>, nearest super class first.
     * 
     * @param objectClass
     *            The class whose super classes are looked up.
     * @param classes
     *            The list refference to hold all the found type caster class names.
     */
    private static void findClasses(Class objectClass, List<String> classes) {
        String className = null;
        // Recursion stops at Object. When the super class is Object, ObjectTypeCasterImpl is
        // probed too.
        if (objectClass != Object.class) {
            className = toNamingConvention(objectClass.getSuperclass());
            try {
                Class.forName(className);
                classes.add(className);
            } catch (ClassNotFoundException e) {
                log.fine("No validator found for " + className);
            }
            findClasses(objectClass.getSuperclass(), classes);
        }
    }

    /**
     * Formats the class name into file/class naming convention.
     * 
     * @param cls
     *            The class to format the name for.
     * @return The properly formatted naming convention String.
     */
    private static String toNamingConvention(Class cls) {
        // Only the text after the last dot is used, so classes with the same simple name in
        // different packages share one caster. A nested class keeps its $: "com.a.Outer$Inner"
        // becomes "Outer$InnerTypeCasterImpl".
        String[] n = cls.getName().split("\\.");
        String nme = n[n.length - 1];
        return TypeCastable.class.getPackage().getName() + ".impl." + nme + "TypeCasterImpl";
    }

    /**
     * This only exists to remove the needed for a cast at construction time for a {@Policy}.
     * 
     * @param persistentPolicy
     *            The provided persistent policy.
     * @return The resultant transit policy object.
     * @throws UnsupportedAssertionType
     *             Thrown if the casting of the objets fails.
     */
    public static Policy toTransitPolicy(
            com.dortanex.policy.entity.Policy persistentPolicy) throws UnsupportedAssertionType {
        // The null destination means the caster must create the transit object. A caster returning
        // another type makes this cast throw ClassCastException.
        return (Policy) toTransit(null, persistentPolicy);
    }

    /**
     * This only exists to remove the needed for a cast at construction time for a {@Policy}.
     * 
     * @param transitPolicy
     *            The provided transit policy.
     * @return The resultant persisent policy object.
     * @throws UnsupportedAssertionType
     *             Thrown if the casting of the objets fails.
     */
    public static com.dortanex.policy.entity.Policy toPersistentPolicy(Policy transitPolicy)
            throws UnsupportedAssertionType {
        // The null destination means the caster must create the persistent object; the cast fails
        // if another type comes back.
        return (com.dortanex.policy.entity.Policy) toPersistence(null, transitPolicy);
    }
}
