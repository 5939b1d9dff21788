/*
 * JPA entity for the externalsystem table, keyed by a generated id and holding a uri with a
 * free-text description.
 */
package com.dortanex.externalSystem.entity;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A system outside this one whose users may sign on here, known by its uri.
 */
@Entity
@Table(name = "externalsystem")
public class ExternalSystem implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	/**
	 * When the schema is generated from this mapping, the column gets a unique constraint, so a
	 * second row with an equal uri is rejected by the database.
	 */
	@Column(unique = true)
	private String uri;
	private String description;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
