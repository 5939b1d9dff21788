/*
 * Validates a policy constraint by forwarding the requested completeness check first to its
 * requirement and then to its applicable-when part, each through PolicyValidator.validate with the
 * constraint itself as context. Checked ConflictingConstraints and ConstraintsNotFullySpecified
 * faults are wrapped in ValidationException by validate.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.PolicyValidator;
import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2011a.policy.admin.soap.ConflictingConstraints;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

/**
 * Automated validation framework
 *
 */
public class ConstraintValidatorImpl implements Validatable {
    @Override
    public ValidationResponse validate(ValidationRequest request) throws ValidationException {
        try {
            Constraint constraint = (Constraint) request.getObjectToValidate();
            // Each entry is compared with both supported types; any other type is ignored.
            for (ValidationType vReq : request.getValidationTypes()) {
                if (vReq == ValidationType.ConstraintsNotFullySpecified) {
                     validateConstraintNotFullySpecified(vReq, constraint);
                }
                if (vReq == ValidationType.ConflictingConstraints) {
                     validateConflictingConstraints(constraint);
                }
            }
            ValidationResponse response = new ValidationResponse();
            response.setValidationSuccessfull(true);
            return response;
        } catch (ConflictingConstraints ex) {
            throw new ValidationException(ex);
        } catch (ConstraintsNotFullySpecified ex) {
            throw new ValidationException(ex);           
        }
    }

    public void validateConflictingConstraints(Constraint constraint) throws ConflictingConstraints {
        //TODO How to detect conflicting constraints? Dunno...
    }

    public void validateConstraintNotFullySpecified(ValidationType vReq, Constraint constraint) throws ConstraintsNotFullySpecified, ValidationException {
        // Both nested calls share one request; only the object to validate changes between them.
        ValidationRequest validationRequest = new ValidationRequest();

        validationRequest.setObjectToValidate(constraint.getRequirement());
        // The constraint becomes the context, so nested assertion validators can attach it to any
        // fault they raise.
        validationRequest.setContext(constraint);
        validationRequest.getValidationTypes().add(vReq);
        PolicyValidator.validate(validationRequest);
        
        // Reached only if the requirement passed, because a ValidationException from the first
        // call propagates out of this method.
        validationRequest.setObjectToValidate(constraint.getApplicableWhen());
        PolicyValidator.validate(validationRequest);
    }
}
