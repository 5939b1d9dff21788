/*
 * JPA entity in governed_entity that holds a generated id and a uri. The Id annotation sits on the
 * getter, so the provider uses property access. It reads and writes state through the getters and
 * setters, not the fields.
 */
package com.dortanex.policy.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Something that a policy governs, such as a company, known by its uri.
 */
@Entity(name = "GovernedEntity")
@Table(name = "governed_entity")
public class GovernedEntity {

	private Long id;
	private String uri;

	public GovernedEntity() {
		super();
	}

	public GovernedEntity(String uri) {
		super();
		this.uri = uri;
	}

	/**
	 * Under property access, mapping annotations belong on getters, and a new field is persisted
	 * only if it has a getter and setter pair.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
