package com.dortanex.policy.validate;

/**
 * Wraps the fault that a validator found, so that the caller can rethrow it as declared.
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Exception innerException;

	public ValidationException(Exception innerException) {
		super(innerException);
		this.innerException = innerException;
	}

	public Exception getInnerException() {
		return innerException;
	}
}
