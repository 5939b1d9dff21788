/*
 * Serializable message that bundles the picture data with the subject it is filed under and its
 * rank. The fields can be set through the constructor or through the setters.
 */
package com.dortanex.pictures;

import java.io.Serializable;

/**
 * Publishes a picture for a subject at a rank.
 */
public class PublishPictureRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private PictureData pictureData;
	private String subject;
	/**
	 * Boxed Integer, so a rank that was never set is null rather than 0.
	 */
	private Integer rank;

	public PublishPictureRequest() {
		super();
	}

	public PublishPictureRequest(PictureData pictureData, String subject, Integer rank) {
		super();
		this.pictureData = pictureData;
		this.subject = subject;
		this.rank = rank;
	}

	public PictureData getPictureData() {
		return pictureData;
	}

	public void setPictureData(PictureData pictureData) {
		this.pictureData = pictureData;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

}
