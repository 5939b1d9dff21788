/*
 * Checks that a boundary assertion inside a policy constraint names its match operator, reporting
 * a missing one as a constraints-not-fully-specified fault that validate wraps in a
 * ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.BoundaryAssertion;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

/**
 * Automated validation framework
 *
 *
 */
public class BoundaryAssertionValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest validationRequest) throws ValidationException {
        try {
            // When the object to validate is some other type, this cast throws a
            // ClassCastException, which is not caught here.
            BoundaryAssertion assertion = (BoundaryAssertion) validationRequest.getObjectToValidate();
            for (ValidationType vReq : validationRequest.getValidationTypes()) {
                // Each occurrence of ConstraintsNotFullySpecified in the list runs the check once;
                // other types are ignored.
                if (vReq == ValidationType.ConstraintsNotFullySpecified) {
                     validateAssertionNotFullySpecified(vReq, (Constraint) validationRequest.getContext(),assertion);
                }
            }
            ValidationResponse response = new ValidationResponse();
            response.setValidationSuccessfull(true);
            return response;
        } catch (ConstraintsNotFullySpecified ex) {
            // Callers of validate see the fault only through this wrapper.
            throw new ValidationException(ex);
        }
    }

    public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context,BoundaryAssertion assertion) throws ConstraintsNotFullySpecified {
        // The assertion must be non-null because it is dereferenced; only the match property is
        // checked.
        if (assertion.getMatch() == null) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            faultinfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("BoundaryAssertion contains no match(BoundaryMatchOperator) property.", faultinfo);
        }
    }
}
