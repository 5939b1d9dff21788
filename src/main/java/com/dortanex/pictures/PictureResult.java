/*
 * Serializable pairing of picture bytes with their metadata. It can also record the metadata of
 * the original picture that a scaled copy was made from.
 */
package com.dortanex.pictures;

import java.io.Serializable;

public class PictureResult implements Serializable {
	public PictureResult() {}
	public PictureResult(PictureData data, PictureMeta meta) {
		setData(data);
		setMeta(meta);
	}
	
	public PictureData getData() {
		return data;
	}
	
	public void setData(PictureData data) {
		this.data = data;
	}
	
	public PictureMeta getMeta() {
		return meta;
	}
	
	public void setMeta(PictureMeta meta) {
		this.meta = meta;
	}

	/**
	 * Null unless set; toString appends the original only when this is non-null, so an unscaled
	 * result prints just data and meta.
	 */
	public PictureMeta getScaledFrom() {
		return scaledFrom;
	}
	
	public void setScaledFrom(PictureMeta scaledFrom) {
		this.scaledFrom = scaledFrom;
	}
	
	@Override
	public String toString() {
		String s = "Picture result: " + data + ", " + meta;
		if (getScaledFrom() != null)
			s += " (original: " + scaledFrom + ")";
		return s;
	}
	
	private PictureData data;
	private PictureMeta meta;
	private PictureMeta scaledFrom;
}
