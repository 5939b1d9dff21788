/*
 * Checked exception the classifier throws when the flight data cannot settle the cross-border
 * question.
 */
package com.dortanex.trip.classification;

public class InsufficientInformationException extends Exception {
	public InsufficientInformationException() {
		
	}
	
	public InsufficientInformationException(String message) {
		super(message);
	}
}
