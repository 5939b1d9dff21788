/*
 * Checked exception naming a rejected content type and the types that would be accepted. The
 * message shows only the rejected type, so callers read the accepted ones from
 * getSupportedContentTypes.
 */
package com.dortanex.pictures;

import java.util.Set;
import java.util.TreeSet;

public class UnsupportedPictureTypeException extends Exception {
	/**
	 * The varargs are copied into a TreeSet, so supported types come out sorted and without
	 * duplicates. Passing none leaves the set empty.
	 */
	public UnsupportedPictureTypeException(String unsupportedContentType, String ... supportedContentTypes) {
		super("Unsupported picture type: " + unsupportedContentType);
		setUnsupportedContentType(unsupportedContentType);
		for (String supportedContentType : supportedContentTypes)
			this.supportedContentTypes.add(supportedContentType);
	}

	public String getUnsupportedContentType() {
		return unsupportedContentType;
	}
	
	private void setUnsupportedContentType(String unsupportedContentType) {
		this.unsupportedContentType = unsupportedContentType;
	}

	public Set<String> getSupportedContentTypes() {
		return supportedContentTypes;
	}
	
	private void setSupportedContentTypes(Set<String> supportedContentTypes) {
		this.supportedContentTypes = supportedContentTypes;
	}
	
	private String unsupportedContentType;
	private Set<String> supportedContentTypes = new TreeSet<String>();
}
