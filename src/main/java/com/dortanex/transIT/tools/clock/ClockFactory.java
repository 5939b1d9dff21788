package com.dortanex.transIT.tools.clock;

/**
 * Hands out the clock that the application reads the current time from.
 */
public final class ClockFactory {

	private static final Clock clock = new Clock();

	private ClockFactory() {
	}

	public static Clock getClock() {
		return clock;
	}
}
