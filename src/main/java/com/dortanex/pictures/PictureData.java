/*
 * Serializable pair of a picture's raw bytes and its content type. PublishPictureRequest carries
 * it as one unit.
 */
package com.dortanex.pictures;

import java.io.Serializable;

/**
 * The content of a picture: its bytes and content type.
 */
public class PictureData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String contentType;
	/**
	 * The array is stored and returned as given, without a copy, so later changes by the caller
	 * show through.
	 */
	private byte[] data;

	public PictureData() {
		super();
	}

	public PictureData(String contentType, byte[] data) {
		super();
		this.contentType = contentType;
		this.data = data;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

}
