package com.dortanex.policy.validate;

import java.io.Serializable;

/**
 * Responsible for relaying the result of a {@link ValidationRequest} against a
 * replied upon object implementing the {@Validatable} interface public method
 * "validate".
 * 
 * 
 */

public class ValidationResponse implements Serializable {

    /**
     * Defaults to false, so a new response reports failure. PolicyValidator relies on this for
     * null objects and missing validators.
     */
    private boolean validationSuccessfull;

    public boolean isValidationSuccessfull() {
        return validationSuccessfull;
    }

    public void setValidationSuccessfull(boolean validationSuccessfull) {
        this.validationSuccessfull = validationSuccessfull;
    }

}
