/*
 * Rejects a NumberOfTravellersOnSameServiceAssertion whose traveller count is null. validate loops
 * over the requested validation types, runs the check only for ConstraintsNotFullySpecified, and
 * turns the checked fault into a ValidationException. When no check throws, the response is marked
 * successful.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.NumberOfTravellersOnSameServiceAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

public class NumberOfTravellersOnSameServiceAssertionValidatorImpl implements Validatable{

	@Override
	public ValidationResponse validate(ValidationRequest request)
			throws ValidationException {
		try{
			// The request must carry this assertion type as its object to validate, or the cast
			// throws ClassCastException.
			NumberOfTravellersOnSameServiceAssertion assertion = (NumberOfTravellersOnSameServiceAssertion)request.getObjectToValidate();
			for(ValidationType vReq: request.getValidationTypes()){
				if(vReq==ValidationType.ConstraintsNotFullySpecified){
					// The context must be a Constraint for the cast to succeed, because it is
					// placed into the fault info on failure.
					validateAssertionNotFullySpecified(vReq, (Constraint)request.getContext(),assertion);
				}
			}
			//if we have managed to get this far then the assertion is valid
			ValidationResponse response = new ValidationResponse();
			// Reached when the list holds no ConstraintsNotFullySpecified entry, or when every
			// such check passed.
			response.setValidationSuccessfull(true);
			return response;
		}
		catch(ConstraintsNotFullySpecified ex){
			throw new ValidationException(ex);
		}
	}
	
	public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context,NumberOfTravellersOnSameServiceAssertion assertion) throws ConstraintsNotFullySpecified{
		// A count of zero is not null and so passes. Only an absent value raises the fault, which
		// carries the context constraint.
		if(assertion.getNumberOfTravellers()==null){
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("NumberOfTravellersOnSameServiceAssertion must specify a number of travellers.", faultinfo);
		}
	}
	
	

}
