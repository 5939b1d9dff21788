/*
 * Eagerly created singleton holding one BookingRequestBuilderImpl, so every caller of
 * getBookingRequestBuilder shares the same builder.
 */
package com.dortanex.transIT.tools.booking;

/**
 * Hands out the booking request builder.
 */
public final class BookingRequestBuilderFactory {

	private static final BookingRequestBuilderFactory instance = new BookingRequestBuilderFactory();

	private final BookingRequestBuilder bookingRequestBuilder = new BookingRequestBuilderImpl();

	/**
	 * Private, so getInstance is the only way to reach the factory.
	 */
	private BookingRequestBuilderFactory() {
	}

	public static BookingRequestBuilderFactory getInstance() {
		return instance;
	}

	public BookingRequestBuilder getBookingRequestBuilder() {
		return bookingRequestBuilder;
	}
}
