/*
 * Carries the DocumentResult entries of a retrieval; only the implicit constructor exists, so
 * callers fill the live list from getResults.
 */
package com.dortanex.documents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Contains the {@link DocumentResult} retrieved.</p>
 */
public class RetrieveDocumentsResponse implements Serializable {


	public List<DocumentResult> getResults() {
		return results;
	}

	@Override
	public String toString() {
		return "Retrieved picture(s): " + results.size();
	}
	
	private List<DocumentResult> results = new ArrayList<DocumentResult>();

}
