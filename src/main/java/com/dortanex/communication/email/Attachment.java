/*
 * Serializable holder of one email attachment's file name, MIME type and raw bytes.
 */
package com.dortanex.communication.email;

import java.io.Serializable;

/**
 * A file attached to an email.
 */
public class Attachment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;
	private String mimeType;
	/**
	 * The array is stored and returned by reference, so changes made through either side are
	 * visible in this object.
	 */
	private byte[] data;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

}
