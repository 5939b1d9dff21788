package com.dortanex.transIT.tools.util;

/**
 * Thrown when a value cannot be converted to any of the supported types.
 */
public class UnsupportedException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedException(String message, Throwable cause) {
		super(message, cause);
	}
}
