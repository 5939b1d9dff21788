/*
 * Carries the domain URI and organisation used to ask whether any tag definitions exist for a
 * domain. It is serializable and is filled either through the two-argument constructor or through
 * the setters.
 */
package com.dortanex.tags.meaningful;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * A request to check whether tag definitions exist for the provided domain. 
 * @see CheckIfTagDefinitionsExistForDomainResponse
 */
public class CheckIfTagDefinitionsExistForDomainRequest implements Serializable {

	public CheckIfTagDefinitionsExistForDomainRequest() {
	}
	
	public CheckIfTagDefinitionsExistForDomainRequest(String domainUri, String organisation) {
		setDomainUri(domainUri);
		setOrganisation(organisation);
	}

	private String domainUri;

	private String organisation;

	/**
	 * The constraint sits on the getter, so a bean validator checks the domain URI through the
	 * property; organisation has no constraint and may stay null.
	 */
	@NotNull
	public String getDomainUri() {
		return domainUri;
	}

	public void setDomainUri(String domainUri) {
		this.domainUri = domainUri;
	}

	public String getOrganisation() {
		return organisation;
	}

	public void setOrganisation(String organisation) {
		this.organisation = organisation;
	}

}
