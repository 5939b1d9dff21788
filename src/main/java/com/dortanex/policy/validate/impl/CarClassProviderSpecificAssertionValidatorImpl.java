/*
 * Checks that a provider-specific car-class assertion within a policy constraint has its
 * provider-specific class set; a missing one becomes a constraints-not-fully-specified fault,
 * which validate rewraps as a ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.rental.CarClassProviderSpecificAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

/**
 * Automated validation framework
 *
 */
public class CarClassProviderSpecificAssertionValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest validationRequest) throws ValidationException {
        try {
            // The object to validate must be of this assertion type; a mismatch fails the cast
            // with an unchecked ClassCastException that the catch below does not handle.
            CarClassProviderSpecificAssertion assertion = (CarClassProviderSpecificAssertion) validationRequest.getObjectToValidate();
            for (ValidationType vReq : validationRequest.getValidationTypes()) {
                if (vReq == ValidationType.ConstraintsNotFullySpecified) {
                     // Only the context and the assertion are passed on; the check does not depend
                     // on which type triggered it.
                     validateAssertionNotFullySpecified((Constraint) validationRequest.getContext(),assertion);
                }
            }
            ValidationResponse response = new ValidationResponse();
            response.setValidationSuccessfull(true);
            return response;
        }catch (ConstraintsNotFullySpecified ex) {
            // Wrapping keeps the checked SOAP fault out of the validate signature, which declares
            // only ValidationException.
            throw new ValidationException(ex);
        }
    }

    public void validateAssertionNotFullySpecified(Constraint context,CarClassProviderSpecificAssertion assertion) throws ConstraintsNotFullySpecified {
        // A null assertion would fail here with a NullPointerException before any fault is built.
        if (assertion.getProviderSpecificClass() == null) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            faultinfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("CarClassProviderSpecificAssertion is missing 'providerSpecificClass'.", faultinfo);
        }
    }
}
