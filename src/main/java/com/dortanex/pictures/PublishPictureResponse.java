/*
 * Serializable reply carrying the published picture as a string, the same form
 * RemovePictureRequest uses to name a picture.
 */
package com.dortanex.pictures;

import java.io.Serializable;

public class PublishPictureResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String picture;

	public PublishPictureResponse() {
		super();
	}

	public PublishPictureResponse(String picture) {
		super();
		this.picture = picture;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

}
