package com.dortanex.booking;

/**
 * When a supplier booking confirmation is expected but there is non existing.
 *
 */
public class NoCorrespondingSupplerBookingConfirmationException extends Exception {

	/**
	 * Checked, so callers must handle a product that has no confirmation; the message is optional.
	 */
	public NoCorrespondingSupplerBookingConfirmationException(){
		
	}
	
	public NoCorrespondingSupplerBookingConfirmationException(String message){
		super(message);
	}
	
	
}
