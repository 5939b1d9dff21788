/*
 * Carries a document's content type, raw bytes and file name together.
 */
package com.dortanex.documents;

import java.io.Serializable;

/**
 * The content of a document: its bytes, content type and file name.
 */
public class DocumentData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String contentType;
	private byte[] data;
	private String fileName;

	public DocumentData() {
		super();
	}

	/**
	 * Keeps the given array itself rather than a copy.
	 */
	public DocumentData(String contentType, byte[] data, String fileName) {
		super();
		this.contentType = contentType;
		this.data = data;
		this.fileName = fileName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * Returns the stored array, so changes made through it show in this object.
	 */
	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
