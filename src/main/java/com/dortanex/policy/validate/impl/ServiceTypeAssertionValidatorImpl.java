package com.dortanex.policy.validate.impl;

import com.dortanex.policy.validate.Validatable;
import com.dortanex.policy.validate.ValidationException;
import com.dortanex.policy.validate.ValidationRequest;
import com.dortanex.policy.validate.ValidationResponse;
import com.dortanex.policy.validate.ValidationType;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.ServiceTypeAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.ConstraintsNotFullySpecified;

public class ServiceTypeAssertionValidatorImpl implements Validatable
{
	/**
	 * The ServiceTypeAssertion validator provides a
	 * rule to validate a ServiceTypeAssertion value before
	 * admitting it into the policy's constraint group.
	 * 
	 * @param request
	 * @return ValidationResponse
	 * @throws ValidationException
	 */
	public ValidationResponse validate(ValidationRequest request) throws ValidationException
	{
		// Every check failure arrives as the checked ConstraintsNotFullySpecified fault, which the
		// catch below turns into a ValidationException.
		try {
		
			// This cast throws ClassCastException when the request carries another type. That
			// exception is not caught here.
			ServiceTypeAssertion assertion = (ServiceTypeAssertion) request.getObjectToValidate();
			
			// Only ConstraintsNotFullySpecified triggers a check. Other types are ignored, and an
			// empty list yields success.
			for (ValidationType vReq : request.getValidationTypes())
			{
				if (vReq == ValidationType.ConstraintsNotFullySpecified)
					validateAssertionNotFullySpecified(vReq, (Constraint) request.getContext(), assertion);
			}
			
			// This is reached only when no check threw, so the flag is always true.
			ValidationResponse response = new ValidationResponse();
			response.setValidationSuccessfull(true);
			
			return response;
		
		}
		catch (ConstraintsNotFullySpecified ex)
		{
			throw new ValidationException(ex);
		}
	}

	/**
	 * Validates that a policy ServiceTypeAssertion's properties are specified
	 * prior to admitting it into the policy's constraint group. 
	 * 
	 * @param vReq
	 * @param context
	 * @param assertion
	 * @throws ConstraintsNotFullySpecified
	 */
	public void validateAssertionNotFullySpecified(ValidationType vReq, Constraint context, ServiceTypeAssertion assertion) throws ConstraintsNotFullySpecified
	{
		
		/*
		 * ServiceType is required
		 */
		if (assertion.getServiceType() == null)
		{
			// Only a null ServiceType is rejected. No trim or blank test applies here, unlike the
			// URI checks.
			com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultinfo = new com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified();
			faultinfo.getConstraint().add(context);
			throw new ConstraintsNotFullySpecified("ServiceTypeAssertion property ServiceType may not be empty.", faultinfo);
		}
		
	}
		
}
