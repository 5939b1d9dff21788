/*
 * Checked exception naming a picture that does not exist; the name is kept for getPicture as well
 * as in the message.
 */
package com.dortanex.pictures;

public class NoSuchPictureException extends Exception {
	public NoSuchPictureException(String picture) {
		super("Picture does not exist: " + picture);
		setPicture(picture);
	}

	public String getPicture() {
		return picture;
	}

	private void setPicture(String picture) {
		this.picture = picture;
	}

	private String picture;
}
