/*
 * Checks that an equality assertion inside a policy constraint names its match operator; a missing
 * one becomes a constraints-not-fully-specified fault, rethrown by validate as a
 * ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.EqualityAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

/**
 * Automated validation framework
 *
 */
public class EqualityAssertionValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest validationRequest) throws ValidationException {
        try {
            EqualityAssertion assertion = (EqualityAssertion) validationRequest.getObjectToValidate();
            // Each listed validation type is tested in turn, and only ConstraintsNotFullySpecified
            // leads to a check.
            for (ValidationType vReq : validationRequest.getValidationTypes()) {
                if (vReq == ValidationType.ConstraintsNotFullySpecified) {
                    validateAssertionNotFullySpecified(vReq, (Constraint) validationRequest.getContext(), assertion);
                }
            }
            ValidationResponse response = new ValidationResponse();
            response.setValidationSuccessfull(true);
            return response;
        } catch (ConstraintsNotFullySpecified ex) {
            // Wrapping leaves callers of validate with a single checked exception type to handle.
            throw new ValidationException(ex);
        }
    }

    public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, EqualityAssertion assertion) throws ConstraintsNotFullySpecified {
        // The assertion must not be null; only the presence of the match operator is tested, not
        // its value.
        if (assertion.getMatch() == null) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            // The fault info lists only the context constraint, identifying where the incomplete
            // assertion sits.
            faultinfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("EqualityAssertion contains no match(EqualityMatchOperator) property.", faultinfo);
        }
    }
}
