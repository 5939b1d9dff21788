/*
 * A serializable pair of file name and bytes, returned by the itinerary and voucher generators.
 */
package com.dortanex.services.documents;

import java.io.Serializable;

/**
 * A generated travel document: its file name and content.
 */
public class TravelDocumentResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;
	/**
	 * The constructor and setter store the given array itself, and the getter returns that same
	 * array, so changes a caller makes show through.
	 */
	private byte[] document;

	public TravelDocumentResponse() {
		super();
	}

	public TravelDocumentResponse(String fileName, byte[] document) {
		super();
		this.fileName = fileName;
		this.document = document;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getDocument() {
		return document;
	}

	public void setDocument(byte[] document) {
		this.document = document;
	}

}
