package com.dortanex.xml.ws.confabulation;

/**
 * Which way of an exchange of web service messages: the messages sent out, the messages
 * received, or both.
 */
public enum Direction {
	Outbound, Inbound, Both;

	/**
	 * Whether a message travelling outbound (true) or inbound (false) goes this way.
	 */
	public boolean includes(boolean outbound) {
		return this == Both || (outbound ? this == Outbound : this == Inbound);
	}
}
