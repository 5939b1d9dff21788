/*
 * Holds the document metadata found by a search in a list created with the object, so getResults
 * never returns null and callers can add to it directly.
 */
package com.dortanex.documents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>Signals the response to a {@link FindDocumentsRequest request}.</p>
 */
public class FindDocumentsResponse implements Serializable {
	
	public FindDocumentsResponse() {
		super();
	}
	
	public FindDocumentsResponse(Collection<DocumentMeta> results) {
		super();
		// Copies every given entry in order; a null collection throws NullPointerException.
		getResults().addAll(results);
	}

	public List<DocumentMeta> getResults() {
		return results;
	}

	@Override
	public String toString() {
		return "Results for image search (" + results.size() + ")";
	}
	
	private List<DocumentMeta> results = new ArrayList<DocumentMeta>();

}
