/*
 * Serializable reply holding a picture count as a primitive int, so a count that was never set
 * reads as 0, not null.
 */
package com.dortanex.pictures;

import java.io.Serializable;

public class CountPicturesResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int count;

	public CountPicturesResponse() {
		super();
	}

	public CountPicturesResponse(int count) {
		super();
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
