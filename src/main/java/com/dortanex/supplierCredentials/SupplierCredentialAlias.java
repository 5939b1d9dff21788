/*
 * Maps rows of suppliercredentialalias through JPA. Each row links an alternative uri to one
 * SupplierCredential through its credential_id column.
 */
package com.dortanex.supplierCredentials;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Another uri under which a supplier credential is known.
 */
@Entity
@Table(name = "suppliercredentialalias")
public class SupplierCredentialAlias implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The uri is the primary key and is assigned by the application, so one uri can point at only
	 * one credential.
	 */
	@Id
	private String uri;
	/**
	 * Many aliases may share a credential. A ManyToOne is fetched eagerly by default.
	 */
	@ManyToOne
	@JoinColumn(name = "credential_id")
	private SupplierCredential credential;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public SupplierCredential getCredential() {
		return credential;
	}

	public void setCredential(SupplierCredential credential) {
		this.credential = credential;
	}

}
