package com.dortanex.bookingEngine;

/**
 * Signals that no booking engine is configured.
 */
public class NoBookingEnginesExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoBookingEnginesExistException() {
		super("No booking engines exist");
	}
}
