package com.dortanex.policy.validate;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Responsible for coordinating the validation process of any object by
 * locating the class: <code>[Validatable package].impl.[T]ValidatorImpl</code>
 * and calling the <code>validate</code> method. The naming convention is determined by appending
 * the "ValidatorImpl" to the simple class name of the object to be validated.<br>
 * <br>
 * Note: Validators found for the super classes of the object are run first, starting with the
 * topmost one; super classes without a validator on the class path are skipped. Only the
 * response of the validator for the object's own class is returned.
 * 
 * 
 */
public class PolicyValidator {

    private static Logger log = Logger.getLogger(PolicyValidator.class.getName());

    private PolicyValidator() {

    }

    /**
     * Entry point for all objects to be validated.
     * 
     * @param request
     *            The validation request to be processed.
     * @return A response containing a boolean result.
     * @throws ValidationException
     *             Thrown if the validation process fails.
     */
    public static ValidationResponse validate(ValidationRequest request)
            throws ValidationException {

        // A null object gets a default response, which reports false. A null request throws
        // NullPointerException.
        if (request.getObjectToValidate() == null) {
            log.fine("Object is null");
            return new ValidationResponse();
        }

        log.fine("Attempting to validate: " + request.getObjectToValidate().getClass().getName());
        if (request.getObjectToValidate().getClass().getSuperclass() != null) {
            log.fine(" SuperClass: "
                    + request.getObjectToValidate().getClass().getSuperclass().getName());
        }

        List<String> allSuperClasses = new ArrayList<String>();
        findClassesToValidate(request.getObjectToValidate().getClass(), allSuperClasses);

        String className = null;
        // Super class validators run topmost first and their responses are discarded. Only their
        // exceptions affect the outcome.
        for (int i = allSuperClasses.size(); i > 0; i--) {
            className = allSuperClasses.get(i - 1);
            log.fine("Validating superclass#" + i + " : " + className);
            validate(className, request);
        }

        // The own-class validator runs last and decides the result. If it is missing, a warning is
        // logged and the response reports false.
        className = toNamingConvention(request.getObjectToValidate().getClass());
        return validate(className, request);

    }

    private static void findClassesToValidate(Class objectClassToValidate, List<String> classes) {
        String className = null;
        // Recursion stops at Object. ObjectValidatorImpl is probed when the super class is Object.
        if (objectClassToValidate != Object.class) {
            className = toNamingConvention(objectClassToValidate.getSuperclass());
            try {
                Class.forName(className);
                classes.add(className);
            } catch (ClassNotFoundException e) {
                log.fine("No validator found for " + className);
            }
            findClassesToValidate(objectClassToValidate.getSuperclass(), classes);
        }
    }

    private static String toNamingConvention(Class cls) {
        // For example, com.x.Foo maps to com.dortanex.policy.validate.impl.FooValidatorImpl.
        // Only the simple name is used.
        String[] n = cls.getName().split("\\.");
        String nme = n[n.length - 1];
        return Validatable.class.getPackage().getName() + ".impl." + nme + "ValidatorImpl";
    }

    private static ValidationResponse validate(String className, ValidationRequest request)
            throws ValidationException {
        try {
            Class cls = Class.forName(className);
            log.fine("Found validator: " + className);
            Object o = cls.newInstance();

            if (!(o instanceof Validatable)) {
                // Thrown unchecked, not wrapped into ValidationException.
                throw new ClassCastException(o.getClass().getName() + " is not an instance of "
                        + Validatable.class.getName());
            }
            Validatable validator = (Validatable) o;
            return validator.validate(request);
        } catch (ClassNotFoundException e) {
            log.warning("No validator class found: " + className);
            return new ValidationResponse();
        } catch (InstantiationException e) {
            throw new ValidationException(e);
        } catch (IllegalAccessException e) {
            throw new ValidationException(e);
        }
    }

}
