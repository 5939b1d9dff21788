package com.dortanex.documents;

/**
 * The missing identifier is kept in the message and can also be read back through getPicture.
 */
public class NoSuchDocumentException extends Exception {

	/**
	 * <p>Builds the exception, giving the picture name it refers to.</p>
	 */
    public NoSuchDocumentException(String picture) {
        super("Document does not exist: " + picture);
        setPicture(picture);
    }

	/**
	 * @return the picture
	 */
	public String getPicture() {
		return picture;
	}

	/**
	 * @param picture the picture to set
	 */
	private void setPicture(String picture) {
		this.picture = picture;
	}
	
	private String picture; 

}
