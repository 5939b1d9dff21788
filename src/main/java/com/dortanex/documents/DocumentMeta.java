/*
 * Carries the descriptive fields of a published document: its reference, subject, file name,
 * content type, rank, publication date and size, with no bytes.
 */
package com.dortanex.documents;

import java.io.Serializable;
import java.util.Date;

/**
 * What is known about a published document, without its bytes.
 */
public class DocumentMeta implements Serializable {

	private static final long serialVersionUID = 1L;

	private String document;
	private String subject;
	private String fileName;
	private String contentType;
	/**
	 * Boxed, so a rank may be null, unlike fileSize.
	 */
	private Integer rank;
	/**
	 * Date is mutable and is stored and returned as the same instance.
	 */
	private Date published;
	/**
	 * A primitive long, so an unset size reads as 0 rather than null.
	 */
	private long fileSize;

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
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

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

}
