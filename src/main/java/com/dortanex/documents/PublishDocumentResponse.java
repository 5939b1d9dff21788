package com.dortanex.documents;

import java.io.Serializable;

/**
 * <p>Returns an identifier for the published picture.</p>
 */
public class PublishDocumentResponse implements Serializable {

	/**
	 * The identifier starts null, and toString then prints "Published document: null".
	 */
	public PublishDocumentResponse() {
		super();
	}
	
	/**
	 * The picture is the identifier returned to the publisher.
	 */
	public PublishDocumentResponse(String picture) {
		super();
		setDocument(picture);
	}

	/**
	 * @return the identifier for the picture
	 */
	public String getDocument() {
		return document;
	}

	/**
	 * @param picture the identifier for the picture
	 */
	public void setDocument(String picture) {
		this.document = picture;
	}

    @Override
    public String toString() {
        return "Published document: " + document;
    }

	private String document;

}
