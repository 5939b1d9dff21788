package com.dortanex.tags.meaningful;

import java.util.HashSet;
import java.util.Set;

/**
 * Finds the tag definitions of an organisation, optionally for one domain, that the requester
 * roles may see.
 */
public class FindTagDefinitionsRequest {

	private String organisation;
	private String domain;
	private Set<String> requesterRoles = new HashSet<String>();

	public FindTagDefinitionsRequest() {
	}

	public FindTagDefinitionsRequest(String organisation, String domain) {
		setOrganisation(organisation);
		setDomain(domain);
	}

	public String getOrganisation() {
		return organisation;
	}

	public void setOrganisation(String organisation) {
		this.organisation = organisation;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public Set<String> getRequesterRoles() {
		return requesterRoles;
	}
}
