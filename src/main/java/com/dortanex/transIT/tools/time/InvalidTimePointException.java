package com.dortanex.transIT.tools.time;

/**
 * Thrown when a time point holds no usable time.
 */
public class InvalidTimePointException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidTimePointException(String message) {
		super(message);
	}
}
