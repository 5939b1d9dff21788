/*
 * Serializable message carrying the subject whose pictures are looked up. The no-argument
 * constructor leaves subject null, to be filled through the setter.
 */
package com.dortanex.pictures;

import java.io.Serializable;

/**
 * Finds the pictures published for a subject.
 */
public class FindPicturesRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String subject;

	public FindPicturesRequest() {
		super();
	}

	public FindPicturesRequest(String subject) {
		super();
		this.subject = subject;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
