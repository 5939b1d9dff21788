/*
 * Wraps the DTO that retrieval built from the stored entity, including its formatted dates and
 * derived total; the no-argument constructor leaves it null.
 */
package com.dortanex.services.other;

import session.service.otherItem.OtherItemDTO;

public class RetrieveOtherItemResponse {

	private OtherItemDTO otherItemDTO;
	
	public RetrieveOtherItemResponse() {		
	}
	
	public RetrieveOtherItemResponse(OtherItemDTO otherItemDTO) {
		this.otherItemDTO = otherItemDTO;
	}

	public OtherItemDTO getOtherItemDTO() {
		return otherItemDTO;
	}

	public void setOtherItemDTO(OtherItemDTO otherItemDTO) {
		this.otherItemDTO = otherItemDTO;
	}

}
