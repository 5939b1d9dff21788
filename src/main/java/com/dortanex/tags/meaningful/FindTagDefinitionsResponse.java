package com.dortanex.tags.meaningful;

import com.dortanex.tags.meaningful.impl.TagDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of a search for tag definitions for the provided criteria.
 *
 * @see FindTagDefinitionsRequest
 */
public class FindTagDefinitionsResponse {

	public FindTagDefinitionsResponse() {

	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show here.
	 */
	public FindTagDefinitionsResponse(List<TagDefinition> tagDefinitions) {
		this.tagDefinitions = tagDefinitions;
	}

	/**
	 * Returns the tag definitions matching the search criteria.
	 * 
	 * @return the list of tag definitions that matched the search criteria, may
	 *         be an empty list
	 */
	public List<TagDefinition> getTagDefinitions() {
		return tagDefinitions;
	}

	/**
	 * Set the tag definitions matching the search criteria.
	 * 
	 * @param tagDefinitions
	 *            the list of tag definitions that matched the criteria, must not
	 *            be <code>null</code>, but may be empty
	 */
	public void setTagDefinitions(List<TagDefinition> tagDefinitions) {
		this.tagDefinitions = tagDefinitions;
	}

	/**
	 * Starts as an empty list, so the no-arg constructor never yields null. The other constructor
	 * and the setter replace it with the caller's list.
	 */
	private List<TagDefinition> tagDefinitions = new ArrayList<TagDefinition>();

}
