/*
 * Stores, per external system, a callback endpoint URL and an incoming referrer pattern in the
 * SingleSignOnCallback table. Because @Id sits on a getter, JPA uses property access, so mapping
 * annotations belong on the getters and the provider reads and writes state through these
 * getter/setter pairs. The findAll named query loads every row.
 */
package com.dortanex.externalSystem.member.authentication;

import com.dortanex.externalSystem.entity.ExternalSystem;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "SingleSignOnCallback")
@NamedQueries({ @NamedQuery(name = "SingleSignOnCallback.findAll", query = "SELECT s FROM SingleSignOnCallback s") })
public class SingleSignOnCallback {

	private Long id;

	// allocationSize 1 makes each new id a separate fetch from single_sign_on_callback_ids, so
	// stored ids equal the sequence values one for one.
	@SequenceGenerator(name = "single_sign_on_callback_sequence", sequenceName = "single_sign_on_callback_ids", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "single_sign_on_callback_sequence")
	@Id
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	private ExternalSystem externalSystem;

	// One-to-one join through the externalSystemId column; bean validation rejects a callback that
	// has no external system.
	@NotNull
	@OneToOne
	@JoinColumn(name = "externalSystemId")
	public ExternalSystem getExternalSystem() {
		return externalSystem;
	}

	public void setExternalSystem(ExternalSystem externalSystem) {
		this.externalSystem = externalSystem;
	}

	private String callbackEndpointUrl;

	@NotNull
	public String getCallbackEndpointUrl() {
		return callbackEndpointUrl;
	}

	public void setCallbackEndpointUrl(String callbackEndpointUrl) {
		this.callbackEndpointUrl = callbackEndpointUrl;
	}

	private String incomingReferrerPattern;

	// The unique column means no two callbacks can share a referrer pattern, so inserting a
	// duplicate fails at the database.
	@NotNull
	@Column(unique = true)
	public String getIncomingReferrerPattern() {
		return incomingReferrerPattern;
	}

	public void setIncomingReferrerPattern(String incomingReferrerPattern) {
		this.incomingReferrerPattern = incomingReferrerPattern;
	}
}
