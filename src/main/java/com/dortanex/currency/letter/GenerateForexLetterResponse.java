/*
 * Carries a generated document as a content type plus its bytes.
 */
package com.dortanex.currency.letter;

import java.io.Serializable;

/**
 * A generated forex letter; empty when there is no letter to give.
 */
public class GenerateForexLetterResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields stay null under the no-argument constructor.
	 */
	private String contentType;
	private byte[] documentData;

	public GenerateForexLetterResponse() {
		super();
	}

	public GenerateForexLetterResponse(String contentType, byte[] documentData) {
		super();
		this.contentType = contentType;
		this.documentData = documentData;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * Returns the stored array itself, so changes to it alter this response.
	 */
	public byte[] getDocumentData() {
		return documentData;
	}

	public void setDocumentData(byte[] documentData) {
		this.documentData = documentData;
	}

}
