/*
 * Checks a ServiceProviderIndustryIdentifierAssertion before it joins a policy's constraint group.
 * validate casts the request's object and, for each ConstraintsNotFullySpecified entry among the
 * requested types, calls validateAssertionNotFullySpecified with the request context cast to
 * Constraint. That method throws a fault at the first blank required property, which validate
 * wraps in a ValidationException; otherwise validate returns a response marked successful.
 */
package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.ServiceProviderIndustryIdentifierAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

public class ServiceProviderIndustryIdentifierAssertionValidatorImpl implements Validatable
{
	/**
	 * The ServiceProviderIndustryIdentifierAssertion validator provides a
	 * rule to validate a ServiceProviderIndustryIdentifierAssertion value before
	 * admitting it into the policy's constraint group.
	 * 
	 * @param request
	 * @return ValidationResponse
	 * @throws ValidationException
	 */
	public ValidationResponse validate(ValidationRequest request) throws ValidationException
	{
		try {
		
			// The catch below handles only the SOAP fault, so an object of another type ends
			// validate with an unchecked ClassCastException.
			ServiceProviderIndustryIdentifierAssertion assertion = (ServiceProviderIndustryIdentifierAssertion) request.getObjectToValidate();
			
			// An empty list of types runs no check and still returns success.
			for (ValidationType vReq : request.getValidationTypes())
			{
				// Other types are ignored, and the context is cast to Constraint only when this
				// check runs.
				if (vReq == ValidationType.ConstraintsNotFullySpecified)
					validateAssertionNotFullySpecified(vReq, (Constraint) request.getContext(), assertion);
			}
			
			ValidationResponse response = new ValidationResponse();
			response.setValidationSuccessfull(true);
			
			return response;
		
		}
		catch (ConstraintsNotFullySpecified ex)
		{
			// validate declares only ValidationException, so the checked fault is wrapped.
			throw new ValidationException(ex);
		}
	}

	/**
	 * Validates that a policy ServiceProviderIndustryIdentifierAssertion's properties are specified
	 * prior to admitting it into the policy's constraint group. 
	 * 
	 * @param vReq
	 * @param context
	 * @param assertion
	 * @throws ConstraintsNotFullySpecified
	 */
	public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, ServiceProviderIndustryIdentifierAssertion assertion) throws ConstraintsNotFullySpecified
	{
		
		/*
		 * ServiceProviderIndustryCode is required
		 */
		if (assertion.getServiceProviderIndustryCode() == null || assertion.getServiceProviderIndustryCode().trim().length() < 1)
		{
			// Blank means null or empty after trim, so a code of three spaces fails like a missing
			// one.
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("ServiceProviderIndustryIdentifierAssertion property ServiceProviderIndustryCode may not be empty.", faultinfo);
		}
		
		/*
		 * ServiceProviderSchema is required
		 */
		if (assertion.getServiceProviderSchema() == null || assertion.getServiceProviderSchema().trim().length() < 1)
		{
			// Reached only if the industry code passed, so when both are blank only the industry
			// code message is reported.
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("ServiceProviderIndustryIdentifierAssertion property ServiceProviderSchema may not be empty.", faultinfo);
		}
		
	}

}
