/*
 * Rejects a ServiceCommencementNoticePeriodAssertion that has no notice period. validate runs that
 * check once per ConstraintsNotFullySpecified entry in the request's validation types and returns
 * a successful response if none throws. A failure surfaces as a ValidationException wrapping the
 * ConstraintsNotFullySpecified fault.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.ServiceCommencementNoticePeriodAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

public class ServiceCommencementNoticePeriodAssertionValidatorImpl implements Validatable{

	@Override
	public ValidationResponse validate(ValidationRequest request) throws ValidationException {
		try{
			// Passing any other object type makes this cast throw ClassCastException, which is not
			// wrapped.
			ServiceCommencementNoticePeriodAssertion assertion = (ServiceCommencementNoticePeriodAssertion)request.getObjectToValidate();
			for(ValidationType vReq: request.getValidationTypes()){
				if(vReq==ValidationType.ConstraintsNotFullySpecified){
					// The check runs only for ConstraintsNotFullySpecified, so requests for other
					// validation types succeed without it.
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
	
	public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context,ServiceCommencementNoticePeriodAssertion assertion) throws ConstraintsNotFullySpecified{
		// Only a null notice period fails. A present period passes whatever its length, and the
		// fault carries the context constraint.
		if(assertion.getNoticePeriod()==null){
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("ServiceCommencementNoticePeriodAssertion contains no noticePeriod property.", faultinfo);
		}
		
	}

	
	
}
