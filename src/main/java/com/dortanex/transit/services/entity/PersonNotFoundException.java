/*
 * Checked exception for a failed person lookup, optionally holding the person URI it was built
 * with.
 */
package com.dortanex.transit.services.entity;

public class PersonNotFoundException extends Exception {

	String personUri = null;
	
	public PersonNotFoundException(){
		super();
	}
	
	public PersonNotFoundException(String personUri){
		super();
		this.personUri = personUri;
	}
}
