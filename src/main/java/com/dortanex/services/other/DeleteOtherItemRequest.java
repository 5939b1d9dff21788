/*
 * Request naming the other item to delete by id.
 */
package com.dortanex.services.other;

import javax.validation.constraints.NotNull;

public class DeleteOtherItemRequest {

	private Long otherItemId;
	
	public DeleteOtherItemRequest() {		
	}
	
	public DeleteOtherItemRequest(long otherItemId) {
		this.otherItemId = otherItemId;
	}

	/**
	 * Bean Validation rejects a null id wherever this request is validated; the long constructor
	 * can never leave it null.
	 */
	@NotNull
	public Long getOtherItemId() {
		return otherItemId;
	}

	public void setOtherItemId(Long otherItemId) {
		this.otherItemId = otherItemId;
	}
}
