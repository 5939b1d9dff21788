package com.dortanex.policy.validate.impl;

import com.dortanex.policy.comparator.EqualityComparator;
import com.dortanex.policy.validate.PolicyValidator;
import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2011a.policy.Policy;
import com.dortanex.transit._2011a.policy.admin.soap.ConflictingConstraints;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;
import com.dortanex.transit._2011a.policy.admin.soap.DuplicateConstraints;
import com.dortanex.transit._2011a.policy.admin.soap.PolicyGovernsNoEntities;

/**
 * Validates a whole Policy. Requested types run in the order given, and the first failure stops
 * validation.
 */
public class PolicyValidatorImpl implements Validatable{

	@Override
	/**
	 * Validates a policy against each of the requested validation types.
	 */
	public ValidationResponse validate(ValidationRequest request)throws ValidationException {
		try{
			Policy policy = (Policy)request.getObjectToValidate();
			// Types other than the four handled below are ignored, so an empty type list yields
			// success.
			for(ValidationType vReq: request.getValidationTypes()){
				if(vReq==ValidationType.PolicyGovernsNoEntities){
					validatePolicyGovernsNoEntities(policy);
				}
				if(vReq==ValidationType.ConstraintsNotFullySpecified){
					validateConstraintsNotFullySpecified(vReq,policy);
				}
				if(vReq==ValidationType.DuplicateConstraints){
					validateDuplicateConstraints(policy);
				}
				if(vReq==ValidationType.ConflictingConstraints){
					validateConflictingConstraints(policy);
				}
			}
			//if we have managed to get this far then the policy is valid
			ValidationResponse response = new ValidationResponse();
			response.setValidationSuccessfull(true);
			return response;
		}
		catch(DuplicateConstraints ex){
			throw new ValidationException(ex);
		}
		catch(ConstraintsNotFullySpecified ex){
			throw new ValidationException(ex);
		}
		catch(PolicyGovernsNoEntities ex){
			throw new ValidationException(ex);
		}
		catch(ConflictingConstraints ex){
			throw new ValidationException(ex);
		}
	}
	
	public void validateConflictingConstraints(Policy policy)throws ConflictingConstraints{
		//conflicting constraints are not detected programmatically
	}
	
	/**
	 * Every ordered pair is compared, so each duplicate pair is met twice. The first match is
	 * reported and ends the search, e.g. constraints 0 and 3 being equal gives compare=0, other=3.
	 */
	public void validateDuplicateConstraints(Policy policy)throws DuplicateConstraints{
		//loop through all constraints and look for duplicates
		for(int i=0;i<policy.getConstraint().size();i++){
			Constraint compare = policy.getConstraint().get(i);
			for(int j=0;j<policy.getConstraint().size();j++){
				//skip comparing a constraint with itself
				if(i!=j){
					Constraint other = policy.getConstraint().get(j);
					//check to see if the compare is the same as the other
					if(EqualityComparator.areEqual(compare, other)){
						//two constraint are the same therefore we must throw an exception
						com.dortanex.transit._2011a.policy.admin.DuplicateConstraints faultInfo = new com.dortanex.transit._2011a.policy.admin.DuplicateConstraints();
						// Both constraints go into the fault, compare first, then other.
						faultInfo.getDuplicateConstraint().add(compare);
						faultInfo.getDuplicateConstraint().add(other);
						throw new DuplicateConstraints("Duplicate constraints detected in policy.", faultInfo);
					}
				}
			}
		}
	}
	
	public void validateConstraintsNotFullySpecified(ValidationType vReq, Policy policy)throws ConstraintsNotFullySpecified,ValidationException{
		// An empty constraint list fails here, before any per-constraint check runs.
		if(policy.getConstraint().size()<1){
			throw new ConstraintsNotFullySpecified("Policy has no constraints.",new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified());
		}
		else{
			ValidationRequest constraintValidationRequest = new ValidationRequest();
			// Only the type being handled is forwarded, so each constraint is checked just for
			// completeness.
			constraintValidationRequest.getValidationTypes().add(vReq);
			constraintValidationRequest.setContext(policy);
			//loop through all the constraints, and try to validate them against their respective objectType validator.
			for(Constraint constraint: policy.getConstraint()){
				// One request object is reused, and only the object to validate changes per
				// constraint. The first failing constraint ends the loop with ValidationException.
				constraintValidationRequest.setObjectToValidate(constraint);
				PolicyValidator.validate(constraintValidationRequest);
			}
		}
	}
	
	public void validatePolicyGovernsNoEntities(Policy policy)throws PolicyGovernsNoEntities{
		// A null governs list and an empty one are both rejected.
		if(policy.getGoverns()==null||policy.getGoverns().size()<1){
			throw new PolicyGovernsNoEntities("Policy does not govern any entities. Please add entities to govern.", new com.dortanex.transit._2011a.policy.admin.PolicyGovernsNoEntities());
		}
	}

}
