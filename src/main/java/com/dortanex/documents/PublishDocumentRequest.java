/*
 * Carries a document's content together with the subject it belongs to and its rank.
 */
package com.dortanex.documents;

import java.io.Serializable;

/**
 * Publishes a document for a subject at a rank (null for the next free rank).
 */
public class PublishDocumentRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private DocumentData documentData;
	private String subject;
	private Integer rank;

	public PublishDocumentRequest() {
		super();
	}

	/**
	 * Stores the given DocumentData itself, so later changes to it show in the request.
	 */
	public PublishDocumentRequest(DocumentData documentData, String subject, Integer rank) {
		super();
		this.documentData = documentData;
		this.subject = subject;
		this.rank = rank;
	}

	public DocumentData getDocumentData() {
		return documentData;
	}

	public void setDocumentData(DocumentData documentData) {
		this.documentData = documentData;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

}
