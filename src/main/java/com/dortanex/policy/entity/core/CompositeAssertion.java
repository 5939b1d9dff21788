package com.dortanex.policy.entity.core;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * An assertion made of other assertions. Each subclass maps the list of assertions itself, with
 * its own join column, and decides how the parts combine.
 */
@MappedSuperclass
public abstract class CompositeAssertion extends Assertion {

	private List<Assertion> assertions = new ArrayList<Assertion>();

	@Transient
	public List<Assertion> getAssertions() {
		return assertions;
	}

	public void setAssertions(List<Assertion> assertions) {
		this.assertions = assertions;
	}
}
