/*
 * Checked exception for service bookings that were never executed, with an optional message.
 */
package com.dortanex.automaticBooking;

public class ServiceBookingsNeverExecutedException extends Exception {

	public ServiceBookingsNeverExecutedException() {
	}

	public ServiceBookingsNeverExecutedException(final String message) {
		super(message);
	}
}
