/*
 * Checks that a car-class assertion within a policy constraint carries an industry class, and
 * reports a missing one as a constraints-not-fully-specified fault that validate wraps in a
 * ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.rental.CarClassAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

/**
 * Automated validation framework
 *
 */
public class CarClassAssertionValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest validationRequest) throws ValidationException {
        try {
            CarClassAssertion assertion = (CarClassAssertion) validationRequest.getObjectToValidate();
            for (ValidationType vReq : validationRequest.getValidationTypes()) {
                // Only this type triggers a check, so a request listing no types returns success
                // without reading the assertion.
                if (vReq == ValidationType.ConstraintsNotFullySpecified) {
                     // The context must be a Constraint; it becomes the entry that the fault
                     // reports.
                     validateAssertionNotFullySpecified(vReq, (Constraint) validationRequest.getContext(),assertion);
                }
            }
            ValidationResponse response = new ValidationResponse();
            response.setValidationSuccessfull(true);
            return response;
        } catch (ConstraintsNotFullySpecified ex) {
            throw new ValidationException(ex);
        }
    }

    public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, CarClassAssertion assertion) throws ConstraintsNotFullySpecified {
        // Any non-null industry class passes; its value is not checked.
        if (assertion.getIndustryClass() == null) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            // The fault info lists the owning constraint, here as a single entry, so the caller
            // can tell which constraint is incomplete.
            faultinfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("CarClassAssertion contains no industryClass property.", faultinfo);
        }
    }
}
