/*
 * Holds the input for defining a tag: a predicate and a domain, both constrained as not null on
 * their fields, an optional organisation, an optional value constraint given as a type plus a
 * string, and a set of names the definition is visible to.
 */
package com.dortanex.tags.meaningful;

import com.dortanex.tags.meaningful.impl.ValueConstraintType;

import java.util.HashSet;
import java.util.Set;

import javax.validation.constraints.NotNull;

public class DefineTagRequest {

	@NotNull
	private String predicate;
	
	@NotNull
	private String domain;
	
	private String organisation;

	/**
	 * The type and its constraint string are set separately, and neither setter checks that the
	 * other was given.
	 */
	private ValueConstraintType valueConstraintType;
	
	private String valueConstraint;
	
	public String getPredicate() {
		return predicate;
	}

	public void setPredicate(String predicate) {
		this.predicate = predicate;
	}
	
	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getOrganisation() {
		return organisation;
	}

	public void setOrganisation(String organisation) {
		this.organisation = organisation;
	}

	public ValueConstraintType getValueConstraintType() {
		return valueConstraintType;
	}
	
	public void setValueConstraintType(ValueConstraintType valueConstraintType) {
		this.valueConstraintType = valueConstraintType;
	}
	
	public String getValueConstraint() {
		return valueConstraint;
	}
	
	public void setValueConstraint(String valueConstraint) {
		this.valueConstraint = valueConstraint;
	}

	/**
	 * Returns the field itself, so callers add entries to it directly; there is no setter, and the
	 * set starts empty rather than null.
	 */
	public Set<String> getVisibleTo() {
		return visibleTo;
	}
	
	private Set<String> visibleTo = new HashSet<>();
	
}
