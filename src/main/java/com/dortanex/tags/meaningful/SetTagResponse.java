package com.dortanex.tags.meaningful;

import javax.validation.constraints.NotNull;

/**
 * Results of a set tag operation.
 * 
 * @see Tags#setTag(SetTagRequest)
 * @see SetTagRequest
 */
public class SetTagResponse {

	public SetTagResponse() {

	}

	public SetTagResponse(Tag tag) {
		setTag(tag);
	}

	private Tag tag;

	/**
	 * A response built with the no-arg constructor fails this constraint until setTag is called.
	 */
	@NotNull
	public Tag getTag() {
		return tag;
	}

	public void setTag(Tag tag) {
		this.tag = tag;
	}
}
