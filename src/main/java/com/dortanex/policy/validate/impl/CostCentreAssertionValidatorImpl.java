/*
 * Checks that a cost-centre assertion inside a policy constraint names both a cost centre and a
 * domain, collecting every missing part into one constraints-not-fully-specified fault that
 * validate wraps in a ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.corporate.CostCentreAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

import java.util.ArrayList;
import java.util.List;

/**
 * Automated validation framework
 *
 */
public class CostCentreAssertionValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest validationRequest) throws ValidationException {
        try {
            CostCentreAssertion assertion = (CostCentreAssertion) validationRequest.getObjectToValidate();
            // Only ConstraintsNotFullySpecified triggers the check; any other validation type
            // leaves the assertion unread.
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

    public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, CostCentreAssertion assertion) throws ConstraintsNotFullySpecified {
        // Both properties are examined before anything is thrown, so one fault can report two
        // problems.
        List<String> errorsMessages = new ArrayList<String>();
        if (assertion.getCostCentre() == null) {
            errorsMessages.add("Cost centre is missing");
        }
        if (assertion.getDomain() == null) {
            errorsMessages.add("Domain is missing");
        }

        // Any non-empty list fails, and the message lists the problems in check order.
        if (errorsMessages.size() > 0) {
            com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultInformation = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
            // The enclosing constraint is the only entry added to the fault info.
            faultInformation.getConstraint().add(context);
            // With both parts missing, the message reads 'CostCentreAssertion has the following
            // problems: [Cost centre is missing, Domain is missing]', in the bracketed list format
            // of ArrayList.toString.
            throw new ConstraintsNotFullySpecified("CostCentreAssertion has the following problems: " + errorsMessages.toString(), faultInformation);
        }
    }
}
