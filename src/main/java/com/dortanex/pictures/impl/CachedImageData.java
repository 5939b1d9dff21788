/*
 * JPA entity that holds the bytes of a resized picture under a generated id. Its table takes the
 * default entity name.
 */
package com.dortanex.pictures.impl;

import java.io.Serializable;
import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The bytes of a resized copy of a picture.
 */
@Entity
public class CachedImageData implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	/**
	 * LAZY is only a hint: the provider may delay loading the bytes until getData is called.
	 * Reading them after the persistence context has closed can then fail.
	 */
	@Basic(fetch = FetchType.LAZY)
	private byte[] data;

	public CachedImageData() {
		super();
	}

	public CachedImageData(byte[] data) {
		super();
		this.data = data;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

}
