/*
 * Checks that a daily-rate assertion inside a policy constraint has a rate and a rate amount,
 * reporting the first missing part as a constraints-not-fully-specified fault that validate wraps
 * in a ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.payment.DailyRateAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

/**
 * Automated validation framework
 *
 */
public class DailyRateAssertionValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest validationRequest) throws ValidationException {
        try {
            // An object that is not a DailyRateAssertion fails this cast with a
            // ClassCastException, which is not turned into a ValidationException.
            DailyRateAssertion assertion = (DailyRateAssertion) validationRequest.getObjectToValidate();
            for (ValidationType vReq : validationRequest.getValidationTypes()) {
                if (vReq == ValidationType.ConstraintsNotFullySpecified) {
                    // The cast context is the constraint named in any fault raised below.
                    validateAssertionNotFullySpecified(vReq, (Constraint) validationRequest.getContext(), assertion);
                }
            }
            ValidationResponse response = new ValidationResponse();
            response.setValidationSuccessfull(true);
            // Success is reported only when every requested check returned normally.
            return response;
        } catch (ConstraintsNotFullySpecified ex) {
            throw new ValidationException(ex);
        }
    }

    public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, DailyRateAssertion assertion) throws ConstraintsNotFullySpecified {
        // A missing rate is reported before the amount is looked at, which also keeps the next
        // check from dereferencing null.
        if (assertion.getRate() == null) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            faultinfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("DailyRateAssertion contains no rate property.", faultinfo);
        }
        // Reached only with a non-null rate; a rate without an amount gets the rate.amount
        // message.
        if (assertion.getRate().getAmount() == null) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            faultinfo.getConstraint().add(context);
            throw new ConstraintsNotFullySpecified("DailyRateAssertion contains no rate.amount property.", faultinfo);
        }
    }
}
