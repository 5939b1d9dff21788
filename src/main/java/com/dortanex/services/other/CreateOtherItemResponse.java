/*
 * Result of creating an other item, carrying the URI and numeric id read back from the stored
 * entity so the caller can refer to the new record either way.
 */
package com.dortanex.services.other;

public class CreateOtherItemResponse {	
	
	private String otherItemUri;
	
	private Long otherItemId;
	
	public CreateOtherItemResponse(String otherItemUri, Long otherItemId) {
		this.otherItemUri = otherItemUri;
		this.otherItemId = otherItemId;
	}

	public String getOtherItemUri() {
		return otherItemUri;
	}

	public void setOtherItemUri(String otherItemUri) {
		this.otherItemUri = otherItemUri;
	}

	public Long getOtherItemId() {
		return otherItemId;
	}

	public void setOtherItemId(Long otherItemId) {
		this.otherItemId = otherItemId;
	}

}
