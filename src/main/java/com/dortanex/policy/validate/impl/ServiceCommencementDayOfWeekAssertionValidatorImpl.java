/*
 * Ensures that a ServiceCommencementDayOfWeekAssertion has a non-blank day of week. validate
 * applies the check for each ConstraintsNotFullySpecified entry in the request and ignores other
 * types. A failing check's fault becomes a ValidationException, and otherwise a successful
 * response is returned.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.ServiceCommencementDayOfWeekAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

public class ServiceCommencementDayOfWeekAssertionValidatorImpl implements Validatable{

	@Override
	public ValidationResponse validate(ValidationRequest request) throws ValidationException {
		try{
			// The object to validate must be a ServiceCommencementDayOfWeekAssertion, or the cast
			// throws ClassCastException.
			ServiceCommencementDayOfWeekAssertion assertion = (ServiceCommencementDayOfWeekAssertion)request.getObjectToValidate();
			for(ValidationType vReq: request.getValidationTypes()){
				if(vReq==ValidationType.ConstraintsNotFullySpecified){
					// The context is cast to Constraint so that the check can attach it to the
					// fault.
					validateAssertionNotFullySpecified(vReq, (Constraint)request.getContext(),assertion);
				}
			}
			//if we have managed to get this far then the assertion is valid
			ValidationResponse response = new ValidationResponse();
			response.setValidationSuccessfull(true);
			return response;
		}
		catch(ConstraintsNotFullySpecified ex){
			throw new ValidationException(ex);
		}
	}
	
	public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context,ServiceCommencementDayOfWeekAssertion assertion)throws ConstraintsNotFullySpecified{
		// Unlike a bare null test, this also rejects whitespace-only text: " " trims to length 0
		// and fails, while " Mon " trims to length 3 and passes. The day name itself is not
		// checked against any set of days.
		if(assertion.getServiceCommencementDayOfWeek()==null||assertion.getServiceCommencementDayOfWeek().trim().length()<1){
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("ServiceCommencementDayOfWeekAssertion contains no serviceCommencementDayOfWeek property.", faultinfo);
		}
	}
}
