package com.dortanex.policy.validate;

/**
 * Any objects that require validation against a provided set of {@ValidationType} must 
 * implement this interface and provide an implementation of the public validate method.
 * 
 * 
 */
public interface Validatable {

	/**
	 * Provided to any object/implementation to validate against 
	 * the provided set of validation rules defined in {@ValidationType} yeilding
	 * the {@ValidationResponse} resulting boolean value.
	 * 
	 * @param request Contains a {@valdationType} list of validations to perform.
	 * @return ValidationResponse Containing a boolean result from the "isValidationSuccessfull" method.
	 * @throws ValidationException If failure during the validation process itself.
	 */
	public ValidationResponse validate(ValidationRequest request) throws ValidationException;
	
}
