/*
 * Serialisable holder for the single quote response built from a trip. The no-argument constructor
 * and the setter let a framework fill it after creation.
 */
package com.dortanex.quote;

import com.dortanex.transit._2008a.availability.QuoteResponse;
import java.io.Serializable;

public class GenerateQuoteResponseFromTripResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as given. Serialising this wrapper works only if a non-null QuoteResponse can itself be
	 * serialised.
	 */
	private QuoteResponse quoteResponse;

	public GenerateQuoteResponseFromTripResponse() {
		super();
	}

	public GenerateQuoteResponseFromTripResponse(QuoteResponse quoteResponse) {
		super();
		this.quoteResponse = quoteResponse;
	}

	public QuoteResponse getQuoteResponse() {
		return quoteResponse;
	}

	public void setQuoteResponse(QuoteResponse quoteResponse) {
		this.quoteResponse = quoteResponse;
	}

}
