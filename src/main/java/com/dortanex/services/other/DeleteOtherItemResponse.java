/*
 * Reports the id of an other item after a delete. It is a serializable bean with a no-argument
 * constructor and a constructor that takes the id.
 */
package com.dortanex.services.other;

import java.io.Serializable;

public class DeleteOtherItemResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long otherItemId;

	public DeleteOtherItemResponse() {
		super();
	}

	public DeleteOtherItemResponse(Long otherItemId) {
		super();
		this.otherItemId = otherItemId;
	}

	public Long getOtherItemId() {
		return otherItemId;
	}

	public void setOtherItemId(Long otherItemId) {
		this.otherItemId = otherItemId;
	}

}
