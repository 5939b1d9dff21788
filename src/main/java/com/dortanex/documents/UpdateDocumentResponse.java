package com.dortanex.documents;

import java.io.Serializable;

/**
 * <p>Contains an identifier for the updated picture.</p>
 */
public class UpdateDocumentResponse implements Serializable {
	
	public UpdateDocumentResponse() {
		super();
	}
	
	/**
	 * Holds the identifier of the updated picture. The no-argument constructor leaves it null,
	 * which prints as "Updated: null".
	 */
	public UpdateDocumentResponse(String picture) {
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
		return "Updated: " + document;
	}

	private String document;

}
