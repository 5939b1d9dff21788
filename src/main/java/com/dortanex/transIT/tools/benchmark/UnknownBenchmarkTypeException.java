package com.dortanex.transIT.tools.benchmark;

/**
 * Thrown when a benchmark of a type that the calculator does not know is asked for.
 */
public class UnknownBenchmarkTypeException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnknownBenchmarkTypeException(String benchmarkType) {
		super("Unknown benchmark type: " + benchmarkType);
	}
}
