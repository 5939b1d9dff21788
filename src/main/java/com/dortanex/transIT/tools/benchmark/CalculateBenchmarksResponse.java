package com.dortanex.transIT.tools.benchmark;

import java.util.ArrayList;
import java.util.List;

/**
 * The benchmarks calculated, one for each type asked for, in the order asked.
 */
public class CalculateBenchmarksResponse {

	private List<Benchmark> benchmarks;

	public List<Benchmark> getBenchmarks() {
		if (benchmarks == null) {
			benchmarks = new ArrayList<Benchmark>();
		}
		return benchmarks;
	}
}
