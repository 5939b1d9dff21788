/*
 * Serializable message with two string fields, picture and subject. The no-argument constructor
 * leaves both null.
 */
package com.dortanex.pictures;

import java.io.Serializable;

/**
 * Removes one picture, or all the pictures of a subject.
 */
public class RemovePictureRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here checks that either field is set, so both can be null at the same time.
	 */
	private String picture;
	private String subject;

	public RemovePictureRequest() {
		super();
	}

	public RemovePictureRequest(String picture, String subject) {
		super();
		this.picture = picture;
		this.subject = subject;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
