package com.dortanex.documents;

import java.io.Serializable;

/**
 * <p>Updates an existing picture.</p>
 * <p>At least one of the data or rank must not be null.</p>
 */
public class UpdateDocumentRequest implements Serializable {
	
	public UpdateDocumentRequest() {
		super();
	}

	/**
	 * Rank is boxed so that null can be passed. Nothing here checks that data or rank is present.
	 */
	public UpdateDocumentRequest(String picture,
			DocumentData pictureData, Integer rank) {
		super();
		setDocument(picture);
		setDocumentData(pictureData);
		setRank(rank);
	}

	/**
	 * @return the name for the picture
	 */
	public String getDocument() {
		return document;
	}

	/**
	 * @param picture the name for the picture
	 */
	public void setDocument(String picture) {
		this.document = picture;
	}

	/**
	 * @return the pictureData
	 */
	public DocumentData getDocumentData() {
		return documentData;
	}

	/**
	 * @param pictureData the pictureData to set
	 */
	public void setDocumentData(DocumentData pictureData) {
		this.documentData = pictureData;
	}

	/**
	 * @return the rank
	 */
	public Integer getRank() {
		return rank;
	}

	/**
	 * @param rank the rank to set
	 */
	public void setRank(Integer rank) {
		this.rank = rank;
	}

	@Override
	public String toString() {
		// A null part prints as "null", e.g. "Request to update document a with null and rank 3".
		return "Request to update document " + document + " with " + 
				documentData + " and rank " + rank;
	}
	
	private String document;
	private DocumentData documentData;
	private Integer rank;

}
