/*
 * Checked exception for a request that lacks a subject; it carries only a fixed message.
 */
package com.dortanex.pictures;

public class NoSubjectProvidedException extends Exception {
	public NoSubjectProvidedException() {
		super("No subject provided");
	}
}
