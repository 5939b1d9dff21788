package com.dortanex.policy.entity.metadata;

import com.dortanex.policy.entity.core.EqualityAssertion;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
 * Asserts that a predicate of the person playing a role (traveller, approver, requester) has a
 * value, or matches it as a regular expression when valueIsRegex is set.
 */
@Entity
@DiscriminatorValue("roleplayerpredicatevalue_assertion")
public class RolePlayerPredicateValueAssertion extends EqualityAssertion {

	private PredicateValueAssertionRole role;
	private String predicate;
	private String value;
	private Boolean valueIsRegex;

	@Enumerated(EnumType.STRING)
	public PredicateValueAssertionRole getRole() {
		return role;
	}

	public void setRole(PredicateValueAssertionRole role) {
		this.role = role;
	}

	public String getPredicate() {
		return predicate;
	}

	public void setPredicate(String predicate) {
		this.predicate = predicate;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean isValueIsRegex() {
		return valueIsRegex;
	}

	public void setValueIsRegex(Boolean valueIsRegex) {
		this.valueIsRegex = valueIsRegex;
	}
}
