/*
 * Serializable holder of retrieved PictureResult entries; getResults returns the live list that
 * producers fill.
 */
package com.dortanex.pictures;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetrievePicturesResponse implements Serializable {
	public List<PictureResult> getResults() {
		return results;
	}
	
	@Override
	public String toString() {
		// Reports only how many results there are, not their contents.
		return "Retrieved picture(s): " + results.size();
	}
	
	private List<PictureResult> results = new ArrayList<PictureResult>();
}
