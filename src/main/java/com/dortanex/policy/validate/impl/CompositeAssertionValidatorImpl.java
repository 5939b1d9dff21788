/*
 * Checks that a composite assertion holds at least one child assertion, then runs the same check
 * on each child through PolicyValidator.validate. One request, carrying the outer constraint as
 * context and the triggering validation type, is reused for every child, with only the object to
 * validate swapped between calls. An empty composite fails with a constraints-not-fully-specified
 * fault that validate wraps in a ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.PolicyValidator;
import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Assertion;
import com.dortanex.transit._2008a.CompositeAssertion;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

/**
 * Automated validation framework
 *
 */
public class CompositeAssertionValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest validationRequest) throws ValidationException {
        try {
            CompositeAssertion assertion = (CompositeAssertion) validationRequest.getObjectToValidate();
            for (ValidationType vReq : validationRequest.getValidationTypes()) {
                if (vReq == ValidationType.ConstraintsNotFullySpecified) {
                    validateAssertionNotFullySpecified(vReq, (Constraint) validationRequest.getContext(), assertion);
                }
            }
            ValidationResponse response = new ValidationResponse();
            response.setValidationSuccessfull(true);
            return response;
        } catch (ConstraintsNotFullySpecified ex) {
            throw new ValidationException(ex);
        }
    }

    public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, CompositeAssertion assertion) throws ConstraintsNotFullySpecified, ValidationException {
        // An empty child list is rejected before any child is visited; for example, a composite
        // with zero assertions fails here, while one with three goes on to three nested
        // validations.
        if (assertion.getAssertion().size() < 1) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            faultinfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("CompositeAssertion contains no assertions, can not perform this assertion.", faultinfo);
        }
        ValidationRequest request = new ValidationRequest();
        // Keeps the outer constraint as the context for every child check.
        request.setContext(context);
        request.getValidationTypes().add(vReq);
        for (Assertion a : assertion.getAssertion()) {
            request.setObjectToValidate(a);
            // A ValidationException from a child is not caught in validate and reaches the caller
            // unchanged, which stops the loop at the first failing child.
            PolicyValidator.validate(request);
        }
    }
}
