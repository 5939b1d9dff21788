/*
 * Request holding the id of the other item to load; the no-argument constructor leaves it null.
 */
package com.dortanex.services.other;

public class RetrieveOtherItemRequest {
	
	private Long otherItemId;
	
	public RetrieveOtherItemRequest() {		
	}
	
	public RetrieveOtherItemRequest(Long otherItemId) {
		this.otherItemId = otherItemId;
	}

	public Long getOtherItemId() {
		return otherItemId;
	}

	public void setOtherItemId(Long otherItemId) {
		this.otherItemId = otherItemId;
	}
}
