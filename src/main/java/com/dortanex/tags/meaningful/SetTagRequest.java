package com.dortanex.tags.meaningful;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.validation.constraints.NotNull;

/**
 * A request to set a tag for a particular subject.
 * 
 */
public class SetTagRequest {

	/**
	 * Creates a new <code>SetTagRequest</code> with no tags specified.
	 */
	public SetTagRequest() {

	}

	/**
	 * Creates a new <code>SetTagRequest</code> with the provided tag.
	 * 
	 * @param tag
	 *            the tag set to be added
	 */
	public SetTagRequest(Tag tag) {
		setTag(tag);
	}

	/**
	 * Creates a new <code>SetTagRequest</code> with the provided tag and
	 * requester id.
	 * 
	 * @param tag
	 *            the tag set to be added
	 * @param performedBy
	 *            the id of the requester, if known
	 */
	public SetTagRequest(Tag tag, String performedBy) {
		setTag(tag);
		setPerformedBy(performedBy);
	}

	/**
	 * Creates a new <code>SetTagRequest</code> with the provided tag, requester
	 * id and requester roles.
	 * 
	 * @param tag
	 *            the tag set to be added
	 * @param performedBy
	 *            the id of the requester, if known
	 * @param requesterRoles
	 *            the roles of the requester, if any
	 */
	public SetTagRequest(Tag tag, String performedBy, Collection<? extends String> requesterRoles) {
		// Delegates for tag and performedBy, then copies the roles into the set. A null collection
		// leaves it empty, and duplicates collapse.
		this(tag, performedBy);
		if (requesterRoles != null)
			this.requesterRoles.addAll(requesterRoles);
	}

	private Tag tag;

	private String performedBy;

	/**
	 * The constraint is on the getter, so validation reads the property. The no-arg constructor
	 * leaves it null.
	 */
	@NotNull
	public Tag getTag() {
		return tag;
	}

	public void setTag(Tag tag) {
		this.tag = tag;
	}

	public String getPerformedBy() {
		return performedBy;
	}

	public void setPerformedBy(String performedBy) {
		this.performedBy = performedBy;
	}

	/**
	 * Returns the live set, not a copy, so callers can add roles directly. It is never null.
	 */
	public Set<String> getRequesterRoles() {
		return requesterRoles;
	}

    private Set<String> requesterRoles = new HashSet<String>();
}
