/*
 * Wraps the built booking request; the reference is fixed at construction, though the request
 * object itself stays mutable.
 */
package com.dortanex.transIT.tools.booking;

import com.dortanex.transit._2008a.booking.BookingRequest;

/**
 * The booking request built.
 */
public class BuildBookingRequestOutput {

	private final BookingRequest bookingRequest;

	public BuildBookingRequestOutput(BookingRequest bookingRequest) {
		this.bookingRequest = bookingRequest;
	}

	public BookingRequest getBookingRequest() {
		return bookingRequest;
	}
}
