/*
 * Checked exception for a member id with no matching record; the id stays null when the
 * no-argument constructor is used.
 */
package com.dortanex.services.other;

public class UnknownMemberException extends Exception {
	private Long memberId;
	
	public UnknownMemberException() {
	}
	
	public UnknownMemberException(Long memebrId) {
		this.memberId = memebrId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
}
