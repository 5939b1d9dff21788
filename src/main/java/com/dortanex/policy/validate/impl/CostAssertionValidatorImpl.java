/*
 * Checks that a cost assertion inside a policy constraint has both a cost and a cost amount,
 * raising a constraints-not-fully-specified fault for the first part found missing; validate wraps
 * that fault in a ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.payment.CostAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

/**
 * Automated validation framework
 *
 */
public class CostAssertionValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest validationRequest) throws ValidationException {
        try {
            CostAssertion assertion = (CostAssertion) validationRequest.getObjectToValidate();
            for (ValidationType vReq : validationRequest.getValidationTypes()) {
                // Only this type runs the check; if the request holds no matching type, the
                // assertion is never read and success is returned.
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

    public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, CostAssertion assertion) throws ConstraintsNotFullySpecified {
        // The two checks run in order and the first failure throws, so only one message is ever
        // reported.
        if (assertion.getCost() == null) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            faultinfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("CostAssertion contains no cost property.", faultinfo);
        }
        // getCost() is known to be non-null here because a null cost already threw above; a cost
        // whose amount is null gets the cost.amount message.
        if (assertion.getCost().getAmount() == null) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            // Each failure builds its own fault info holding the single context constraint.
            faultinfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("CostAssertion contains no cost.amount property.", faultinfo);
        }
    }
}
