package com.dortanex.transIT.tools.booking;

/**
 * Builds the request that books the quotes selected from a quote response.
 */
public interface BookingRequestBuilder {

	BuildBookingRequestOutput buildBookingRequest(BuildBookingRequestInput input) throws QuoteNotInQuoteResponseException;
}
