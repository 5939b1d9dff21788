package com.dortanex.transIT.tools.benchmark;

import java.util.List;

import com.dortanex.transit._2008a.availability.QuoteResponse;

/**
 * Asks for benchmarks of the types given, by URI, over the quotes of a quote response.
 */
public class CalculateBenchmarksRequest {

	private List<String> benchmarkTypes;

	private QuoteResponse quoteResponse;

	public List<String> getBenchmarkTypes() {
		return benchmarkTypes;
	}

	public void setBenchmarkTypes(List<String> benchmarkTypes) {
		this.benchmarkTypes = benchmarkTypes;
	}

	public QuoteResponse getQuoteResponse() {
		return quoteResponse;
	}

	public void setQuoteResponse(QuoteResponse quoteResponse) {
		this.quoteResponse = quoteResponse;
	}
}
