/*
 * Checked exception for service bookings that were already executed, with an optional message.
 */
package com.dortanex.automaticBooking;

public class ServiceBookingsAlreadyExecutedException extends Exception {

	public ServiceBookingsAlreadyExecutedException() {
	}

	public ServiceBookingsAlreadyExecutedException(final String message) {
		super(message);
	}
}
