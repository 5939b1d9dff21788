package com.dortanex.transIT.tools.booking;

/**
 * Thrown when a quote selected for booking is not among the quotes of the quote response.
 */
public class QuoteNotInQuoteResponseException extends Exception {

	private static final long serialVersionUID = 1L;

	public QuoteNotInQuoteResponseException(String quoteUri) {
		super("The quote " + quoteUri + " is not in the quote response");
	}
}
