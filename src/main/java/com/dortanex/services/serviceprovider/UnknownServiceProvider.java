package com.dortanex.services.serviceprovider;

/**
 * 
 * Exception to be thrown when a service provider uri cannot be linked to a service provider
 *
 * 
 */
@SuppressWarnings("serial")
public class UnknownServiceProvider extends Exception {

	/**
	 * A checked exception, so callers must catch or declare it.
	 */
	public UnknownServiceProvider() {
		
	}

	public UnknownServiceProvider(String message) {
		super(message);
	}

}
