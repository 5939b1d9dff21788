/*
 * Checked exception holding the id of a member that could not be found.
 */
package com.dortanex.trip.access;

public class UnknownMemberException extends Exception {
	private Long memberId;
	
	public UnknownMemberException(){}
	
	public UnknownMemberException(Long memberId) {
		this.memberId = memberId;
	}
}
