/*
 * Maps amenity rows to objects through JPA: a generated id, a unique uri, a free-text description
 * and two timestamps.
 */
package com.dortanex.services.amenity;

import java.io.Serializable;
import java.util.Calendar;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A feature that a rented car can come with, known by its uri.
 */
@Entity
@Table(name = "amenity")
@NamedQueries({
	// Callers must bind the uri parameter. The match is JPQL equality, so the value must equal the
	// stored uri.
	@NamedQuery(name = "Amenity.findByUri", query = "select o from Amenity o where o.uri = :uri")
})
public class Amenity implements Serializable {

	private static final long serialVersionUID = 1L;

	// AUTO leaves the choice of id generator to the persistence provider. The id stays null until
	// the entity is persisted or flushed.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	// unique = true adds a unique constraint when JPA generates the schema.
	@Column(unique = true)
	private String uri;
	private String description;
	// TIMESTAMP keeps both date and time. Nothing in this class fills these two fields, so callers
	// must set them.
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar created;
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar lastUpdatedAt;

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

	public Calendar getCreated() {
		return created;
	}

	public void setCreated(Calendar created) {
		this.created = created;
	}

	public Calendar getLastUpdatedAt() {
		return lastUpdatedAt;
	}

	public void setLastUpdatedAt(Calendar lastUpdatedAt) {
		this.lastUpdatedAt = lastUpdatedAt;
	}

}
