package com.dortanex.transIT.tools.booking;

import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.BookingRequest;

/**
 * Builds a booking request with one booking instruction for each selected quote, in the order
 * selected, and with the order, cost allocation, participants and travel arranger of the input.
 * An instruction names its quote by the quote's URI, under which the quote is stored.
 */
class BookingRequestBuilderImpl implements BookingRequestBuilder {

	@Override
	public BuildBookingRequestOutput buildBookingRequest(BuildBookingRequestInput input) throws QuoteNotInQuoteResponseException {
		BookingRequest bookingRequest = new BookingRequest();
		bookingRequest.setOrder(input.getOrder());
		bookingRequest.setCostAllocation(input.getCostAllocation());
		bookingRequest.setTravelArranger(input.getTravelArranger());
		bookingRequest.getParticipant().addAll(input.getParticipants());
		for (Quote selected : input.getSelectedQuotes()) {
			Quote quote = findQuote(input, selected.getUri());
			BookingInstruction instruction = new BookingInstruction();
			instruction.setQuote(quote.getUri());
			bookingRequest.getBookingInstruction().add(instruction);
		}
		return new BuildBookingRequestOutput(bookingRequest);
	}

	private static Quote findQuote(BuildBookingRequestInput input, String uri) throws QuoteNotInQuoteResponseException {
		if (input.getQuoteResponse() != null && uri != null) {
			for (Quote quote : input.getQuoteResponse().getQuote()) {
				if (uri.equals(quote.getUri())) {
					return quote;
				}
			}
		}
		throw new QuoteNotInQuoteResponseException(uri);
	}
}
