/*
 * JPA entity for a policy constraint. It links two Assertion entities, the condition under which
 * it applies and what it requires, and adds a uri, name, description and enforceability. Id sits
 * on getId, so mapping uses property access and any annotations go on getters. Both assertions
 * cascade, so the constraint owns them: persisting or removing it does the same to them.
 */
package com.dortanex.policy.entity.core;

import com.dortanex.transit._2008a.ConstraintEnforceability;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * A rule of a policy: when the applicableWhen assertion holds, the requirement must hold too.
 * The native reports join ConstraintAssertionTable (constraint itself is an SQL reserved word).
 */
@Entity(name = "Constraint")
@Table(name = "ConstraintAssertionTable")
public class Constraint {

	private Long id;
	private String constraintURI;
	private String name;
	private String description;
	private ConstraintEnforceability enforceability;
	private Assertion applicableWhen;
	private Assertion requirement;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getConstraintURI() {
		return constraintURI;
	}

	public void setConstraintURI(String constraintURI) {
		this.constraintURI = constraintURI;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Stored by constant name, so renaming a ConstraintEnforceability constant breaks rows already
	 * stored, but reordering the constants does not.
	 */
	@Enumerated(EnumType.STRING)
	public ConstraintEnforceability getEnforceability() {
		return enforceability;
	}

	public void setEnforceability(ConstraintEnforceability enforceability) {
		this.enforceability = enforceability;
	}

	/**
	 * Assertion uses single-table inheritance, so this column can point to any assertion subclass.
	 * Cascade ALL saves and removes that assertion along with the constraint.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "applicable_when_id")
	public Assertion getApplicableWhen() {
		return applicableWhen;
	}

	public void setApplicableWhen(Assertion applicableWhen) {
		this.applicableWhen = applicableWhen;
	}

	/**
	 * Mapped like applicableWhen, with its own requirement_id column.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "requirement_id")
	public Assertion getRequirement() {
		return requirement;
	}

	public void setRequirement(Assertion requirement) {
		this.requirement = requirement;
	}
}
