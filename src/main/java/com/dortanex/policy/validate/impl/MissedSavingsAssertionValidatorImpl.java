/*
 * Rejects a MissedSavingsAssertion that has no amount. validate runs the amount check for each
 * ConstraintsNotFullySpecified entry in the request and skips any other validation type. A
 * ConstraintsNotFullySpecified fault raised by the check reaches the caller wrapped in a
 * ValidationException, and otherwise a successful response is returned.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.payment.MissedSavingsAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

public class MissedSavingsAssertionValidatorImpl implements Validatable{

	@Override
	public ValidationResponse validate(ValidationRequest request) throws ValidationException {
		try{
			// A non-MissedSavingsAssertion object fails this cast with ClassCastException, which
			// is not wrapped.
			MissedSavingsAssertion assertion = (MissedSavingsAssertion)request.getObjectToValidate();
			for(ValidationType vReq: request.getValidationTypes()){
				if(vReq==ValidationType.ConstraintsNotFullySpecified){
					// If the same type is listed twice, the check simply runs twice with the same
					// result.
					validateAssertionNotFullySpecified(vReq, (Constraint)request.getContext(),assertion);
				}
			}
			//if we have managed to get this far then the assertion is valid
			ValidationResponse response = new ValidationResponse();
			// Success means only that every requested check passed, including the case where none
			// was requested.
			response.setValidationSuccessfull(true);
			return response;
		}
		catch(ConstraintsNotFullySpecified ex){
			throw new ValidationException(ex);
		}
	}
	
	public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, MissedSavingsAssertion assertion)throws ConstraintsNotFullySpecified{
		// Only a null amount fails. Any non-null amount passes, whatever its value, and the fault
		// records the context constraint.
		if(assertion.getAmount()==null){
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("MissedSavingsAssertion contains no amount property.", faultinfo);
		}
		
	}
}
