package com.dortanex.documents;

import java.io.Serializable;

/**
 * <p>Effectively a tuple containing the data and metadata for a document.</p>
 */
public class DocumentResult implements Serializable {
	
	
	
	public DocumentResult() {
		super();
	}	
	
	/**
	 * Only data and meta are set here. scaledFrom stays null, which getScaledFrom reports as not
	 * resampled.
	 */
	public DocumentResult(DocumentData data, DocumentMeta meta) {
		super();
		setData(data);
		setMeta(meta);
	}

	/**
	 * @return the data
	 */
	public DocumentData getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(DocumentData data) {
		this.data = data;
	}

	/**
	 * @return the meta
	 */
	public DocumentMeta getMeta() {
		return meta;
	}

	/**
	 * @param meta the meta to set
	 */
	public void setMeta(final DocumentMeta meta) {
		this.meta = meta;
	}

	/**
	 * <p>If the picture data was resampled/resized, gives the original dimensions 
	 * and data; otherwise it returns null.</p>
	 * @return the scaledFrom
	 */
	public DocumentMeta getScaledFrom() {
		return scaledFrom;
	}

	/**
	 * @param scaledFrom the original scale, if it had been resampled
	 */
	public void setScaledFrom(final DocumentMeta scaledFrom) {
		this.scaledFrom = scaledFrom;
	}

	@Override
	public String toString() {
		// The original is appended only for resampled results, e.g. "Document result: d, m
		// (original: o)".
		String s = "Document result: " + data + ", " + meta;
		if (getScaledFrom() != null) {
			s += " (original: " + scaledFrom + ")";
		}
		return s;
	}
	
	private DocumentData data;
	private DocumentMeta meta;
	private DocumentMeta scaledFrom;

}
