package com.dortanex.transIT.tools.benchmark;

import java.util.ArrayList;
import java.util.List;

import com.dortanex.transit._2008a.availability.Quote;

/**
 * The quotes that set a benchmark of one type, such as the cheapest quotes.
 */
public class Benchmark {

	private String benchmarkType;

	private List<Quote> quotes;

	public Benchmark(String benchmarkType) {
		this.benchmarkType = benchmarkType;
	}

	public String getBenchmarkType() {
		return benchmarkType;
	}

	public List<Quote> getQuotes() {
		if (quotes == null) {
			quotes = new ArrayList<Quote>();
		}
		return quotes;
	}
}
