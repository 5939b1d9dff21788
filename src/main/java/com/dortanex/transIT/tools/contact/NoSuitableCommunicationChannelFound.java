package com.dortanex.transIT.tools.contact;

/**
 * Thrown when none of the communication channels given is of the kind asked for.
 */
public class NoSuitableCommunicationChannelFound extends Exception {

	private static final long serialVersionUID = 1L;

	public NoSuitableCommunicationChannelFound(String message) {
		super(message);
	}
}
