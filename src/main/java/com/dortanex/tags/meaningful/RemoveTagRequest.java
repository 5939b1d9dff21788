package com.dortanex.tags.meaningful;

import java.util.HashSet;
import java.util.Set;

import javax.validation.constraints.NotNull;

/**
 * Removes a tag by its id, if the requester roles may see it.
 */
public class RemoveTagRequest {

	private Long id;
	private Set<String> requesterRoles = new HashSet<String>();

	public RemoveTagRequest() {
	}

	public RemoveTagRequest(Long id) {
		setId(id);
	}

	@NotNull
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Set<String> getRequesterRoles() {
		return requesterRoles;
	}
}
