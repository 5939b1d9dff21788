package com.dortanex.tags.meaningful;

import javax.validation.constraints.NotNull;

/**
 * Results of a remove tag request.
 * 
 * @see RemoveTagRequest
 * @see Tags#removeTag(RemoveTagRequest)
 */
public class RemoveTagResponse {

	public RemoveTagResponse() {

	}

	public RemoveTagResponse(Long tagId) {
		setTagId(tagId);
	}

	@NotNull
	private Long tagId;

	/**
	 * Returns the id of the tag removed when performing a remove tag request.
	 * 
	 * @return the unique identifier of the tag removed, must not be
	 *         <code>null</code>
	 */
	public Long getTagId() {
		return tagId;
	}

	/**
	 * Set the id of the tag removed when performing a remove tag request.
	 * 
	 * @param tagId
	 *            the unique identifier of the tag removed, must not be
	 *            <code>null</code>
	 */
	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}

}
