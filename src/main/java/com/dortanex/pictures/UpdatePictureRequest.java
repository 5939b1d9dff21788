/*
 * Serializable request to replace a named picture's data and rank. Built empty or through the
 * three-argument constructor, its fields stay null until set, and toString prints any null as
 * null.
 */
package com.dortanex.pictures;

import java.io.Serializable;

public class UpdatePictureRequest implements Serializable {
	public UpdatePictureRequest() {}
	/**
	 * Assigns through the setters, so constructor values and later setter calls are stored the
	 * same way.
	 */
	public UpdatePictureRequest(String picture, PictureData pictureData, Integer rank) {
		setPicture(picture);
		setPictureData(pictureData);
		setRank(rank);
	}
	
	public String getPicture() {
		return picture;
	}
	
	public void setPicture(String picture) {
		this.picture = picture;
	}
	
	public PictureData getPictureData() {
		return pictureData;
	}
	
	public void setPictureData(PictureData pictureData) {
		this.pictureData = pictureData;
	}

	public Integer getRank() {
		return rank;
	}
	
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	
	@Override
	public String toString() {
		return "Request to update picture " + picture
			+ " with " + pictureData + " and rank " + rank;
	}
	
	private String picture;
	private PictureData pictureData;
	/**
	 * An Integer rather than an int, so the rank can be left unset as null.
	 */
	private Integer rank;
}
