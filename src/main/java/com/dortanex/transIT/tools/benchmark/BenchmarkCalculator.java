package com.dortanex.transIT.tools.benchmark;

/**
 * Calculates benchmarks over the quotes of a quote response.
 */
public interface BenchmarkCalculator {

	CalculateBenchmarksResponse calculateBenchmarks(CalculateBenchmarksRequest request) throws UnknownBenchmarkTypeException;
}
