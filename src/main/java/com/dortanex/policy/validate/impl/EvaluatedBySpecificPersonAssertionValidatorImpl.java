/*
 * Checks that an EvaluatedBySpecificPersonAssertion names an evaluator. validate runs the check
 * once for each ConstraintsNotFullySpecified entry in the request's validation types and ignores
 * every other type. It reports success only when no check throws, and it wraps a failing check's
 * fault in a ValidationException.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.corporate.EvaluatedBySpecificPersonAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

import java.util.logging.Logger;

public class EvaluatedBySpecificPersonAssertionValidatorImpl implements Validatable{
	
	Logger logger= Logger.getLogger(EvaluatedBySpecificPersonAssertionValidatorImpl.class.getName());
	
	@Override
	public ValidationResponse validate(ValidationRequest request)
			throws ValidationException{
		try{
			// The object to validate must be an EvaluatedBySpecificPersonAssertion, or this cast
			// throws ClassCastException before any check runs.
			EvaluatedBySpecificPersonAssertion assertion = (EvaluatedBySpecificPersonAssertion)request.getObjectToValidate();
			for(ValidationType vReq: request.getValidationTypes()){
				if(vReq==ValidationType.ConstraintsNotFullySpecified){
					// The request context is cast to Constraint only so that it can be attached to
					// the fault if the check fails.
					validateAssertionNotFullySpecified((Constraint)request.getContext(),assertion);
				}				
			}
			//if we have managed to get this far then the assertion is valid
			ValidationResponse response = new ValidationResponse();
			// An empty list of validation types also reaches this point, so a request that asks
			// for no checks succeeds.
			response.setValidationSuccessfull(true);
			return response;
		}
		catch(ConstraintsNotFullySpecified ex){
			throw new ValidationException(ex);
		}
	}
	
	public void validateAssertionNotFullySpecified(Constraint context, EvaluatedBySpecificPersonAssertion assertion)throws ConstraintsNotFullySpecified{
		// A null evaluator is the only failing case. The fault info holds the context constraint,
		// so the caller can see which constraint was incomplete.
		if(assertion.getEvaluator()==null){
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultInfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultInfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("EvaluatedBySpecificPersonAssertion property evaluator may not be empty.", faultInfo);
		}
	}
}
