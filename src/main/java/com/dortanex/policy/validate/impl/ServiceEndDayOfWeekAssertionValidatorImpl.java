/*
 * Ensures that a ServiceEndDayOfWeekAssertion names a non-blank end day. validate performs the
 * check for every ConstraintsNotFullySpecified entry in the request and skips other types. A
 * failed check becomes a ValidationException, and otherwise a successful response is returned.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.ServiceEndDayOfWeekAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

public class ServiceEndDayOfWeekAssertionValidatorImpl implements Validatable{

	@Override
	public ValidationResponse validate(ValidationRequest request) throws ValidationException {
		try{
			// Any object other than a ServiceEndDayOfWeekAssertion fails this cast with
			// ClassCastException.
			ServiceEndDayOfWeekAssertion assertion = (ServiceEndDayOfWeekAssertion)request.getObjectToValidate();
			for(ValidationType vReq: request.getValidationTypes()){
				if(vReq==ValidationType.ConstraintsNotFullySpecified){
					// An empty list of validation types skips the check entirely, and the request
					// succeeds.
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
	
	public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context,ServiceEndDayOfWeekAssertion assertion) throws ConstraintsNotFullySpecified{
		// Trimming before the length test means " " counts as missing, while "Fri" passes. The
		// fault carries the context constraint.
		if(assertion.getServiceEndDayOfWeek()==null||assertion.getServiceEndDayOfWeek().trim().length()<1){
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("ServiceEndDayOfWeekAssertion contains no serviceEndDayOfWeek property.", faultinfo);
		}
	}
}
