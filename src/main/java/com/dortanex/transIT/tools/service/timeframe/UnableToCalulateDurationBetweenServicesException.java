package com.dortanex.transIT.tools.service.timeframe;

/**
 * Thrown when the time between two services cannot be worked out, because one of them lacks the
 * time point needed.
 */
public class UnableToCalulateDurationBetweenServicesException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnableToCalulateDurationBetweenServicesException(String message) {
		super(message);
	}
}
