/*
 * Serializable bean describing one stored picture: its name, rank, publication date, byte size,
 * dimension, content type and subject. Fields are set through setters with no checks, and toString
 * and getFileSizeAsString read them for display.
 */
package com.dortanex.pictures;

import java.io.Serializable;
import java.util.Date;

import utility.FormatByteUtility;

public class PictureMeta implements Serializable {
	public String getPicture() {
		return picture;
	}
	
	public void setPicture(String picture) {
		this.picture = picture;
	}
	
	public Integer getRank() {
		return rank;
	}
	
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	
	public Date getPublished() {
		return published;
	}
	
	public void setPublished(Date published) {
		this.published = published;
	}
	
	public long getFileSize() {
		return fileSize;
	}
	
	/**
	 * Delegates to FormatByteUtility for a readable size, while getFileSize still gives the raw
	 * byte count.
	 */
	public String getFileSizeAsString() {
		return FormatByteUtility.formatBytes(fileSize);
	}
	
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	
	public Dimension getDimension() {
		return dimension;
	}
	
	public void setDimension(Dimension dimension) {
		this.dimension = dimension;
	}
	
	public String getContentType() {
		return contentType;
	}
	
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	@Override
	public String toString() {
		// Subject is left out of this text, and any null field prints as the word null.
		return "Metadata for: " + picture
			+ " (contentType=" + contentType + ", published= " + published
			+ ", rank= " + rank + ", dimension=" + dimension
			+ ", fileSize= " + fileSize + ")";
	}

	public String getSubject() {
		return subject;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	private String picture;
	private Integer rank;
	private Date published;
	/**
	 * A primitive, so an unset size reads as 0 rather than null, unlike the Integer rank.
	 */
	private long fileSize;
	private Dimension dimension;
	private String contentType;
	private String subject;
}
