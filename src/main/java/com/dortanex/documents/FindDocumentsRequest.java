/*
 * Carries the single subject string used to find documents.
 */
package com.dortanex.documents;

import java.io.Serializable;

/**
 * Finds the documents published for a subject.
 */
public class FindDocumentsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set.
	 */
	private String subject;

	public FindDocumentsRequest() {
		super();
	}

	public FindDocumentsRequest(String subject) {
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
