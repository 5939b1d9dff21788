/*
 * Serializable result of a picture search, holding PictureMeta entries in the order they were
 * supplied.
 */
package com.dortanex.pictures;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FindPicturesResponse implements Serializable {
	public FindPicturesResponse() {}
	/**
	 * Copies the entries into the preinitialised list; a null collection makes addAll throw
	 * NullPointerException.
	 */
	public FindPicturesResponse(Collection<PictureMeta> results) {
		getResults().addAll(results);
	}
	
	/**
	 * Returns the live list, so callers can still add results after construction.
	 */
	public List<PictureMeta> getResults() {
		return results;
	}
	
	@Override
	public String toString() {
		return "Results for image search (" + results.size() + ")";
	}
	
	private List<PictureMeta> results = new ArrayList<PictureMeta>();
}
