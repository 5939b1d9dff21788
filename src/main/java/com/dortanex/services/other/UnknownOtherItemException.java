/*
 * Checked exception raised when no other item has the given id, which it stores.
 */
package com.dortanex.services.other;

public class UnknownOtherItemException extends Exception {
	private Long otherItemId;

	public UnknownOtherItemException(Long otherItemId) {		
		this.otherItemId = otherItemId;
	}
}
