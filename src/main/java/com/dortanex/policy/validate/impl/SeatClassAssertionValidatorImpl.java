/*
 * Confirms that a SeatClassAssertion carries an industry class. validate runs the check only for
 * ConstraintsNotFullySpecified entries in the request's validation types. A failed check is
 * rethrown as a ValidationException, and otherwise the response is marked successful.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.flight.SeatClassAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

public class SeatClassAssertionValidatorImpl implements Validatable{

	@Override
	public ValidationResponse validate(ValidationRequest request) throws ValidationException {
		try{
			// The cast assumes the object to validate is a SeatClassAssertion, and it throws
			// ClassCastException otherwise.
			SeatClassAssertion assertion = (SeatClassAssertion)request.getObjectToValidate();
			for(ValidationType vReq: request.getValidationTypes()){
				if(vReq==ValidationType.ConstraintsNotFullySpecified){
					// Validation types other than ConstraintsNotFullySpecified fall through this
					// loop with no effect.
					validateAssertionNotFullySpecified(vReq, (Constraint)request.getContext(),assertion);
				}
			}
			//if we have managed to get this far then the assertion is valid
			ValidationResponse response = new ValidationResponse();
			// Success is set only after the loop finishes without any check throwing.
			response.setValidationSuccessfull(true);
			return response;
		}
		catch(ConstraintsNotFullySpecified ex){
			throw new ValidationException(ex);
		}
	}
	
	public void validateAssertionNotFullySpecified(ValidationType vReq,Constraint context, SeatClassAssertion assertion) throws ConstraintsNotFullySpecified{
		// The check passes for any non-null industryClass. When it fails, the fault records the
		// context constraint so the caller can locate the problem.
		if(assertion.getIndustryClass()==null){
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("SeatClassAssertion contains no industryClass property.", faultinfo);
		}
	}
	
	
}
