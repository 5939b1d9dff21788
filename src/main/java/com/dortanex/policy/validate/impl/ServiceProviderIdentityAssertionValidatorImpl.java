package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.ServiceProviderIdentityAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

public class ServiceProviderIdentityAssertionValidatorImpl implements Validatable
{
	/**
	 * The ServiceProviderIdentityAssertion validator provides a
	 * rule to validate a ServiceProviderIdentityAssertion value before
	 * admitting it into the policy's constraint group.
	 * 
	 * @param request
	 * @return ValidationResponse
	 * @throws ValidationException
	 */
	public ValidationResponse validate(ValidationRequest request) throws ValidationException
	{
		// Every check failure arrives as the checked ConstraintsNotFullySpecified fault, which the
		// catch below turns into a ValidationException. Any other exception passes through
		// unchanged.
		try {
		
			// This cast throws ClassCastException when the request carries another type. That
			// exception is not caught here.
			ServiceProviderIdentityAssertion assertion = (ServiceProviderIdentityAssertion) request.getObjectToValidate();
			
			// Only ConstraintsNotFullySpecified triggers a check. Other types are ignored, and an
			// empty list yields success without checking anything.
			for (ValidationType vReq : request.getValidationTypes())
			{
				if (vReq == ValidationType.ConstraintsNotFullySpecified)
					validateAssertionNotFullySpecified(vReq, (Constraint) request.getContext(), assertion);
			}
			
			// This is reached only when no check threw, so the flag is always true. Failure is
			// reported by exception, never by a false flag.
			ValidationResponse response = new ValidationResponse();
			response.setValidationSuccessfull(true);
			
			return response;
		
		}
		catch (ConstraintsNotFullySpecified ex)
		{
			// Callers of validate see only ValidationException. The fault is passed in whole.
			throw new ValidationException(ex);
		}
		
	}

	/**
	 * Validates that a policy ServiceProviderIdentityAssertion's properties are specified
	 * prior to admitting it into the policy's constraint group. 
	 * 
	 * @param vReq
	 * @param context
	 * @param assertion
	 * @throws ConstraintsNotFullySpecified
	 */
	public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, ServiceProviderIdentityAssertion assertion) throws ConstraintsNotFullySpecified
	{
		
		/*
		 * ServiceProviderUri is required
		 */
		if (assertion.getServiceProviderUri() == null || assertion.getServiceProviderUri().trim().length() < 1)
		{
			// The fault info lists the Constraint taken from the request context, so the caller
			// can tell which constraint was incomplete.
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("ServiceProviderIdentityAssertion property ServiceProviderUri may not be empty.", faultinfo);
		}
		
	}
	
}
