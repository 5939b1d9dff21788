/*
 * Carries a predicate, a search string, an optional organisation URI and the requester's roles for
 * a tag search. Its constraints are declared on the getters.
 */
package com.dortanex.tags.meaningful;

import java.util.HashSet;
import java.util.Set;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class SearchTagsByPredicateRequest {

	private String predicate;
	private String searchSting;
	private String organisationUri;
	private Set<String> requesterRoles = new HashSet<String>();

	@NotNull
	public String getPredicate() {
		return predicate;
	}
	
	public void setPredicate(String predicate) {
		this.predicate = predicate;
	}
	
	/**
	 * Validation rejects both a null and a zero-length search string, so at least one character is
	 * required.
	 */
	@NotNull @Size(min = 1)
	public String getSearchSting() {
		return searchSting;
	}
	
	public void setSearchSting(String searchSting) {
		this.searchSting = searchSting;
	}
	
	public String getOrganisationUri() {
		return organisationUri;
	}
	
	public void setOrganisationUri(String organisationUri) {
		this.organisationUri = organisationUri;
	}
	
	/**
	 * Tags that these roles may not see come back without their value.
	 */
	public Set<String> getRequesterRoles() {
		// Returns the field itself, with no setter, so callers add roles to it directly; it starts
		// empty rather than null.
		return requesterRoles;
	}

}
