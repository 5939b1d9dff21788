/*
 * Checks that an any-of assertion within a policy constraint is present, turning a missing one
 * into a constraints-not-fully-specified fault that validate wraps in a ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.AnyOfAssertion;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

/**
 * Automated validation framework
 *
 *
 */
public class AnyOfAssertionValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest validationRequest) throws ValidationException {
        try {
            AnyOfAssertion anyOfAssertion = (AnyOfAssertion) validationRequest.getObjectToValidate();
            // Only the ConstraintsNotFullySpecified type triggers a check; any other type is
            // skipped, so a request without it succeeds without the assertion being looked at.
            for (ValidationType vReq : validationRequest.getValidationTypes()) {
                if (vReq == ValidationType.ConstraintsNotFullySpecified) {
                     // The request context is cast to Constraint so the fault can name the
                     // constraint that owns the assertion.
                     validateAssertionNotFullySpecified((Constraint) validationRequest.getContext(), anyOfAssertion);
                }
            }
            // Reached only when no check threw; the response always reports success.
            ValidationResponse response = new ValidationResponse();
            response.setValidationSuccessfull(true);
            return response;
        } catch (ConstraintsNotFullySpecified ex) {
            throw new ValidationException(ex);
        }
    }

    public void validateAssertionNotFullySpecified(Constraint context, AnyOfAssertion anyOfAssertion) throws ConstraintsNotFullySpecified {
        // Only a null assertion fails; its contents are not inspected.
        if (anyOfAssertion == null) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultInfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            faultInfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("AnyOfAssertion may not be empty.", faultInfo);
        }
    }
}
