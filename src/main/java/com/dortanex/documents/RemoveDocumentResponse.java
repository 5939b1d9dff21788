/*
 * Reports removed document identifiers in a HashSet, so duplicates collapse and iteration order is
 * unspecified; each constructor fills the same live set that getDocuments returns.
 */
package com.dortanex.documents;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RemoveDocumentResponse implements Serializable {
	
	public RemoveDocumentResponse() {
		super();
	}
	
	public RemoveDocumentResponse(String picture) {
		super();
		// A null identifier is kept as a null element.
		getDocuments().add(picture);
	}
	
	public RemoveDocumentResponse(Collection<String> pictures) {
		super();
		getDocuments().addAll(pictures);
	}

	/**
	 * @return the identifiers for the removed pictures
	 */
	public Set<String> getDocuments() {
		return documents;
	}

	@Override
	public String toString() {
		return "Removed documents(s): " + documents;
	}
	
	private Set<String> documents = new HashSet<String>();


}
