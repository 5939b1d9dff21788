package com.dortanex.tags.meaningful;

import com.dortanex.tags.meaningful.impl.TagDefinition;

/**
 *  Results of a <code>TagsAdmin#removeTagDefinition(RemoveTagDefinitionRequest)</code> operation.
 *
 *  @see RemoveTagDefinitionRequest
 */
public class RemoveTagDefinitionResponse {

	/**
	 * With only the default constructor, this stays null until setTagDefinition is called.
	 */
	private TagDefinition tagDefinition;

	/**
	 * Returns the removed tag definition.
	 *
	 * @return the tag definition removed by the request
	 */
	public TagDefinition getTagDefinition() {
		return tagDefinition;
	}

	/**
	 * Set the removed tag definition.
	 *
	 * @param tagDefinition
	 *            the removed tag definition
	 */
	public void setTagDefinition(TagDefinition tagDefinition) {
		// The definition object is kept as given.
		this.tagDefinition = tagDefinition;
	}
}
