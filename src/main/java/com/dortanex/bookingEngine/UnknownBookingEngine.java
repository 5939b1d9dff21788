package com.dortanex.bookingEngine;

/**
 * Signals that no booking engine has the requested uri.
 */
public class UnknownBookingEngine extends Exception {

	private static final long serialVersionUID = 1L;

	public UnknownBookingEngine() {
		super("Unknown booking engine");
	}
}
