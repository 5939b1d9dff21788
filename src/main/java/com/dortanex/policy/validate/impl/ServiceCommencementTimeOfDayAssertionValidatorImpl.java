/*
 * Checks that a ServiceCommencementTimeOfDayAssertion has a service commencement time. validate
 * runs the check for each ConstraintsNotFullySpecified entry among the requested validation types.
 * A fault from the check is rethrown as a ValidationException, and otherwise the response reports
 * success.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.ServiceCommencementTimeOfDayAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

public class ServiceCommencementTimeOfDayAssertionValidatorImpl implements Validatable{

	@Override
	public ValidationResponse validate(ValidationRequest request) throws ValidationException {
		try{
			// The object to validate must be a ServiceCommencementTimeOfDayAssertion, or the cast
			// throws ClassCastException.
			ServiceCommencementTimeOfDayAssertion assertion = (ServiceCommencementTimeOfDayAssertion)request.getObjectToValidate();
			for(ValidationType vReq: request.getValidationTypes()){
				if(vReq==ValidationType.ConstraintsNotFullySpecified){
					// The context is cast to Constraint and passed along only for use in the fault
					// info.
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
	
	public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context,ServiceCommencementTimeOfDayAssertion assertion)throws ConstraintsNotFullySpecified{
		// The time is tested only for null, not for range or format. On failure the context
		// constraint is added to the fault info.
		if(assertion.getServiceCommencementTime()==null){
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("ServiceCommencementTimeOfDayAssertion contains no serviceCommencementTime property.", faultinfo);
		}
	}
}
