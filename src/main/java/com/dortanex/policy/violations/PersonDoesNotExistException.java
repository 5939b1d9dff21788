package com.dortanex.policy.violations;

/**
 * A PersonDoesNotExistException is thrown when a 
 * given person cannot be found.
 * 
 */
public class PersonDoesNotExistException extends Exception {

	/**
	 * This leaves the message null.
	 */
	public PersonDoesNotExistException() {
		
	}

	public PersonDoesNotExistException(String msg) {
		super(msg);
	}
}
