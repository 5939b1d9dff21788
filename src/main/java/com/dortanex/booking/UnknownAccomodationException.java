/*
 * Checked exception for an accommodation id that matches no stored accommodation; one constructor
 * puts the id into the message.
 */
package com.dortanex.booking;

public class UnknownAccomodationException extends Exception {
	public UnknownAccomodationException(){
		
	}
	
	public UnknownAccomodationException(Long accommodationId){
		super("The accommodation with id "+accommodationId+" could not be found.");
	}
	
}
