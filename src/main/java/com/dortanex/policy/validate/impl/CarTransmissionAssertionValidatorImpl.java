/*
 * Checks that a car-transmission assertion inside a policy constraint states a transmission type,
 * raising a constraints-not-fully-specified fault when it does not; validate turns that fault into
 * a ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.rental.CarTransmissionAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

/**
 * Automated validation framework
 *
 */
public class CarTransmissionAssertionValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest validationRequest) throws ValidationException {
        try {
            CarTransmissionAssertion assertion = (CarTransmissionAssertion) validationRequest.getObjectToValidate();
            // Types are checked in list order, and the first failing check ends the loop by
            // throwing, so no later type is looked at.
            for (ValidationType vReq : validationRequest.getValidationTypes()) {
                if (vReq == ValidationType.ConstraintsNotFullySpecified) {
                    validateAssertionNotFullySpecified(vReq, (Constraint) validationRequest.getContext(), assertion);
                }
            }
            // A fresh response marked successful is built only after every requested check has
            // passed.
            ValidationResponse response = new ValidationResponse();
            response.setValidationSuccessfull(true);
            return response;
        } catch (ConstraintsNotFullySpecified ex) {
            throw new ValidationException(ex);
        }
    }

    public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, CarTransmissionAssertion assertion) throws ConstraintsNotFullySpecified {
        // The transmission type only has to be present; which type it is does not matter here.
        if (assertion.getTransmissionType() == null) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            // Adding the context constraint lets the caller locate the constraint that holds the
            // incomplete assertion.
            faultinfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("CarTransmissionAssertion contains no transmissionType property.", faultinfo);
        }
    }
}
