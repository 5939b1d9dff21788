/*
 * Carries a document reference and a subject, the two possible keys for removing documents.
 */
package com.dortanex.documents;

import java.io.Serializable;

/**
 * Removes one document, or all the documents of a subject.
 */
public class RemoveDocumentRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String document;
	private String subject;

	public RemoveDocumentRequest() {
		super();
	}

	/**
	 * Either argument may be null.
	 */
	public RemoveDocumentRequest(String document, String subject) {
		super();
		this.document = document;
		this.subject = subject;
	}

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
