/*
 * Serializable message naming the subject whose pictures are counted. The no-argument constructor
 * leaves subject null, to be filled through the setter.
 */
package com.dortanex.pictures;

import java.io.Serializable;

/**
 * Counts the pictures published for a subject.
 */
public class CountPicturesForSubjectRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String subject;

	public CountPicturesForSubjectRequest() {
		super();
	}

	public CountPicturesForSubjectRequest(String subject) {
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
