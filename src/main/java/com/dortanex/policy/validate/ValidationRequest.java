/*
 * Serializable holder for what a Validatable receives: the object to validate, an untyped context
 * and the list of rules to check.
 */
package com.dortanex.policy.validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Parameter(s) that should be provided to any {@Validatable} implementation. See
 * {@PolicyValidator} class for payload requirements.
 * 
 * 
 * @see PolicyValidator
 */

public class ValidationRequest implements Serializable {

    private Object objectToValidate;
    private Object context;
    /**
     * Starts as an empty list, so the getter returns a list rather than null whichever constructor
     * is used.
     */
    private List<ValidationType> validationTypes = new ArrayList<ValidationType>();

    public ValidationRequest() {

    }

    public ValidationRequest(Object objectToValidate, Object context,
            Collection<? extends ValidationType> validationTypes) {
        this.setObjectToValidate(objectToValidate);
        this.setContext(context);
        // A null collection leaves the list empty. The entries are copied in, so later changes to
        // the caller's collection do not reach this request.
        if (validationTypes != null) {
            this.validationTypes.addAll(validationTypes);
        }
    }

    public List<ValidationType> getValidationTypes() {
        // Returns the live list, so callers can add validation types to it directly.
        return validationTypes;
    }

    public Object getObjectToValidate() {
        return objectToValidate;
    }

    public void setObjectToValidate(Object objectToValidate) {
        this.objectToValidate = objectToValidate;
    }

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

}
