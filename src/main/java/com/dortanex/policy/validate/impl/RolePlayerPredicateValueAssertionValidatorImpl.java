/*
 * Validates a RolePlayerPredicateValueAssertion by checking its role, predicate and value
 * together. validate runs that check for each ConstraintsNotFullySpecified entry in the request.
 * The check gathers every problem it finds into one list before failing, so a single fault reports
 * all of them at once. The fault is then wrapped in a ValidationException for the caller.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.entity.metadata.PredicateValueAssertionRole;
import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;
import com.dortanex.transit._2012a.metadata.RolePlayerPredicateValueAssertion;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class RolePlayerPredicateValueAssertionValidatorImpl implements Validatable{

	@Override
	public ValidationResponse validate(ValidationRequest request)throws ValidationException {
		try{
			// Any object that is not a RolePlayerPredicateValueAssertion makes this cast throw
			// ClassCastException.
			RolePlayerPredicateValueAssertion assertion = (RolePlayerPredicateValueAssertion)request.getObjectToValidate();
			for(ValidationType vReq: request.getValidationTypes()){
				if(vReq==ValidationType.ConstraintsNotFullySpecified){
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
	
	public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, RolePlayerPredicateValueAssertion assertion)throws ConstraintsNotFullySpecified{
		// The list collects messages instead of failing at the first problem, so the three fields
		// are all checked on every call.
		List<String> errorsMsgs = new ArrayList<String>();
		
		if(assertion.getRole()==null){
			errorsMsgs.add("Role is missing");
		}
		else{
			//validate that we support the role
			if(PredicateValueAssertionRole.forUri(assertion.getRole())==null){
				// A non-null role still fails when PredicateValueAssertionRole.forUri returns null
				// for it.
				errorsMsgs.add("Specified Role is unsupported");
			}
		}

		if(assertion.getPredicate()==null){
			errorsMsgs.add("Predicate is missing");
		}
		else{
			//try to create a URI based on the predicate
			try{
				// The parsed URI is discarded. Construction is used only as a syntax test, so a
				// predicate such as one containing a space fails here.
				new URI(assertion.getPredicate());
			}
			catch(URISyntaxException ex){
				// A malformed predicate is recorded and the checks continue on to the value.
				errorsMsgs.add("Predicate is not a valid URI");
			}
		}
		
		// Value is checked only for null. Its content is not inspected.
		if(assertion.getValue()==null){
			errorsMsgs.add("Value is missing");
		}
		
		if(errorsMsgs.size()>0){
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			// ArrayList.toString joins the messages in brackets, so a missing role and a missing
			// value give "...problems: [Role is missing, Value is missing]".
			throw new ConstraintsNotFullySpecified("RolePlayerPredicateValueAssertion has the following problems: " + errorsMsgs.toString(),faultinfo);
		}
	}
	
	
}
