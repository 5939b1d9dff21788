/*
 * JPA entity for the realmobject table that pairs a realm and a type with an identifier string,
 * keyed by a generated id.
 */
package com.dortanex.identification.impl;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An object's identifier within one realm.
 */
@Entity
@Table(name = "realmobject")
public class RealmObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id stays null on a new instance until the persistence provider assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	private String realm;
	private String type;
	/**
	 * A plain column with no uniqueness or not-null constraint declared here.
	 */
	private String roidId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRealm() {
		return realm;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRoidId() {
		return roidId;
	}

	public void setRoidId(String roidId) {
		this.roidId = roidId;
	}

}
